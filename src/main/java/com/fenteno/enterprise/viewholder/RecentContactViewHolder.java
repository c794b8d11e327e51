/*
 * Binds one row of the recent-conversation list from a NIM RecentContact. bindData looks up the
 * row's views, wires the open-chat, delete and pin clicks, then calls refresh. refresh fills every
 * view from the SDK and the UI kit providers: pin state, avatar, title, online state, a one-line
 * preview built by descOfMsg and getDigest, send status, time, unread count and a read marker that
 * refreshRead finds by querying the actual last message. Delete and pin go to the
 * ChatRecordListener given at construction. refresh uses the view fields that bindData assigns, so
 * a holder must be bound before refresh is called on it.
 */
package com.fenteno.enterprise.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarel.sdk.util.IconTextView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.model.Team;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.CurrentLinkUpJobEntity;
import com.fenteno.enterprise.entity.RecentContactMultiItemEntity;
import com.fenteno.enterprise.im.IMChatHandle;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.fenteno.enterprise.im.uikit.business.session.emoji.MoonUtil;
import com.fenteno.enterprise.im.uikit.business.uinfo.UserInfoHelper;
import com.fenteno.enterprise.im.uikit.common.ui.imageview.HeadImageView;
import com.fenteno.enterprise.im.uikit.common.util.sys.TimeUtil;
import com.fenteno.enterprise.im.uikit.custom.IMCardDataAttachment;
import com.fenteno.enterprise.im.uikit.custom.IMInvitationAttachment;
import com.fenteno.enterprise.im.uikit.custom.IMResumeDeliveryAttachment;
import com.fenteno.enterprise.im.uikit.custom.IMSayHelloAttachment;
import com.fenteno.enterprise.im.uikit.custom.StickerAttachment;
import com.fenteno.enterprise.im.uikit.impl.NimUIKitImpl;
import com.fenteno.enterprise.listener.ChatRecordListener;
import com.fenteno.enterprise.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * View references are kept as fields so refresh, which is public, can redraw the same row from a
 * newer RecentContact without wiring the clicks again.
 */
public class RecentContactViewHolder extends BaseViewHolder {

    private Context mContext;

    private IconTextView mIconTextViewToTop;

    private TextView mTextViewToTop;

    private HeadImageView imgHead;

    private TextView mTextViewName;

    private TextView TextViewMessage;

    private TextView mTextViewDatetime;

    private ImageView mImageViewMsgStatus;

    private TextView mTextViewOnlineState;

    private TextView mTextViewUnread;

    private TextView mTextViewMsgState;

    private TextView mTextViewAppointment;

    private View mLayoutItem;

    /**
     * This may be null; each delete or pin click checks it and does nothing when it is absent.
     */
    private ChatRecordListener mChatRecordListener;

    public RecentContactViewHolder(View itemView, ChatRecordListener chatRecordListener) {
        super(itemView);

        // Taken from the item view and used for color lookups and to open the chat screen.
        mContext = itemView.getContext();

        mChatRecordListener = chatRecordListener;
    }

    public void bindData(final RecentContactMultiItemEntity recentContactMultiItemEntity) {
        final RecentContact recent = recentContactMultiItemEntity.getRecentContact();

        // Views are looked up on every bindData call, not in the constructor, so these fields stay
        // null until the first bind and refresh cannot run before it.
        mLayoutItem = itemView.findViewById(R.id.item);

        mTextViewToTop = itemView.findViewById(R.id.text_view_to_top);

        mIconTextViewToTop = itemView.findViewById(R.id.icon_text_view_to_top);

        imgHead = itemView.findViewById(R.id.img_head);

        mTextViewName = itemView.findViewById(R.id.tv_nickname);

        TextViewMessage = itemView.findViewById(R.id.tv_message);

        mTextViewUnread = itemView.findViewById(R.id.unread_number_tip); // 消息未读

        mTextViewDatetime = itemView.findViewById(R.id.tv_date_time);

        mImageViewMsgStatus = itemView.findViewById(R.id.img_msg_status); // 状态

        mTextViewOnlineState = itemView.findViewById(R.id.tv_online_state);

        mTextViewMsgState = itemView.findViewById(R.id.text_view_msg_status);

        mTextViewAppointment = itemView.findViewById(R.id.text_view_appointment);

        // A tap on the row opens the chat with this contact as the current account; the success
        // callback is empty, so nothing else follows the open.
        itemView.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IMChatHandle(mContext) {
                    @Override
                    public void onStartIMSucceed() {

                    }
                }.openChat(recent.getContactId(), NimUIKit.getAccount(), true, null, null, null);
            }
        });

        // The whole entity, not just the RecentContact, is handed to the listener for deletion.
        itemView.findViewById(R.id.text_view_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChatRecordListener != null) {
                    mChatRecordListener.deleteRecentContact(recentContactMultiItemEntity);
                }
            }
        });

        // The same button pins and unpins; refresh sets its label to match the current pin state,
        // and the listener receives the entity to act on.
        mTextViewToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChatRecordListener != null) {
                    mChatRecordListener.addTag(recentContactMultiItemEntity);
                }
            }
        });

        // Called last so that all view fields are assigned before refresh reads them.
        refresh(recent);
    }

    public void refresh(RecentContact recent) {
        // The appointment text comes from job data cached by contact id. It starts empty so that a
        // recycled row without job data does not keep the previous contact's text.
        CurrentLinkUpJobEntity currentLinkUpJobEntity = AppUtil.getCurrentLinkUpJobEntity(recent.getContactId());

        String appointment = "";

        if (currentLinkUpJobEntity != null) {
            appointment = AppUtil.getTextNoNull(currentLinkUpJobEntity.getAppointment());
        }

        mTextViewAppointment.setText(appointment);

        // 背景与name
        if (recent != null && NIMClient.getService(MsgService.class).isStickTopSession(recent.getContactId(), recent.getSessionType())) {
            // Pinned sessions get the unpin label, a visible pin icon and a grey background;
            // others get the pin label, a hidden icon and a white background. Both branches set
            // all three properties, so recycled rows never show stale pin styling.
            mTextViewToTop.setText("取消置顶");

            mIconTextViewToTop.setVisibility(View.VISIBLE);

            mLayoutItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_f8f8f8));
        } else {
            mTextViewToTop.setText("置顶");

            mIconTextViewToTop.setVisibility(View.GONE);

            mLayoutItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
        }

        // 头像
        if (recent.getSessionType() == SessionTypeEnum.P2P) {
            // The avatar source is chosen by session type; a session type other than P2P, Team or
            // SUPER_TEAM leaves the avatar as it was.
            imgHead.loadBuddyAvatar(recent.getContactId());
        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
            imgHead.loadTeamIconByTeam(team);
        } else if (recent.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
            SuperTeam superTeam = NimUIKit.getSuperTeamProvider().getTeamById(recent.getContactId());
            imgHead.loadSuperTeamIconByTeam(superTeam);
        }

        // 昵称
        mTextViewName.setText(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));

        // 在线状态
        if (recent.getSessionType() == SessionTypeEnum.Team || recent.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
            // Group rows never show an online state. A single chat shows it only when
            // getOnlineStateContent returns non-empty text, and an empty string hides the label.
            mTextViewOnlineState.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(getOnlineStateContent(recent))) {
                mTextViewOnlineState.setVisibility(View.GONE);
            } else {
                mTextViewOnlineState.setVisibility(View.VISIBLE);
                mTextViewOnlineState.setText(getOnlineStateContent(recent));
            }
        }

        // 内容
        MoonUtil.identifyRecentVHFaceExpressionAndTags(mContext, TextViewMessage, descOfMsg(recent), -1, 0.45f);

        // 状态
        MsgStatusEnum status = recent.getMsgStatus();
        // Failed and sending messages each get their own small icon; any other status hides the
        // icon.
        switch (status) {
            case fail:
                mImageViewMsgStatus.setImageResource(R.drawable.nim_g_ic_failed_small);
                mImageViewMsgStatus.setVisibility(View.VISIBLE);
                break;
            case sending:
                mImageViewMsgStatus.setImageResource(R.drawable.nim_recent_contact_ic_sending);
                mImageViewMsgStatus.setVisibility(View.VISIBLE);
                break;
            default:
                mImageViewMsgStatus.setVisibility(View.GONE);
                break;
        }

        // 时间
        String time = TimeUtil.getTimeShowString(recent.getTime(), true);
        mTextViewDatetime.setText(time);

        // 未读数
        int unreadNum = recent.getUnreadCount();
        // The unread display goes through an overridable rule, so subclasses can change the cap or
        // the format.
        unreadCountShowRule(mTextViewUnread, unreadNum);

        // 已读未读
        refreshRead(mTextViewMsgState, recent);
    }

    // 最近联系人的消息内容
    private String descOfMsg(RecentContact recentContact) {
        // Text messages preview their raw content and tips use the kit's default digest. Other
        // messages with an attachment try getDigest first and fall back to the default digest when
        // it returns null; with no attachment the preview is the unknown placeholder. For example,
        // a sticker attachment gives "[贴图]".
        if (recentContact.getMsgType() == MsgTypeEnum.text) {
            return recentContact.getContent();
        } else if (recentContact.getMsgType() == MsgTypeEnum.tip) {
            return NimUIKitImpl.getRecentCustomization().getDefaultDigest(recentContact);
        } else if (recentContact.getAttachment() != null) {
            String digist = getDigest(recentContact);
            if (digist != null) {
                return digist;
            } else {
                return NimUIKitImpl.getRecentCustomization().getDefaultDigest(recentContact);
            }
        } else {
            return "[未知]";
        }
    }

    /**
     * Maps the app's custom attachment classes to preview text and returns null for any other
     * attachment, which tells descOfMsg to use the kit's default digest instead.
     */
    private String getDigest(RecentContact recent) {
        MsgAttachment attachment = recent.getAttachment();
        if (attachment instanceof IMCardDataAttachment) {
            IMCardDataAttachment imCardDataAttachment = (IMCardDataAttachment) attachment;

            // For card_type "2" the wording depends on who sent the last message. If the sender
            // account equals the contact id, the other party sent it and the text says the
            // candidate changed the position; otherwise it says the current user changed it. Any
            // other card type previews as a greeting.
            if ("2".equals(imCardDataAttachment.getCard_type())) {
                if (recent.getFromAccount().equals(recent.getContactId())) {
                    return "该人才更换了与您沟通的职位";
                } else {
                    return "您更换了与人才沟通的职位";
                }
            } else {
                return "[打招呼]";
            }
        } else if (attachment instanceof IMInvitationAttachment) {
            // 面试邀请
            IMInvitationAttachment invitationAttachment = (IMInvitationAttachment) attachment;

            // Invitation and resume-delivery previews show the attachment's own content text.
            return invitationAttachment.getContent();
        } else if (attachment instanceof IMResumeDeliveryAttachment) {
            // 简历投递
            IMResumeDeliveryAttachment resumeDeliveryAttachment = (IMResumeDeliveryAttachment) attachment;

            return resumeDeliveryAttachment.getContent();
        } else if (attachment instanceof IMSayHelloAttachment) {
            // 打招呼
            return "[打招呼]";
        } else if (attachment instanceof StickerAttachment) {
            // 贴图
            return "[贴图]";
        } else {
            return null;
        }
    }

    // 已读未读控件刷新
    private void refreshRead(final TextView view, RecentContact recentContact) {
        // The query API takes a list, so a one-element list is built from the last message's uuid;
        // if no message comes back, the marker is hidden.
        List<String> uuids = new ArrayList<>(1);
        uuids.add(recentContact.getRecentMessageId());

        List<IMMessage> msgList = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);

        if (msgList == null || msgList.size() < 1) {
            view.setVisibility(View.GONE);

            return;
        }

        IMMessage msg = msgList.get(0);

        MsgTypeEnum msgType = msg.getMsgType();
        MsgStatusEnum msgStatusEnum = msg.getStatus();

        // A marker appears only for the current user's own sent messages that are not tips and
        // whose status is success. Card attachments still hide it; otherwise a remotely read
        // message shows "[已读]" in grey and any other shows "[送达]" in green.
        if (AppUtil.isMySentMessage(msg) && msgType != MsgTypeEnum.tip &&
                msgStatusEnum == MsgStatusEnum.success) {
            // 已读未读
            MsgAttachment msgAttachment = msg.getAttachment();

            if (msgAttachment != null && msgAttachment instanceof IMCardDataAttachment) {
                // 打招呼
                view.setVisibility(View.GONE);
            } else {
                if (msg.isRemoteRead()) {
                    view.setText("[已读]");
                    view.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                } else {
                    view.setText("[送达]");
                    view.setTextColor(mContext.getResources().getColor(R.color.color_0ab781));
                }

                view.setVisibility(View.VISIBLE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    // 显示联系人在线状态。可覆写此方法，指定显示的格式等。
    protected String getOnlineStateContent(RecentContact message) {
        // Only P2P sessions with online state enabled ask the provider for text; everything else
        // returns an empty string, which refresh treats as "hide".
        if (message.getSessionType() == SessionTypeEnum.P2P && NimUIKitImpl.enableOnlineState()) {
            return NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(message.getContactId());
        } else {
            // 仅simple
            return "";
        }
    }

    // 展示未读数，可覆写此方法，定制未读数的展示规则
    protected void unreadCountShowRule(TextView unreadNumTextView, int unreadNum) {
        // Example: 0 makes the badge INVISIBLE, which unlike GONE keeps its layout space; 5 shows
        // "5", 99 shows "99", and 100 shows "99+".
        if (unreadNum > 0) {
            if (unreadNum > UNREAD_NUM_LIMIT) {
                unreadNumTextView.setText("99+");
            } else {
                unreadNumTextView.setText(unreadNum + "");
            }

            unreadNumTextView.setVisibility(View.VISIBLE);
        } else {
            unreadNumTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts above this value are shown as "99+".
     */
    private static final int UNREAD_NUM_LIMIT = 99;
}
