/*
 * Renders a job card message in one of two layouts and fills it from an IMCardDataAttachment.
 * getContentResId chooses the sent layout for card type "2" or for the user's own messages, and
 * the come-here layout otherwise. bindContentView makes the same split: type "2" goes to
 * setSwitchJobInfo, and any other type goes to setNewJobInfo. Both setters fill appointment,
 * salary and an info line joined by setTextInfo, set which of the tip, time and divider views are
 * visible, and make the item open either the job or the sender's resume. Each tap is dropped when
 * FastClick.isFastClick returns true.
 */
package com.fenteno.enterprise.im;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarel.sdk.util.FastClick;
import com.zalvarel.sdk.util.SDKUtil;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.JobDetailActivity;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.im.uikit.business.session.viewholder.MsgViewHolderBase;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fenteno.enterprise.im.uikit.common.util.sys.TimeUtil;
import com.fenteno.enterprise.im.uikit.custom.IMCardDataAttachment;
import com.fenteno.enterprise.im.uikit.custom.IMJobInfoEntity;
import com.fenteno.enterprise.im.uikit.custom.IMResumeInfoEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderJobCard extends MsgViewHolderBase {
    public MsgViewHolderJobCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter, false, true);
    }

    @Override
    protected void setReadReceipt() {
        // The read-receipt view is always hidden for job cards.
        readReceiptTextView.setVisibility(View.GONE);
    }

    /**
     * Left empty because the setters look up every view from view at bind time instead of caching
     * it.
     */
    @Override
    public void inflateContentView() {
    }

    @Override
    public int getContentResId() {
        // A missing attachment still gets the sent layout; bindContentView then returns before
        // touching any view.
        if (message.getAttachment() == null) {
            return R.layout.nim_message_job_sent;
        }
        // Type "2" cards use the sent layout whoever sent them. Other types use it only for the
        // user's own messages and the come-here layout for the other side's, which matches the
        // branches in setNewJobInfo.
        if (("2").equals(((IMCardDataAttachment) message.getAttachment()).getCard_type())) {
            return R.layout.nim_message_job_sent;
        } else {
            if (AppUtil.isMySentMessage(message)) {
                return R.layout.nim_message_job_sent;
            } else {
                return R.layout.nim_message_job_come_here;
            }
        }
    }

    @Override
    public void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        final IMCardDataAttachment attachment = (IMCardDataAttachment) message.getAttachment();
        // This check has to match the one in getContentResId so that each setter gets the layout
        // it expects.
        if (("2").equals(attachment.getCard_type())) {
            setSwitchJobInfo(attachment);
        } else {
            setNewJobInfo(attachment);
        }
    }

    /**
     * Fills a card saying the job under discussion changed. Only the tip text depends on who sent
     * it. A null job_info leaves appointment and salary empty, the info line blank and the job id
     * an empty string.
     */
    private void setSwitchJobInfo(IMCardDataAttachment attachment) {
        final IMJobInfoEntity jobInfo = attachment.getJob_info();
        // Resolved once here so the listener captures a fixed id.
        final String jobId = jobInfo == null ? "" : jobInfo.getJob_id();
        String appointment = null;
        String salary = null;
        StringBuilder builder = new StringBuilder();
        if (jobInfo != null) {
            appointment = jobInfo.getAppointment();
            salary = jobInfo.getSalary();
            // Area, working life, schooling, head count and job style are joined in this order,
            // and empty parts are skipped.
            setTextInfo(builder, jobInfo.getArea_txt());
            setTextInfo(builder, jobInfo.getWorking_life_text());
            setTextInfo(builder, jobInfo.getRecord_schooling_txt());
            setTextInfo(builder, jobInfo.getMan_num_txt());
            setTextInfo(builder, jobInfo.getJob_style_txt());
        }
        ((TextView) view.findViewById(R.id.text_view_appointment)).setText(SDKUtil.getTextNoNull(appointment));
        ((TextView) view.findViewById(R.id.text_view_salary)).setText(SDKUtil.getTextNoNull(salary));
        ((TextView) view.findViewById(R.id.text_view_info)).setText(builder.toString());
        // The whole card opens JobDetailActivity with the id in the "job_id" extra.
        view.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClick.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, JobDetailActivity.class);
                intent.putExtra("job_id", jobId);
                context.startActivity(intent);
            }
        });
        // The tip says either that the user changed the job for this conversation or that the
        // other party did, chosen by who sent the message.
        String text = (AppUtil.isMySentMessage(message) ? "您更换了与人才沟通的职位" : "该人才更换了与您沟通的职位");
        // Switch cards hide the time and divider and show the tip instead, the reverse of what
        // setNewJobInfo does.
        view.findViewById(R.id.line).setVisibility(View.GONE);
        view.findViewById(R.id.text_view_time).setVisibility(View.GONE);
        TextView textViewCardTips = (TextView) view.findViewById(R.id.text_view_card_tips);
        textViewCardTips.setVisibility(View.VISIBLE);
        textViewCardTips.setText(text);
    }


    /**
     * Fills a new-conversation card. For the user's own message it lists the job details and opens
     * the job on tap. For the other side's message it shows the sender's avatar, name, expected
     * position, resume summary and a time line, and opens the resume on tap. Appointment and
     * salary come from job_info in both cases.
     */
    private void setNewJobInfo(IMCardDataAttachment attachment) {
        final IMJobInfoEntity jobInfo = attachment.getJob_info();
        final IMResumeInfoEntity resumeInfo = attachment.getResume_info();
        String appointment = null;
        String salary = null;
        String nickname = null;
        String imgHead = null;
        String expect_position_new = null;
        StringBuilder builder = new StringBuilder();
        if (jobInfo != null) {
            appointment = jobInfo.getAppointment();
            salary = jobInfo.getSalary();
        }
        // The formatted time is used only in the received branch, as the prefix of the time line.
        String showTime = TimeUtil.getTimeShowString(message.getTime(), false);
        // New cards never show the tip line.
        view.findViewById(R.id.text_view_card_tips).setVisibility(View.GONE);
        //如果是我发的
        if (AppUtil.isMySentMessage(message)) {
            // Own messages hide the time and divider.
            view.findViewById(R.id.line).setVisibility(View.GONE);
            view.findViewById(R.id.text_view_time).setVisibility(View.GONE);
            if (jobInfo != null) {
                appointment = jobInfo.getAppointment();
                salary = jobInfo.getSalary();
                setTextInfo(builder, jobInfo.getArea_txt());
                setTextInfo(builder, jobInfo.getWorking_life_text());
                setTextInfo(builder, jobInfo.getRecord_schooling_txt());
                setTextInfo(builder, jobInfo.getMan_num_txt());
                setTextInfo(builder, jobInfo.getJob_style_txt());
            }
            // job_info is read when the card is tapped, so a null job_info sends an empty job_id.
            view.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClick.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, JobDetailActivity.class);
                    intent.putExtra("job_id", jobInfo == null ? "" : jobInfo.getJob_id());
                    context.startActivity(intent);
                }
            });
        } else {
            //对方发的
            if (resumeInfo != null) {
                // The other side's card joins sex, age, highest education and work age instead of
                // job details.
                setTextInfo(builder, resumeInfo.getSex_text());
                setTextInfo(builder, resumeInfo.getAge());
                setTextInfo(builder, resumeInfo.getHighest_edu_level_text());
                setTextInfo(builder, resumeInfo.getWork_age_text());
                expect_position_new = resumeInfo.getExpect_position_new();
                imgHead = resumeInfo.getAvatar_desc();
                nickname = resumeInfo.getName();
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.circle_image_view_head);
            GlideUtil.load(context, imageView, SDKUtil.getTextNoNull(imgHead), false, R.color.white, R.drawable.avatar);
            ((TextView) view.findViewById(R.id.text_view_nickname)).setText(SDKUtil.getTextNoNull(nickname));
            ((TextView) view.findViewById(R.id.text_view_expect_position_new)).setText(SDKUtil.getTextNoNull(expect_position_new));
            ((TextView) view.findViewById(R.id.text_view_time)).setText(showTime + " 向你就以下职位发起沟通");
            view.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClick.isFastClick()) {
                        return;
                    }
                    // Without resume_info a tap does nothing. Otherwise a one-item list carrying
                    // the rid is passed to ResumeDetailActivity, marked with setIsFromIm("1") and
                    // setNoCheckExtract(true).
                    if (resumeInfo != null) {
                        List<ResumeDetailParamsEntity> list = new ArrayList<>();
                        // Concatenating with an empty string converts the rid to the String the
                        // constructor takes.
                        ResumeDetailParamsEntity item = new ResumeDetailParamsEntity("" + resumeInfo.getRid());
                        item.setIsFromIm("1");
                        item.setNoCheckExtract(true);
                        list.add(item);
                        ResumeDetailListSerializable listSerializable = new ResumeDetailListSerializable(list, 0,
                                null, 0, false);
                        ResumeDetailActivity.start(context, listSerializable);
                    }
                }
            });
        }
        ((TextView) view.findViewById(R.id.text_view_appointment)).setText(SDKUtil.getTextNoNull(appointment));
        ((TextView) view.findViewById(R.id.text_view_salary)).setText(SDKUtil.getTextNoNull(salary));
        ((TextView) view.findViewById(R.id.text_view_info)).setText(builder.toString());
    }

    /**
     * Appends info, putting " 丨 " before it only when the builder already has text, so no
     * separator leads. Null or empty info is skipped and adds no separator; for example, the parts
     * "X", "", "Y" give "X 丨 Y".
     */
    private void setTextInfo(StringBuilder builder, String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            builder.append(" 丨 ");
        }
        builder.append(info);
    }
}
