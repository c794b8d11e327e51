/*
 * Fetches the meet_cancelled value for one meeting id from UrlConstants.MEET_CANCEL_INFO through
 * BaseNetwork, using the application context. The value goes to onSucceed as a string, and
 * BaseNetwork's failure message goes to onFail.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

/**
 * 获取放弃原因
 */
@SuppressWarnings({"EmptyMethod"})
public abstract class MeetCancelInfoNetwork {

    public MeetCancelInfoNetwork() {
    }

    public void request(String mid) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mid",mid);
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData resultData) {
                // The value is read from inside the nested data object. A missing field reaches
                // onSucceed as whatever optString yields, not as a failure.
                MeetCancelInfoNetwork.this.onSucceed(resultData.optJson("data").optString("meet_cancelled"));
            }

            @Override
            public void onBaseFail(String message, Exception e) {
                MeetCancelInfoNetwork.this.onFail(message);
            }
        }.get(AppUtil.getApplicationContext(), UrlConstants.MEET_CANCEL_INFO, httpParams);
    }

    public abstract void onFail(String message);

    public abstract void onSucceed(String meetCancel);
}
