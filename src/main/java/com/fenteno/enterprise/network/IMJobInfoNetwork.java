/*
 * Posts the accid and company_accid pair and parses the "data" object into an IMChatInfoEntity.
 * Empty data counts as success and calls onSucceed with null, so subclasses must accept a null
 * entity. A parse that yields null is reported as a network error. Request failures also discard
 * the server's message and always send the fixed network-error text.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.im.uikit.custom.IMChatInfoEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

public abstract class IMJobInfoNetwork {

    public void request(String accid, String company_accid) {
        String url = UrlConstants.IM_JOB_INFO;
        HttpParams params = new HttpParams();
        params.put("accid", accid);
        params.put("company_accid", company_accid);
        new BaseNetwork() {

            @Override
            public void onBaseOK(JsonData jsonData) {
                String strData = jsonData.optString("data");
                if (AppUtil.isEmptyNetworkInfo(strData)) {
                    // Here absence of data is a valid outcome, not a failure.
                    onSucceed(null);
                } else {
                    Gson gson = new Gson();
                    IMChatInfoEntity entity = gson.fromJson(strData, IMChatInfoEntity.class);
                    if (entity == null) {
                        onFail("网络异常");
                    } else {
                        onSucceed(entity);
                    }
                }
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                onFail("网络异常");
            }
        }.post(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onSucceed(IMChatInfoEntity serverCustomization);

    public abstract void onFail(String errorMessage);

}
