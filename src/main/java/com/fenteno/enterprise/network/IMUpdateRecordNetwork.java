/*
 * Updates an existing call record, identified by id, with a state string and an integer yx_state.
 * It adds channelid only when that is non-empty. The response body is not read: any success calls
 * onSucceed, and a request failure forwards the server message to onFail.
 */
package com.fenteno.enterprise.network;

import android.text.TextUtils;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

public abstract class IMUpdateRecordNetwork {

    public void request(String id, String state, int yx_state, String channelid) {
        String url = UrlConstants.UPDATE_RECORD;

        HttpParams params = new HttpParams();
        params.put("id", id);
        if (!TextUtils.isEmpty(channelid)) {
            params.put("channelid", channelid);
        }
        params.put("state", state);
        params.put("yx_state", yx_state);

        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                onSucceed();
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                onFail(errorMessage);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onSucceed();

    public abstract void onFail(String errorMessage);
}
