/*
 * Renders a resume-delivery message as a direction-styled text bubble, using the same layout
 * resource as MsgViewHolderInvitation, and lets the user open the delivered resume from its "to
 * see" view. A tap calls loadRetractInfo, which shows a loading dialog and asks RetractInfoNetwork
 * about the attachment's urid. If the resume was retracted, a dialog shows the reason; otherwise
 * ResumeDetailActivity opens for the rid with the urid attached. inflateContentView caches the
 * container and link views that layoutDirection and bindContentView use, so it has to run before
 * them.
 */
package com.fenteno.enterprise.im;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.view.View;

import com.zalvarel.sdk.view.CustomNormalDialog;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.im.uikit.business.session.viewholder.MsgViewHolderText;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fenteno.enterprise.im.uikit.common.util.sys.ScreenUtil;
import com.fenteno.enterprise.im.uikit.custom.IMResumeDeliveryAttachment;
import com.fenteno.enterprise.im.uikit.impl.NimUIKitImpl;
import com.fenteno.enterprise.network.RetractInfoNetwork;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderResumeDelivery extends MsgViewHolderText {

    /**
     * Bubble container whose background and padding follow the message direction.
     */
    private View mLayoutResumeDelivery;
    /**
     * Tappable view that starts the retract check; its listener is set on each bind that has an
     * attachment.
     */
    private View mTextViewToSee;

    public MsgViewHolderResumeDelivery(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        super.inflateContentView();
        mLayoutResumeDelivery = findViewById(R.id.layout_resume_delivery);
        mTextViewToSee = findViewById(R.id.text_view_to_see);
    }

    @Override
    protected String getDisplayText() {
        // No attachment yields empty text; otherwise the attachment must be an
        // IMResumeDeliveryAttachment or the cast throws.
        if (message.getAttachment() == null) {
            return "";
        }
        return (((IMResumeDeliveryAttachment) message.getAttachment())).getContent();
    }

    @Override
    public void layoutDirection() {
        // Same scheme as the other bubbles: left background, dark text and 15dp/10dp side padding
        // when received, and the right background, white text and swapped sides when sent.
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
    public void bindContentView() {
        super.bindContentView();
        // Without an attachment there are no ids, so no click listener is set.
        if (message.getAttachment() == null) {
            return;
        }
        final IMResumeDeliveryAttachment imResumeDeliveryAttachment = (IMResumeDeliveryAttachment) message.getAttachment();
        mTextViewToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are read at tap time from the attachment captured for this bind.
                loadRetractInfo(imResumeDeliveryAttachment.getUrid(), imResumeDeliveryAttachment.getRid());
            }
        });
    }

    /**
     * Only urid is sent with the request; rid is kept to build the resume entry on success. The
     * dialog is dismissed in both callbacks after the result is handled.
     */
    private void loadRetractInfo(final String urid, final String rid) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        new RetractInfoNetwork() {

            @Override
            public void onSucceed(String status, String content) {
                //status:1已撤回
                if ("1".equals(status)) {
                    showRetractDialog(content);
                } else {
                    // A one-item list carrying rid and urid, marked with setIsFromIm("1") and
                    // setNoCheckExtract(true), in the same shape the job card builds for resumes.
                    List<ResumeDetailParamsEntity> list = new ArrayList<>();
                    ResumeDetailParamsEntity item = new ResumeDetailParamsEntity(rid);
                    item.setuRid(urid);
                    item.setIsFromIm("1");
                    item.setNoCheckExtract(true);
                    list.add(item);
                    ResumeDetailListSerializable listSerializable = new ResumeDetailListSerializable(list, 0,
                            null, 0, false);
                    ResumeDetailActivity.start(context, listSerializable);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(String errorCode) {
                // The error code itself is used as the toast text.
                ToastUtil.show(context, errorCode);
                loadingDialog.dismiss();
            }
        }.request(urid);
    }

    /**
     * Builds HTML from the fixed notice, a line break and the reason in green parentheses; a null
     * msg is shown as the text "null". The dialog's only button dismisses it.
     */
    private void showRetractDialog(String msg) {
        String content = "啊哦~求职者已撤回简历，无法进一步查看哦<br>" +
                "<font color='#0ab680'>（撤回原因：" + msg + "）</font>";
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(context);
        // Touching outside the dialog does not close it.
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage(Html.fromHtml(content))
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_resume_delivery;
    }
}
