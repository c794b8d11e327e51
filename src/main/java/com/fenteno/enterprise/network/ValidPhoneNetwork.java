/*
 * Checks a company name and phone number by POST to the PWD_REQUEST endpoint. Only the response
 * code decides the outcome: "0" calls onOK with no data, any other code becomes an AppUtil
 * message, and a transport error gives a fixed network-error message.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 验证公司名称与手机号
 */
public abstract class ValidPhoneNetwork {
    public void request(Context context, String companyName, String phone) {
        HttpParams params = new HttpParams();
        // The server field names are companyname and phone.
        params.put("companyname", companyName);
        params.put("phone", phone);

        String url = UrlConstants.PWD_REQUEST;

        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData data = JsonData.create(s);
                String code = data.optString("code");
                // Only the exact string "0" is success; nothing else from the response is passed
                // on.
                if ("0".equals(code)) {
                    ValidPhoneNetwork.this.onOK();
                } else {
                    // Non-zero codes are mapped to readable text by AppUtil.
                    String message = AppUtil.getNetworkErrorMessage(code);
                    ValidPhoneNetwork.this.onFail(message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent handler runs first, then the exception is logged, then onFail is
                // called.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                ValidPhoneNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK();

    public abstract void onFail(String errorMessage);
}
