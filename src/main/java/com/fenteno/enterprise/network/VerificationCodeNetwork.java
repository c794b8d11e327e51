/*
 * Requests a verification code for a phone number by POST to a caller-given URL, sending the three
 * geetest values with it. On code "0" the whole parsed response goes to onOK. Otherwise onFail
 * gets both a readable message and the raw code, so callers can branch on the code.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取验证码
 */
public abstract class VerificationCodeNetwork {
    /**
     * url is chosen by the caller, so one class serves different code-sending endpoints.
     */
    public void request(final Context context, String phone, String url, String geetestChallenge, String geetestValidate, String geetestSeccode) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("geetest_challenge", geetestChallenge);
        params.put("geetest_validate", geetestValidate);
        params.put("geetest_seccode", geetestSeccode);
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData data = JsonData.create(s);
                String code = data.optString("code");
                if ("0".equals(code)) {
                    // The full JsonData is passed on, so callers can read any field of the
                    // response.
                    VerificationCodeNetwork.this.onOK(data);
                } else {
                    String msg = AppUtil.getNetworkErrorMessage(code);
                    // The raw code is passed alongside the AppUtil message.
                    VerificationCodeNetwork.this.onFail(msg, code);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport errors pass a null code and, unlike the other request classes, are not
                // logged here.
                VerificationCodeNetwork.this.onFail("网络异常", null);
            }
        });
    }

    public abstract void onOK(JsonData data);

    public abstract void onFail(String msg, String code);

}
