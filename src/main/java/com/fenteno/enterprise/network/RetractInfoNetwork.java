/*
 * Asks whether the resume identified by urid was retracted and why. It reads is_retracted and
 * retract_reason from data and passes both as raw strings to onSucceed. Failures pass
 * BaseNetwork's message to onFail.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

public abstract class RetractInfoNetwork {

    public void request(String urid) {
        String url = UrlConstants.RETRACT_INFO;
        HttpParams params = new HttpParams();
        params.put("urid", urid);
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData mData) {
                JsonData mJsonData = mData.optJson("data");
                // The flag is kept as text with no conversion to boolean, so callers compare the
                // string themselves.
                String isRetracted = mJsonData.optString("is_retracted");
                String retractReason = mJsonData.optString("retract_reason");

                RetractInfoNetwork.this.onSucceed(isRetracted, retractReason);
            }

            @Override
            public void onBaseFail(String msg, Exception e) {
                RetractInfoNetwork.this.onFail(msg);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onSucceed(String isRetracted, String retractReason);
    
    public abstract void onFail(String msg);
}
