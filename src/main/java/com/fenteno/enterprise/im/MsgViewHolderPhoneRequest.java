/*
 * Renders a phone-request message as a text bubble whose text is the PhoneRequestAttachment's
 * content, with background, text color and padding chosen by message direction. inflateContentView
 * caches the container that layoutDirection styles, so it must run first. No click action is
 * bound, and long clicks are reported as handled.
 */
package com.fenteno.enterprise.im;

import android.graphics.Color;
import android.view.View;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.im.uikit.business.session.viewholder.MsgViewHolderText;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fenteno.enterprise.im.uikit.common.util.sys.ScreenUtil;
import com.fenteno.enterprise.im.uikit.custom.PhoneRequestAttachment;
import com.fenteno.enterprise.im.uikit.impl.NimUIKitImpl;

public class MsgViewHolderPhoneRequest extends MsgViewHolderText {

    /**
     * Container whose background and padding follow the message direction.
     */
    private View mLayoutResumeDelivery;

    public MsgViewHolderPhoneRequest(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        super.inflateContentView();
        mLayoutResumeDelivery = findViewById(R.id.layout_resume_delivery);
    }

    @Override
    public void layoutDirection() {
        // Received messages get the left background, dark text, 15dp left and 10dp right padding;
        // sent messages get the right background, white text and the side paddings swapped, with
        // 8dp top and bottom either way.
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
        // No attachment yields empty text; otherwise the attachment must be a
        // PhoneRequestAttachment or the cast throws.
        if (message.getAttachment() == null) {
            return "";
        }
        return (((PhoneRequestAttachment) message.getAttachment())).getContent();
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        if (message.getAttachment() == null) {
            return;
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_phone_request;
    }

    @Override
    protected boolean onItemLongClick() {
        // A long click is reported as handled, with no other action.
        return true;
    }
}
