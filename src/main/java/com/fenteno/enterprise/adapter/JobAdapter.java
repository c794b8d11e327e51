/*
 * Binds job entries to list rows, each showing a summary line of contact, view and refresh
 * figures, a managed count, a colored state badge and an optional rejection reason. Both the
 * manage area and the whole row open another screen with the job's id through
 * startActivityForResult with Constants.REQUEST_CODE. The hosting activity therefore receives the
 * outcome in its onActivityResult.
 */
package com.fenteno.enterprise.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.JobDetailActivity;
import com.fenteno.enterprise.activity.ResumeDeliveredActivity;
import com.fenteno.enterprise.entity.JobEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;

import java.util.List;

public class JobAdapter extends BaseQuickAdapter<JobEntity, BaseViewHolder> {

    /**
     * Must be an Activity rather than a plain Context, because the row clicks call
     * startActivityForResult on it; it also supplies the badge colors.
     */
    private Activity mContext;

    public JobAdapter(int layoutResId, Activity activity,List<JobEntity> datas) {
        super(layoutResId, datas);
        this.mContext = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final JobEntity entity) {
        // The contacted and browse counts pass through AppUtil.getNumberText before the fixed
        // labels and " | " separators are joined. For refresh time "10:00" the line reads
        // "<contacted>人沟通 | <browsed>人查看 | 10:00刷新".
        String str = AppUtil.getNumberText(entity.getContacted_num()) + "人沟通 | " + AppUtil.getNumberText(entity.getBrowse_num()) + "人查看 | " + entity.getRefresh_time()+"刷新";
        RoundTextView rtvState = baseViewHolder.getView(R.id.text_view_state);
        TextView tvNotPass = baseViewHolder.getView(R.id.text_view_not_pass);
        baseViewHolder.setText(R.id.edit_text_appointment, entity.getAppointment())
                .setText(R.id.text_view_info, str);
        ((TextView)baseViewHolder.getView(R.id.text_view_manage_num)).setText(AppUtil.getNumberText(entity.getManage_num()));
        // State codes map to badges as follows: "1" pending review, "3" taken down, "4" draft, "5"
        // rejected, "-1" recruitment expired. Any other value, including null, falls through to
        // published, since a literal's equals returns false for null. Only "5" shows the rejection
        // reason and every other branch hides it. That matters because recycled rows would
        // otherwise keep a previous row's reason visible.
        if ("1".equals(entity.getState())) {
            rtvState.setText("待审核");
            rtvState.setBackgroundColor(mContext.getResources().getColor(R.color.color_ed4955));
            tvNotPass.setVisibility(View.GONE);
        } else if ("3".equals(entity.getState())) {
            rtvState.setText("已下架");
            rtvState.setBackgroundColor(mContext.getResources().getColor(R.color.color_999999));
            tvNotPass.setVisibility(View.GONE);
        } else if ("4".equals(entity.getState())) {
            rtvState.setText("草稿箱");
            rtvState.setBackgroundColor(mContext.getResources().getColor(R.color.color_777777));
            tvNotPass.setVisibility(View.GONE);
        }  else if ("5".equals(entity.getState())) {
            rtvState.setText("不通过");
            rtvState.setBackgroundColor(mContext.getResources().getColor(R.color.color_999999));
            tvNotPass.setText("不通过原因："+entity.getJob_remark());
            tvNotPass.setVisibility(View.VISIBLE);
        } else if ("-1".equals(entity.getState())) {
            rtvState.setText("招聘已到期 ");
            rtvState.setBackgroundColor(mContext.getResources().getColor(R.color.color_test));
            tvNotPass.setVisibility(View.GONE);
        }else {
            rtvState.setText("发布中");
            rtvState.setBackgroundColor(mContext.getResources().getColor(R.color.color_theme));
            tvNotPass.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so a click uses the entity bound to this row now,
        // not one left over from a recycled row.
        baseViewHolder.getView(R.id.layout_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ResumeDeliveredActivity.class);
                intent.putExtra("job_id", entity.getJob_id());
                mContext.startActivityForResult(intent, Constants.REQUEST_CODE);
            }
        });
        // The whole row opens the job detail screen with the same job_id extra and request code as
        // the manage area.
        baseViewHolder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JobDetailActivity.class);
                intent.putExtra("job_id", entity.getJob_id());
                mContext.startActivityForResult(intent, Constants.REQUEST_CODE);
            }
        });
    }
}
