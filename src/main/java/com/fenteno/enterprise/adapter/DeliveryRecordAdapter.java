/*
 * Binds one row of a delivery record list and picks one of three looks from the record's status
 * string: interview ("2" or "5"), unsuitable ("3"), or any other value. Each branch sets the text,
 * colours, visibility and click listeners of the row views it uses, so a recycled row does not
 * keep those settings from the record it showed before. The action buttons pass the record to
 * three abstract callbacks, so a subclass decides what inviting, rejecting or cancelling does. The
 * adapter only decides which callback each button reaches.
 */
package com.fenteno.enterprise.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvarel.sdk.util.IconTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.DeliveryRecordEntity;
import com.fenteno.enterprise.entity.MeetEntity;

import java.util.List;

public abstract class DeliveryRecordAdapter extends BaseQuickAdapter<DeliveryRecordEntity, BaseViewHolder> {

    /**
     * Context used only to resolve colour resources; the caller supplies it apart from the data
     * list.
     */
    private Context mContext;

    public DeliveryRecordAdapter(int layoutResId, Context context, List<DeliveryRecordEntity> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeliveryRecordEntity entity) {
        // Holder positions start at zero, so the first row shows "1" and the second shows "2".
        int position = helper.getPosition() + 1;
        helper.setText(R.id.text_view_index, "" + position)
                .setText(R.id.text_view_job_name, entity.getJob_name())
                .setText(R.id.text_view_time, entity.getTime());
        final TextView textUnseemliness = helper.getView(R.id.text_unseemliness);
        final TextView textViewInvitation = helper.getView(R.id.text_view_invitation_interview);
        final TextView textViewUnseemliness = helper.getView(R.id.text_view_inappropriate);
        final View viewStatus = helper.getView(R.id.layout_status);
        final IconTextView iconTextViewStatus = helper.getView(R.id.icon_text_view_status);
        final TextView textViewStatus = helper.getView(R.id.text_view_status);
        final TextView textViewJobName = helper.getView(R.id.text_view_job_name);
        // The status is compared as a string, so null or any unlisted value goes to the last
        // branch, which offers the invite and unsuitable actions.
        if ("2".equals(entity.getStatus()) || "5".equals(entity.getStatus())) {
            //面试
            MeetEntity meetEntity = entity.getMeet();
            if (meetEntity != null) {
                // The appointment suffix is added only when the meeting belongs to a different job
                // than this record. For a job id of 12 and a meeting job id of "15", the line
                // reads the meet time, "面试" and "（appointment）". For "12" the suffix stays empty.
                // The numeric id is turned into a string before the comparison.
                String line = "";
                String appointment = "（" + meetEntity.getAppointment() + "）";
                String id = entity.getJob_id() + "";
                boolean b = id.equals(meetEntity.getJob_id());
                if (!b) {
                    line = appointment;
                }
                textUnseemliness.setText(meetEntity.getMeet_time() + "面试  " + line);
            } else {
                // Cleared so a recycled row does not keep an older record's meeting line.
                textUnseemliness.setText("");
            }

            textUnseemliness.setVisibility(View.VISIBLE);
            // The cancel button is hidden here but shown again below with the cancel text and
            // listener, so it ends up visible in this branch.
            textViewUnseemliness.setVisibility(View.GONE);
            viewStatus.setVisibility(View.VISIBLE);
            iconTextViewStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff9536));
            textViewStatus.setText("邀");
            textViewJobName.setTextColor(mContext.getResources().getColor(R.color.color_ff9536));
            textViewInvitation.setText("修改邀请");
            textViewInvitation.setTextColor(mContext.getResources().getColor(R.color.color_bfbfbf));
            textViewInvitation.setBackgroundResource(R.drawable.btn_side_bfbfbf_2);
            textViewInvitation.setVisibility(View.VISIBLE);
            // Both this change-invitation button and the invite button in the last branch reach
            // onInvitation, so only the record's status tells the two cases apart.
            textViewInvitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInvitation(entity);
                }
            });
            textViewUnseemliness.setText("取消面试");
            textViewUnseemliness.setTextColor(mContext.getResources().getColor(R.color.color_bfbfbf));
            textViewUnseemliness.setBackgroundResource(R.drawable.btn_side_bfbfbf_2);
            textViewUnseemliness.setVisibility(View.VISIBLE);
            textViewUnseemliness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelInvitation(entity);
                }
            });
        } else if ("3".equals(entity.getStatus())) {//不合适
            textUnseemliness.setText("不合适");
            textUnseemliness.setVisibility(View.VISIBLE);
            // Both buttons are hidden, so listeners left from an earlier binding cannot be reached
            // on a rejected record.
            textViewInvitation.setVisibility(View.GONE);
            textViewUnseemliness.setVisibility(View.GONE);
            viewStatus.setVisibility(View.VISIBLE);
            iconTextViewStatus.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            textViewStatus.setText("拒");
            textViewJobName.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        } else {
            // No status badge and no status line are shown, and the job name goes back to the
            // theme colour.
            textUnseemliness.setVisibility(View.GONE);
            viewStatus.setVisibility(View.GONE);
            textViewJobName.setTextColor(mContext.getResources().getColor(R.color.color_theme));
            textViewInvitation.setText("邀请面试");
            textViewInvitation.setTextColor(mContext.getResources().getColor(R.color.color_white));
            textViewInvitation.setBackgroundResource(R.drawable.btn_theme_2_select);
            textViewInvitation.setVisibility(View.VISIBLE);
            textViewInvitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInvitation(entity);
                }
            });
            textViewUnseemliness.setText("不合适");
            textViewUnseemliness.setTextColor(mContext.getResources().getColor(R.color.color_white));
            textViewUnseemliness.setBackgroundResource(R.drawable.btn_bfbfbf_2);
            textViewUnseemliness.setVisibility(View.VISIBLE);
            textViewUnseemliness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUnseemliness(entity);
                }
            });
        }
    }

    /**
     * Called with the row's record when either the invite button or the change-invitation button
     * is tapped.
     */
    public abstract void onInvitation(DeliveryRecordEntity entity);

    /**
     * Called when the unsuitable button is tapped on a record that is in neither the interview
     * state nor the rejected state.
     */
    public abstract void onUnseemliness(DeliveryRecordEntity entity);

    /**
     * Called when the cancel-interview button is tapped on a record whose status is "2" or "5".
     */
    public abstract void onCancelInvitation(DeliveryRecordEntity entity);
}
