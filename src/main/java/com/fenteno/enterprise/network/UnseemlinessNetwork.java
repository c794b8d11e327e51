/*
 * Posts a candidate record, identified by urid, to the UN_SUIT endpoint with a fixed check flag.
 * Only the response code decides the outcome: "0" calls onOK, any other code is mapped to a
 * message by AppUtil, and a transport error gives a fixed network-error message.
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
 * 不合适
 */
public abstract class UnseemlinessNetwork {
    public void request(Context context, String urid) {
        HttpParams params = new HttpParams();
        // check is always sent as the string "1", together with the given urid.
        params.put("check", "1");
        params.put("urid", urid);

        String url = UrlConstants.UN_SUIT;

        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData data = JsonData.create(s);
                String code = data.optString("code");
                // Only the exact string "0" is success; onOK carries no data.
                if ("0".equals(code)) {
                    UnseemlinessNetwork.this.onOK();
                } else {
                    String msg = AppUtil.getNetworkErrorMessage(code);
                    UnseemlinessNetwork.this.onFail(msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent handler runs first, then the exception is logged, then onFail gets
                // the fixed message.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                UnseemlinessNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK();

    public abstract void onFail(String errorMessage);
}
