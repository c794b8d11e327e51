/*
 * Fetches the server timestamp with a GET and hands it to onOK as a long. The value comes from
 * data.timestamp. An empty or missing field counts as failure with the fixed network-error
 * message, while a BaseNetwork failure passes its own message through.
 */
package com.fenteno.enterprise.network;

import android.text.TextUtils;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

public abstract class ServerTimeNetwork {

    public abstract void onOK(long serverTime);

    public abstract void onFail(String errorMessage);

    public void request() {
        HttpParams httpParams = new HttpParams();
        String url = UrlConstants.SERVER_TIME_STAMP;

        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                String timestamp = jsonData.optJson("data").optString("timestamp");
                if (TextUtils.isEmpty(timestamp)) {
                    ServerTimeNetwork.this.onFail("网络异常");
                } else {
                    // The string is parsed as-is, so "12345" becomes 12345L; no unit conversion
                    // happens here.
                    long serverTimeStamp = Long.valueOf(timestamp);
                    ServerTimeNetwork.this.onOK(serverTimeStamp);
                }
            }

            @Override
            public void onBaseFail(String message, Exception e) {
                ServerTimeNetwork.this.onFail(message);
            }
        }.get(AppUtil.getApplicationContext(), url, httpParams);
    }
}
