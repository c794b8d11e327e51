/*
 * Binds job group rows in one of two modes, chosen per entity by isDrag(). In drag mode the group
 * with team id "0" is collapsed to zero height and hidden. Other rows then show just a drag handle
 * whose touch-down calls onStartDrag. In normal mode the "0" group shows a tip in place of edit
 * and delete, while other groups get both buttons. Delete reaches onDelete only for a group
 * holding no jobs and shows a toast otherwise. Rows not collapsed are reset to wrap-content height
 * and made visible before their name and job count are set.
 */
package com.fenteno.enterprise.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.JobGroupEntity;
import com.fenteno.enterprise.util.ToastUtil;

import java.util.List;

public abstract class JobGroupAdapter extends BaseQuickAdapter<JobGroupEntity, BaseViewHolder> {

    private Context mContext;
    private List<JobGroupEntity> mList;
    public JobGroupAdapter(int layoutResId, Context context, List<JobGroupEntity> datas) {
        super(layoutResId, datas);
        this.mContext = context;
        this.mList = datas;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JobGroupEntity entity) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // For group "0" in drag mode the early return skips the height reset and text binding
        // below, so the row stays collapsed.
        if(entity.isDrag()){
            if("0".equals(entity.getTeam_id())){
                helper.itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                helper.itemView.setLayoutParams(layoutParams);
                return;
            }
            helper.getView(R.id.text_view_tips).setVisibility(View.INVISIBLE);
            helper.getView(R.id.icon_text_view_edit).setVisibility(View.INVISIBLE);
            helper.getView(R.id.icon_text_view_delete).setVisibility(View.INVISIBLE);
            helper.getView(R.id.icon_text_view_drag).setVisibility(View.VISIBLE);
            helper.getView(R.id.icon_text_view_drag).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch on the handle; only ACTION_DOWN hands
                    // this holder to onStartDrag.
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        onStartDrag(helper);
                    }
                    return true;
                }
            });
        }else{
            helper.getView(R.id.icon_text_view_drag).setVisibility(View.INVISIBLE);
            if("0".equals(entity.getTeam_id())){
                helper.getView(R.id.icon_text_view_edit).setVisibility(View.INVISIBLE);
                helper.getView(R.id.icon_text_view_delete).setVisibility(View.INVISIBLE);
                helper.getView(R.id.text_view_tips).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.text_view_tips).setVisibility(View.INVISIBLE);
                helper.getView(R.id.icon_text_view_edit).setVisibility(View.VISIBLE);
                helper.getView(R.id.icon_text_view_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEdit(entity);
                    }
                });
                helper.getView(R.id.icon_text_view_delete).setVisibility(View.VISIBLE);
                helper.getView(R.id.icon_text_view_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: a group with job_num 3 shows the toast "this group contains
                        // jobs and cannot be deleted" and onDelete is not called. A group with
                        // job_num 0 is passed to onDelete.
                        if(entity.getJob_num()==0){
                            onDelete(entity);
                        }else{
                            ToastUtil.show(mContext, "该分组中有职位，不可删除");
                        }
                    }
                });
            }
        }
        // Rows are recycled, so a view earlier collapsed for group "0" would otherwise stay hidden
        // at height 0 when reused for another group.
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        helper.itemView.setLayoutParams(layoutParams);
        helper.itemView.setVisibility(View.VISIBLE);

        // Example: a group named "Sales" with 4 jobs shows "Sales" and "(4)".
        helper.setText(R.id.text_view_team_name, entity.getTeam_name())
                .setText(R.id.text_view_job_number, "(" + entity.getJob_num() + ")");
    }
    public abstract void onDelete(JobGroupEntity entity);
    public abstract void onEdit(JobGroupEntity entity);
    public abstract void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
