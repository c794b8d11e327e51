/*
 * Turns a greeting switch on or off with a POST, then reloads the user info and reports a message
 * that depends on the requested state. The "on" value goes into the request and, captured as a
 * final parameter, into reloadUserInfo. There, "1" selects the enabled message. A failure in
 * either request ends in onFail.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

public abstract class SayHelloSettingNetwork {

    public abstract void onOK(String message);

    public abstract void onFail(String message);

    public void request(final Context context, final String on) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("on", on);
        String url = UrlConstants.GREETINGS_SWITCH;
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                // onOK is reported only after the refresh completes, not when the switch request
                // returns.
                reloadUserInfo(context, on);
            }

            @Override
            public void onBaseFail(String message, Exception e) {
                SayHelloSettingNetwork.this.onFail(message);
            }
        }.post(AppUtil.getApplicationContext(), url, httpParams);
    }

    private void reloadUserInfo(final Context context, final String on) {
        new MainInfoNetwork() {
            @Override
            public void onOK(UserInfoEntity userInfoEntity) {
                // Worked: on = "1" gives "已开启" (turned on), while "0", null or any other value
                // gives "已关闭" (turned off).
                String message = "1".equals(on) ? "已开启" : "已关闭";
                SayHelloSettingNetwork.this.onOK(message);
            }

            @Override
            public void onFail(String message) {
                SayHelloSettingNetwork.this.onFail("网络异常");
            }
        }.request(context);
    }
}
