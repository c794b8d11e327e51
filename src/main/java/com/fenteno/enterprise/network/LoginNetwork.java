/*
 * Logs a user in either by account and password or by phone and verification code, adding binding
 * fields when a unionId is given. request builds the form and posts it to UrlConstants.LOGIN. On a
 * "0" code it hands the response's data string to an anonymous LoginRegisterAfter, whose onOK and
 * onFail are forwarded to this class's abstract callbacks. Other codes and transport errors go
 * straight to onFail.
 */
package com.fenteno.enterprise.network;

import android.app.Activity;
import android.text.TextUtils;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.LoginRegisterEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.wrapperclass.LoginRegisterAfter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录
 */
@SuppressWarnings("EmptyMethod")
public abstract class LoginNetwork {

    public LoginNetwork() {
    }

    /**
     * accountOrPhone picks which pair is sent: true sends account and password, and false sends
     * phone with code as logincode. The arguments of the unused pair are ignored.
     */
    public void request(Activity activity, boolean accountOrPhone, String account, String password, String phone, String code, String unionId, String nickname, String
            headimgurl) {
        HttpParams httpParams = new HttpParams();
        if (accountOrPhone) {
            httpParams.put("account", account);
            httpParams.put("password", password);
        } else {
            httpParams.put("phone", phone);
            httpParams.put("logincode", code);
        }
        // A null or empty unionId skips all four binding fields. Otherwise wx_bind=1 is sent
        // together with unionid, nickname and headimgurl as given, even if those are empty.
        if(!TextUtils.isEmpty(unionId)) {
            httpParams.put("wx_bind", 1);
            httpParams.put("unionid", unionId);
            httpParams.put("nickname", nickname);
            httpParams.put("headimgurl", headimgurl);
        }
        HttpUtil.getInstance().post(this, UrlConstants.LOGIN, httpParams, new OKHttpStringCallback(activity) {
            @Override
            public void onSucceed(String jsonString, Call call, Response response) {
                JsonData jsonData = JsonData.create(jsonString);
                // This code is the server's result field, and it shadows the verification-code
                // parameter of request.
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    // Success is not reported here. The data string goes through checkUserInfo,
                    // and the outcome comes back through the two anonymous callbacks below.
                    new LoginRegisterAfter() {

                        @Override
                        public void onOK(LoginRegisterEntity entity) {
                            LoginNetwork.this.onOK(entity);
                        }

                        @Override
                        public void onFail(String message) {
                            LoginNetwork.this.onFail(message);
                        }
                    }.checkUserInfo(activity, jsonData.optString("data"));
                } else {
                    // Any code other than "0" is turned into a user message by
                    // AppUtil.getNetworkErrorMessage.
                    LoginNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The superclass handler runs first. The exception is only logged, and the caller
                // sees just the fixed message "网络异常".
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                LoginNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onFail(String message);

    public abstract void onOK(LoginRegisterEntity loginRegisterEntity);
}
