/*
 * Tells the server that a message was opened by sending its id with GET through BaseNetwork. The
 * response body is not read; only success or failure is passed on.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.UrlConstants;

/**
 * 消息打开
 */
public abstract class TidingsOpenNetwork {
    public void request(Context context, String id) {
        String url = UrlConstants.TIDINGS_OPEN;
        HttpParams params = new HttpParams();
        params.put("id", id);
        // Uses the caller's context, whereas the list and filter requests pass the application
        // context.
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonObject) {
                // onOK carries no data because nothing in the response is needed.
                TidingsOpenNetwork.this.onOK();
            }

            @Override
            public void onBaseFail(String errMessage, Exception e) {
                TidingsOpenNetwork.this.onFail(errMessage);
            }
        }.get(context, url, params);
    }

    public abstract void onOK();

    public abstract void onFail(String errorMessage);
}
