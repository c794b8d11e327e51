/*
 * Fetches the global parameter table with a GET. On code "0" it parses data into a
 * TotalParamsEntity, publishes it in the static Constants.totalParamsEntity, and saves the raw
 * JSON under the preference key preferences_key_parameter_data before calling onOK. Other codes go
 * through AppUtil.getNetworkErrorMessage. Transport errors are logged and reported as 网络异常.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.TotalParamsEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ParameterDataTableNetwork {

    public void request(Context mContext) {
        HttpParams params = new HttpParams();
        String url = UrlConstants.TOTAL_PARAMS;
        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(mContext) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData mJsonData = JsonData.create(result);
                String code = mJsonData.optString("code");

                if ("0".equals(code)) {
                    // The try covers parsing, the static write and the preference write. A
                    // malformed data field or a storage error therefore ends in onFail instead of
                    // escaping the callback.
                    try {
                        String totalParams = mJsonData.optString("data");

                        Gson mGson = new Gson();
                        TotalParamsEntity mTotalParamsEntity = mGson.fromJson(totalParams, TotalParamsEntity.class);
                        // The static is assigned before the preference write. If that write
                        // throws, Constants.totalParamsEntity already holds the new entity even
                        // though onFail is reported.
                        Constants.totalParamsEntity = mTotalParamsEntity;
                        
                        // Stores the unparsed JSON text of data, not the parsed entity.
                        AppUtil.sharedPreferencesPutString("preferences_key_parameter_data", totalParams);
                        ParameterDataTableNetwork.this.onOK();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ALogUtil.e(getClass().toString(), "参数获取异常=" + e);
                        ParameterDataTableNetwork.this.onFail("网络异常");
                    }
                } else {
                    ParameterDataTableNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                ParameterDataTableNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK();

    public abstract void onFail(String msg);
}
