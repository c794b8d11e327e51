package com.fenteno.enterprise.network;

import android.text.TextUtils;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;

/**
 * <p>Title: 检查同名</p>
 * */
public abstract class CheckSameNameNetwork {

    /**
     * Blank or null companyname and account are left out of the request, so either field can be
     * checked on its own.
     */
    public void request(String reqUrl ,String companyname ,String account) {
        String url = reqUrl;
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(companyname)) {
            params.put("companyname", companyname);
        }
        if (!TextUtils.isEmpty(account)) {
            params.put("account", account);
        }
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                JsonData jd_data = jsonData.optJson("data");
                // Only the exact string "1" counts as a duplicate name. Any other value, or a
                // missing field, reports the name as not taken.
                boolean isSame = "1".equals(jd_data.optString("issame"));
                String message = jd_data.optString("message");
                CheckSameNameNetwork.this.onOK(isSame, message);
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                ALogUtil.e(this.getClass().toString(), "Exception=" + e);
                CheckSameNameNetwork.this.onFail(errorMessage);
            }
        }.post(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onOK(boolean isSameName, String message);

    public abstract void onFail(String message);
}
