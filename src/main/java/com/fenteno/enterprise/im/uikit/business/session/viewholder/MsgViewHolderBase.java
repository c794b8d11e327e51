/*
 * Binds one message row. convert fills the per-bind fields, finds the shared row views once,
 * inflates the subclass's content layout only when it changes, then sets the time, avatar and
 * alignment, failure mark, bubble background, read receipt and finally the subclass content.
 * Holders are reused across messages, so each step sets both the shown and the hidden state.
 * Resend and the default long-press copy go back to MessageListPanelEx through the adapter.
 */
package com.fenteno.enterprise.im.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.im.uikit.business.session.module.list.MessageListPanelEx;
import com.fenteno.enterprise.im.uikit.common.ui.imageview.HeadImageView;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.fenteno.enterprise.im.uikit.common.util.sys.TimeUtil;
import com.fenteno.enterprise.im.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 一条消息的行（布局 nim_message_item）：时间、左右头像、气泡内容、失败标记、已读回执。
 * 子类给出内容布局 getContentResId() 并绑定内容。
 */
public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    /** 两条消息相隔超过 5 分钟时显示时间 */
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000;

    /**
     * Reassigned on every convert to the row and message being bound; subclasses read them in
     * inflateContentView and bindContentView.
     */
    protected View view;
    protected Context context;
    protected IMMessage message;
    protected TextView readReceiptTextView;

    private final boolean showHeadImage;
    private final boolean middleItem;
    private TextView timeTextView;
    private HeadImageView avatarLeft;
    private HeadImageView avatarRight;
    private LinearLayout bodyLayout;
    protected FrameLayout contentContainer;
    private View alertView;
    /**
     * Starts at 0, which is not a valid resource id, so the first bind always inflates.
     */
    private int inflatedResId;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        // Side-aligned row with avatars.
        this(adapter, true, false);
    }

    /**
     * @param showHeadImage 是否显示头像
     * @param middleItem    是否居中显示（卡片、提示）
     */
    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter, boolean showHeadImage, boolean middleItem) {
        super(adapter);
        this.showHeadImage = showHeadImage;
        this.middleItem = middleItem;
    }

    /** 内容布局 */
    protected abstract int getContentResId();

    /** 内容布局加载后查找其中的 View */
    protected abstract void inflateContentView();

    /** 绑定内容 */
    protected abstract void bindContentView();

    /** 收发方向不同的样式：默认气泡背景左右不同 */
    protected void layoutDirection() {
        if (middleItem) {
            // Centered rows get no bubble background.
            contentContainer.setBackgroundResource(0);
        } else {
            contentContainer.setBackgroundResource(isReceivedMessage()
                    ? NimUIKitImpl.getOptions().messageLeftBackground : NimUIKitImpl.getOptions().messageRightBackground);
        }
    }

    /** 已读回执：自己发出且发送成功的消息显示“已读/送达” */
    protected void setReadReceipt() {
        // Shown only for sent side rows whose status is success; sending or failed messages hide
        // it.
        if (!isReceivedMessage() && !middleItem && message.getStatus() == MsgStatusEnum.success) {
            readReceiptTextView.setText(message.isRemoteRead() ? "已读" : "送达");
            readReceiptTextView.setVisibility(View.VISIBLE);
        } else {
            readReceiptTextView.setVisibility(View.GONE);
        }
    }

    /** 长按消息；返回 true 表示已处理，否则列表做默认处理（复制文字） */
    protected boolean onItemLongClick() {
        return false;
    }

    protected final View findViewById(int id) {
        return view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.itemView;
        context = view.getContext();
        message = data;
        // Views are looked up on the first bind only; timeTextView being null marks that.
        if (timeTextView == null) {
            timeTextView = (TextView) findViewById(R.id.nim_message_item_time);
            avatarLeft = (HeadImageView) findViewById(R.id.nim_message_item_portrait_left);
            avatarRight = (HeadImageView) findViewById(R.id.nim_message_item_portrait_right);
            bodyLayout = (LinearLayout) findViewById(R.id.nim_message_item_body);
            contentContainer = (FrameLayout) findViewById(R.id.nim_message_item_content);
            alertView = findViewById(R.id.nim_message_item_alert);
            readReceiptTextView = (TextView) findViewById(R.id.nim_message_item_read_receipt);
        }
        int resId = getContentResId();
        // Content is re-inflated only when the layout id changes; inflateContentView runs right
        // after, so the subclass finds views in the new layout.
        if (resId != inflatedResId) {
            contentContainer.removeAllViews();
            LayoutInflater.from(context).inflate(resId, contentContainer, true);
            inflatedResId = resId;
            inflateContentView();
        }
        // Base steps run first and bindContentView last, so a subclass can override what they set,
        // such as the background.
        setTime(position);
        setHeadAndGravity();
        setStatus();
        layoutDirection();
        setReadReceipt();
        bindContentView();
        // Replaced on each bind; it reads the message field when pressed, so it acts on the
        // message currently shown.
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The subclass gets first say, otherwise the panel's default copies text; the cast
                // expects the adapter to be MsgAdapter.
                return onItemLongClick() || ((MessageListPanelEx.MsgAdapter) adapter).getPanel().onDefaultLongClick(message);
            }
        });
    }

    private void setTime(int position) {
        // Position 0 always shows a time. Example: a previous message at 10:00:00 and this one at
        // 10:05:01 differ by 301000 ms, over 300000, so the time shows; exactly 5 minutes apart
        // hides it.
        IMMessage previous = position > 0 ? (IMMessage) adapter.getData().get(position - 1) : null;
        if (previous == null || message.getTime() - previous.getTime() > SHOW_TIME_INTERVAL) {
            timeTextView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
            timeTextView.setVisibility(View.VISIBLE);
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    private void setHeadAndGravity() {
        boolean received = isReceivedMessage();
        if (middleItem || !showHeadImage) {
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);
        } else {
            // Both avatars are set on each bind because the holder may have shown the other side
            // before; received messages use the left one.
            HeadImageView show = received ? avatarLeft : avatarRight;
            (received ? avatarRight : avatarLeft).setVisibility(View.GONE);
            show.setVisibility(View.VISIBLE);
            // The avatar is loaded for the sender's account.
            show.loadBuddyAvatar(message.getFromAccount());
        }
        // Centered rows center, received rows start, sent rows end.
        bodyLayout.setGravity(middleItem ? Gravity.CENTER_HORIZONTAL : (received ? Gravity.START : Gravity.END));
    }

    private void setStatus() {
        // Only sent messages that failed get the alert; tapping it resends through the panel with
        // resend set to true.
        if (message.getStatus() == MsgStatusEnum.fail && !isReceivedMessage()) {
            alertView.setVisibility(View.VISIBLE);
            alertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MessageListPanelEx.MsgAdapter) adapter).getPanel().resend(message);
                }
            });
        } else {
            // Hidden otherwise; a click listener from an earlier bind stays attached to the hidden
            // view.
            alertView.setVisibility(View.GONE);
        }
    }
}
