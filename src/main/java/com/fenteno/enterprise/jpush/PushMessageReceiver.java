/*
 * Receives JPush callbacks, and most of them only log at error level. When a notification arrives,
 * receivingNotification parses its extras as JSON and, for one push type, sends an app broadcast.
 * When a notification is opened, openNotification parses the same extras, starts MainActivity and
 * then passes the fields to HandleLinkJump. Extras that fail to parse end either path after a
 * warning. The overrides that call super keep the library's default handling.
 */
package com.fenteno.enterprise.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.wrapperclass.AppForeground;
import com.fenteno.enterprise.wrapperclass.HandleLinkJump;

import org.json.JSONObject;

/**
 * jpush 消息接收
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    /**
     * Tag shared by every log call in this receiver.
     */
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        // Opening a notification is the only path here that launches screens.
        openNotification(context, message);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
        /**
         * 通知消息到达处理.
         */
        receivingNotification(context, message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The tag, alias and mobile-number results, and the settings check below, are left to the
        // superclass handling.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    /**
     * 通知消息到达处理.
     */
    private void receivingNotification(Context context, NotificationMessage message) {
        // Any parse exception, including one from malformed extras, is caught so the receiver
        // returns without throwing.
        String notificationExtras = message.notificationExtras;
        JSONObject extrasObject;
        try {
            extrasObject = new JSONObject(notificationExtras);
        } catch (Exception e) {
            ALogUtil.w(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }
        // optInt yields 0 when the key is missing or not numeric, so extras without push_type
        // never match the check below.
        int push_type = extrasObject.optInt("push_type");
        // Only push_type 13 triggers the broadcast; receivers registered for this action get
        // intent_type set to "SendInvitationActivity".
        if (push_type == 13) {
            Intent intent = new Intent();
            intent.setAction("com.fenteno.enterprise.delivery.new.action");
            intent.putExtra("intent_type", "SendInvitationActivity");
            context.sendBroadcast(intent);
        }
        if (!new AppForeground().isAppForeground(context)) {

        }
    }

    /**
     * 提示用户收到新消息并跳转.
     */
    private void openNotification(Context context, NotificationMessage message) {
        String notificationExtras = message.notificationExtras;
        // Logs the raw extras before parsing, so malformed payloads still show up in the log.
        ALogUtil.d(getClass().toString(), "extras=" + notificationExtras);
        JSONObject extrasObject;
        try {
            extrasObject = new JSONObject(notificationExtras);
        } catch (Exception e) {
            ALogUtil.w(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }
        // optString returns "" and optInt returns 0 for missing keys, so the jump always gets
        // non-null defaults.
        int push_type = extrasObject.optInt("push_type");
        String url = extrasObject.optString("url");
        String push_id = extrasObject.optString("push_id");
        int apply_type = extrasObject.optInt("apply_type");
        String click = extrasObject.optString("click");
        String rid = extrasObject.optString("rid");
        String urid = extrasObject.optString("urid");
        // isClick is true only for the exact string "1"; a missing click value gives "" and so
        // false.
        boolean isClick = "1".equals(click);
        // 检查首页是否已存在
        checkMainActivityExist(context);
        // The empty string and "3" are fixed arguments; all other arguments come from the extras
        // parsed above.
        new HandleLinkJump().jump(context,push_type, url, "", push_id, isClick, "3", apply_type, rid, urid);
    }

    /**
     * 检查首页是否已存在
     */
    private void checkMainActivityExist(Context context) {
        // 重新打开首页
        Intent intent = new Intent(context, MainActivity.class);
        // A receiver's context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // here. This method does no existence check and always issues the start request.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
