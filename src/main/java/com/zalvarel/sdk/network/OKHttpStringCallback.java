package com.zalvarel.sdk.network;

import android.content.Context;
import android.content.Intent;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class OKHttpStringCallback extends StringCallback {

    private final Context mContext;

    public OKHttpStringCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSuccess(String json, Call call, Response response) {
        JsonData jsonData = JsonData.create(json);
        String code = jsonData.optString("code");
        // Only these three codes send the broadcast; any other code, or none at all, goes straight
        // to onSucceed.
        boolean isSpecialSuc = ("9999".equals(code) || "20119".equals(code) || "91010".equals(code));
        // 被挤下线、登录失效或版本过低时发送广播
        if (isSpecialSuc && mContext != null) {
            Intent intent = new Intent();
            intent.setAction("com.fenteno.enterprise.login.lost.action");
            intent.putExtra("kick_off_or_low_version_code", code);
            mContext.sendBroadcast(intent);
        }
        // This runs after the broadcast, so subclasses still get the body when one of the special
        // codes arrives.
        onSucceed(json, call, response);
    }

    public abstract void onSucceed(String json, Call call, Response response);
}
