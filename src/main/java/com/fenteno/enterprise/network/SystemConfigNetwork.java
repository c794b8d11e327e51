/*
 * Fetches the system configuration with a GET and caches it in two places before reporting
 * success. A non-empty "data" is parsed with Gson into the static Constants.systemConfigEntity and
 * also stored raw in shared preferences. onOK follows either way, so an empty data field still
 * counts as success but leaves both caches as they were.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.SystemConfigEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.UrlConstants;

public abstract class SystemConfigNetwork {

    public abstract void onOK();

    public abstract void onFail(String errorMessage);

    public void request() {
        String url = UrlConstants.SYSTEM_CONFIG;
        HttpParams httpParams = new HttpParams();
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                String dataStr = jsonData.optString("data");
                if (!AppUtil.isEmptyNetworkInfo(dataStr)) {
                    Gson gson = new Gson();
                    SystemConfigEntity systemConfigEntity = gson.fromJson(dataStr, SystemConfigEntity.class);
                    // Both caches are written before onOK, so code run from onOK already sees the
                    // new config.
                    Constants.systemConfigEntity = systemConfigEntity;
                    AppUtil.sharedPreferencesPutString("preferences_key_system_config", dataStr);
                }
                SystemConfigNetwork.this.onOK();
            }

            @Override
            public void onBaseFail(String message, Exception e) {
                // BaseNetwork's message is only logged; callers get the fixed network-error
                // message instead.
                ALogUtil.d(getClass().toString(), "" + message);
                SystemConfigNetwork.this.onFail("网络异常");
            }
        }.get(AppUtil.getApplicationContext(), url, httpParams);
    }
}
