/*
 * Shows a message as a text bubble, and is also the fallback display for any message the factory
 * finds no holder for. inflateContentView finds the body text and the optional say-hello bar,
 * layoutDirection styles the bubble by direction, and bindContentView fills the text from
 * getDisplayText and hides the bar. Subclasses such as the tip holder replace the styling and
 * reuse the rest.
 */
package com.fenteno.enterprise.im.uikit.business.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fenteno.enterprise.im.uikit.common.util.sys.ScreenUtil;
import com.fenteno.enterprise.im.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * 文字消息（也是没有专门 ViewHolder 的消息的默认显示）。
 * 内容布局里 nim_message_item_text_body 是文字；nim_layout_say_hello 是可选的打招呼条。
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    protected TextView bodyTextView;
    protected View mLayoutSayHello;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Lets subclasses pass the two layout flags to the base class; the tip holder passes false and
     * true.
     */
    protected MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter, boolean showHeadImage, boolean middleItem) {
        super(adapter, showHeadImage, middleItem);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        // Can be null when the content layout has no say-hello bar, which is why setShowSayHello
        // checks it.
        mLayoutSayHello = findViewById(R.id.nim_layout_say_hello);
    }

    @Override
    protected void layoutDirection() {
        // Received and sent bubbles mirror each other: the wider 15dp padding sits on the left for
        // received messages and on the right for sent ones, with 8dp top and bottom in both.
        if (isReceivedMessage()) {
            bodyTextView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            bodyTextView.setTextColor(context.getResources().getColor(R.color.color_333333));
            bodyTextView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            bodyTextView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            bodyTextView.setTextColor(Color.WHITE);
            bodyTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }

    @Override
    protected void bindContentView() {
        bodyTextView.setText(getDisplayText());
        // The bar is hidden on every bind so a row that showed it for an earlier message does not
        // keep showing it.
        setShowSayHello(false);
    }

    /** 显示的文字：文字消息的内容，文件消息的文件名 */
    protected String getDisplayText() {
        // For example, a file message whose attachment display name is a.pdf shows "[文件] a.pdf"; a
        // file-type message without a FileAttachment falls through to the content.
        if (message.getMsgType() == MsgTypeEnum.file && message.getAttachment() instanceof FileAttachment) {
            return "[文件] " + ((FileAttachment) message.getAttachment()).getDisplayName();
        }
        // A custom message with content shows that content; other messages with null content show
        // an empty string, so setText never receives null.
        if (message.getMsgType() == MsgTypeEnum.custom && message.getContent() == null) {
            return "[自定义消息]";
        }
        return message.getContent() == null ? "" : message.getContent();
    }

    /** 打招呼条（内容布局里有时） */
    protected void setShowSayHello(boolean show) {
        if (mLayoutSayHello != null) {
            mLayoutSayHello.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
