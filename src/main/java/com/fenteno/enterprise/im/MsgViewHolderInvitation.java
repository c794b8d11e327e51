/*
 * Renders an invitation message as a text bubble whose text is the IMInvitationAttachment's
 * content, and makes its "to see" view check the interview's status on tap. inflateContentView
 * caches the bubble container and the link view that layoutDirection and bindContentView later
 * use, so it has to run before them. A tap calls loadMeetCancelInfo, which shows a loading dialog
 * and requests the status for the attachment's mid. It then either shows a cancellation toast or
 * opens InterviewInvitationActivity, and dismisses the dialog whatever the outcome.
 */
package com.fenteno.enterprise.im;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.InterviewInvitationActivity;
import com.fenteno.enterprise.im.uikit.business.session.viewholder.MsgViewHolderText;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fenteno.enterprise.im.uikit.common.util.sys.ScreenUtil;
import com.fenteno.enterprise.im.uikit.custom.IMInvitationAttachment;
import com.fenteno.enterprise.im.uikit.impl.NimUIKitImpl;
import com.fenteno.enterprise.network.MeetCancelInfoNetwork;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.LoadingDialog;

public class MsgViewHolderInvitation extends MsgViewHolderText {

    /**
     * Bubble container whose background and padding follow the message direction; looked up in
     * inflateContentView.
     */
    private View mLayoutResumeDelivery;
    /**
     * Tappable view that starts the cancel-status lookup; bindContentView sets its listener on
     * each bind that has an attachment.
     */
    private View mTextViewToSee;

    public MsgViewHolderInvitation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        super.inflateContentView();
        mLayoutResumeDelivery = findViewById(R.id.layout_resume_delivery);
        mTextViewToSee = findViewById(R.id.text_view_to_see);
    }

    @Override
    public void layoutDirection() {
        // Received messages get the left background, dark text, 15dp left and 10dp right padding;
        // sent messages get the right background, white text and the side paddings swapped, while
        // top and bottom stay at 8dp.
        if (isReceivedMessage()) {
            mLayoutResumeDelivery.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            bodyTextView.setTextColor(bodyTextView.getContext().getResources().getColor(R.color.color_333333));
            mLayoutResumeDelivery.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            mLayoutResumeDelivery.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            bodyTextView.setTextColor(Color.WHITE);
            mLayoutResumeDelivery.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }

    @Override
    protected String getDisplayText() {
        // With no attachment the bubble shows an empty string; otherwise the attachment must be an
        // IMInvitationAttachment or the cast throws.
        if (message.getAttachment() == null) {
            return "";
        }
        return (((IMInvitationAttachment) message.getAttachment())).getContent();
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        // Without an attachment there is no mid to look up, so no click listener is set.
        if (message.getAttachment() == null) {
            return;
        }
        final IMInvitationAttachment imInvitationAttachment = (IMInvitationAttachment) message.getAttachment();
        mTextViewToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMeetCancelInfo(imInvitationAttachment.getMid());
            }
        });
    }

    private void loadMeetCancelInfo(final String mid) {
        // A new dialog is created for each tap and dismissed in both callbacks below.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        new MeetCancelInfoNetwork() {

            @Override
            public void onSucceed(String status) {
                // Only status "1" means the interview has been cancelled; any other value, null
                // included, opens the invitation screen for the same mid.
                if ("1".equals(status)) {
                    ToastUtil.show(context, "面试已取消");
                } else {
                    // The holder's context must be an Activity for this cast to succeed.
                    InterviewInvitationActivity.start((Activity) context, mid);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(String errorCode) {
                // The error code itself is used as the toast text.
                ToastUtil.show(context, errorCode);
                loadingDialog.dismiss();
            }
        }.request(mid);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_resume_delivery;
    }
    
    /**
     * A long click is reported as handled, with no other action.
     */
    @Override
    protected boolean onItemLongClick() {
        return true;
    }
}
