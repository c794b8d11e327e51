/*
 * Reacts to a failed send according to the numeric result code it receives. One code marks the
 * message as sent, refreshes the list and stores a local tip message. Three other codes only show
 * a toast, and any other code does nothing.
 */
package com.fenteno.enterprise.im.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.im.uikit.business.session.module.list.MessageListPanelEx;
import com.fenteno.enterprise.util.ToastUtil;

public class IMSendFailHandle {

     public void handle(Context context, MessageListPanelEx messageList, int code, IMMessage message) {
        if (code == 7101) {
            // 被对方拉黑：消息标记为成功，并在本地插入一条提示消息
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            messageList.refreshMessageList();


            IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            tip.setContent(context.getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            // The tip is local only. Turning off unread counting keeps it from raising the
            // session's unread count.
            config.enableUnreadCount = false;
            tip.setConfig(config);

            // The second argument asks the SDK to notify observers, so an open message list can
            // show the tip.
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        } else if (code == 20020) {
            // These remaining codes only show a fixed toast and leave the message status
            // unchanged.
            ToastUtil.show(context, "沟通失败，该账号已关闭沟通");
        } else if (code == 20021) {
            ToastUtil.show(context, "不能发送相关敏感词");
        } else if (code == 423) {
            ToastUtil.show(context, "账号异常，如有疑问请联系客服：000-0000000");
        }
    }
}
