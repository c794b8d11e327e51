/*
 * Loads the package detail with a GET through HttpUtil and parses the raw response string itself
 * rather than going through BaseNetwork. On code "0", Gson turns the data field into a
 * PackageDetailEntity for onOK. Any other code is mapped to a message by
 * AppUtil.getNetworkErrorMessage and sent to onFail. Transport errors are logged and reported as
 * the fixed text 网络异常.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.PackageDetailEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

public abstract class PackageDetailNetwork {

    public void request(Context mContext) {
        HttpParams params = new HttpParams();
        String url = UrlConstants.PACKAGE_DETAIL;
        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(mContext) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData mJsonData = JsonData.create(result);
                String code = mJsonData.optString("code");

                // With the literal on the left, this check cannot throw even if code is null.
                if ("0".equals(code)) {
                    Gson mGson = new Gson();
                    // Gson returns null for an empty JSON string, so onOK can receive null if data
                    // is empty.
                    PackageDetailEntity mPackageDetailEntity = mGson.fromJson(mJsonData.optString("data"), PackageDetailEntity.class);
                    PackageDetailNetwork.this.onOK(mPackageDetailEntity);
                } else {
                    PackageDetailNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback's own error handling runs first, before the failure is logged
                // and passed to the subclass.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                PackageDetailNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(PackageDetailEntity mPackageDetailEntity);

    public abstract void onFail(String msg);
}
