/*
 * Posts a phone number and verification code through an anonymous BaseNetwork. A successful
 * response becomes onOK with a fixed message, and any BaseNetwork failure becomes onFail with that
 * failure's message.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.UrlConstants;

/**
 * 向服务器请求
 */
public abstract class ChangPhoneNetwork {
    public void request(Context context, String phone, String code) {
        HttpParams params = new HttpParams();
        params.put("phone", phone, new boolean[0]);
        params.put("verify_code", code, new boolean[0]);

        String url = UrlConstants.USER_VERIFY_PHONE;
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData json) {
                // The response body is ignored; reaching onBaseOK is the only success signal.
                onOK("绑定手机成功");
            }

            @Override
            public void onBaseFail(String msg,Exception e) {
                // For server error codes e is null, so this logs "Exception=null".
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail(msg);
            }
        }.post(context, url, params);
    }

    public abstract void onOK(String msg);
    public abstract void onFail(String msg);
}
