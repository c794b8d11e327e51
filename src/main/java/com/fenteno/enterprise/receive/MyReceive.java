/*
 * Handles JPush broadcast intents by dispatching on their action. Registration and custom-message
 * actions are only logged. A received notification may send an in-app broadcast, and an opened
 * notification launches MainActivity and passes the notification's extras to HandleLinkJump. Both
 * notification paths parse the JSON string in the cn.jpush.android.EXTRA bundle entry and stop
 * early with a warning if it does not parse.
 */
package com.fenteno.enterprise.receive;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.wrapperclass.AppForeground;
import com.fenteno.enterprise.wrapperclass.HandleLinkJump;

import org.json.JSONObject;

/**
 * 描述：自定义极光推送接收器
 */

public class MyReceive extends BroadcastReceiver {
    private static final String TAG = "MyReceive";

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The NotificationManager is fetched on the first broadcast this instance receives and is
        // then kept in the field.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        ALogUtil.d(TAG, "onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            ALogUtil.d(TAG, "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            ALogUtil.d(TAG, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            ALogUtil.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            ALogUtil.d(TAG, "用户点击打开了通知");

            openNotification(context, bundle);
        } else {
            ALogUtil.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        // A null or malformed extra throws inside the try below and ends handling with a warning.
        String extra = bundle.getString("cn.jpush.android.EXTRA");

        JSONObject extraJson;

        try {
            extraJson = new JSONObject(extra);
        } catch (Exception ex) {
            ALogUtil.w(TAG, "Unexpected: extras is not a valid json", ex);
            return;
        }

        // optInt returns 0 when push_type is missing or not numeric, so such notifications skip
        // the broadcast.
        int push_type = extraJson.optInt("push_type");

        //推送类型为13时，广播通知已投递列表更新
        if (push_type == 13) {
            // Receivers registered for this action get it with intent_type set to
            // SendInvitationActivity.
            Intent sendIntent = new Intent();
            sendIntent.setAction("com.fenteno.enterprise.delivery.new.action");
            sendIntent.putExtra("intent_type", "SendInvitationActivity");
            context.sendBroadcast(sendIntent);
        }

        if (!new AppForeground().isAppForeground(context)) {
            return;
        }
    }

    private void openNotification(Context context, Bundle bundle) {
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        ALogUtil.d(getClass().toString(), "extras=" + extra);

        JSONObject extraJson;

        try {
            extraJson = new JSONObject(extra);
        } catch (Exception ex) {
            ALogUtil.w(TAG, "Unexpected: extras is not a valid json", ex);
            return;
        }

        // Missing fields fall back to optInt's 0 and optString's empty string, and HandleLinkJump
        // receives them as they are.
        int push_type = extraJson.optInt("push_type");
        String url = extraJson.optString("url");
        String pushIds = extraJson.optString("push_id");
        int apply_type = extraJson.optInt("apply_type");

        String isClick = extraJson.optString("click");
        String rid = extraJson.optString("rid");
        String urid = extraJson.optString("urid");

        // noUse is true only when click is exactly the string "1"; a missing click gives false.
        boolean noUse = "1".equals(isClick);

        // MainActivity is started on every opened notification before HandleLinkJump runs, and the
        // empty string and "3" are passed as fixed arguments.
        checkMainActivityExist(context);

        HandleLinkJump handleLinkJump = new HandleLinkJump();
        handleLinkJump.jump(context, push_type, url, "", pushIds, noUse, "3", apply_type, rid, urid);
    }

    /*
     **启动主界面
     */
    private void checkMainActivityExist(Context context) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the receiver's Context is not an Activity, and starting an
        // activity from such a Context requires this flag.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);

    }
}
