/*
 * Sends one urid to UrlConstants.MULTI_UN_SUIT as a GET through BaseNetwork, using the application
 * context. It signals plain completion through onOK, or passes BaseNetwork's message to onFail.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

/**
 * 多人拒绝网络请求
 */
@SuppressWarnings("EmptyMethod")
public abstract class MultiUnSuitNetwork {

    public MultiUnSuitNetwork() {

    }

    public void request(String urid) {
        String url = UrlConstants.MULTI_UN_SUIT;
        HttpParams configHttpParams = new HttpParams();
        configHttpParams.put("urid", urid);

        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData resultData) {
                // The result data is ignored, so onOK carries no payload.
                MultiUnSuitNetwork.this.onOK();
            }

            @Override
            public void onBaseFail(String message, Exception e) {
                // The exception is logged under this anonymous class's name before the message is
                // forwarded.
                ALogUtil.e(getClass().toString(),"Exception="+e);
                MultiUnSuitNetwork.this.onFail(message);
            }
        }.get(AppUtil.getApplicationContext(), url, configHttpParams);
    }

    public abstract void onFail(String message);

    public abstract void onOK();
}
