/*
 * Requests the phone details for a resume id "rid" with a GET through BaseNetwork. The "data"
 * object is turned into a PhoneInfoEntity via AppUtil.getJson. An empty "data" string is reported
 * as a network error rather than as no data. Otherwise the parsed entity goes to onOK without a
 * further null check.
 */
package com.fenteno.enterprise.network;

import android.text.TextUtils;

import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.PhoneInfoEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

public abstract class GetPhoneNetwork {

    public void request(String rid) {
        HttpParams params = new HttpParams();
        params.put("rid", rid);
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                String str = jsonData.optString("data");
                // Only null or zero-length text is rejected here; any non-empty value goes on to
                // parsing.
                if (TextUtils.isEmpty(str)) {
                    //网络异常
                    onFail("网络异常");
                    return;
                }
                Gson gson = new Gson();
                PhoneInfoEntity phoneInfoEntity = AppUtil.getJson(gson, str, PhoneInfoEntity.class);
                onOK(phoneInfoEntity);
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                onFail(errorMessage);
            }
        }.get(AppUtil.getApplicationContext(), UrlConstants.GET_PHONE, params);
    }

    public abstract void onFail(String errorMessage);

    public abstract void onOK(PhoneInfoEntity phoneInfoEntity);
}
