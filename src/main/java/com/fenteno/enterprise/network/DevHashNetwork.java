package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**<p>Title: 获取 有关设备的hash值</p>
 * */
public abstract class DevHashNetwork {

    /**
     * Sends a GET with no parameters. On code "0" the "dev_hash" field from "data" is passed to
     * onOK.
     */
    public void request(Context context) {
        HttpParams params = new HttpParams();
        String url = UrlConstants.DEV_HASH;
        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData jsonData = JsonData.create(s);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    JsonData jsonDataData = jsonData.optJson("data");
                    String devHash = jsonDataData.optString("dev_hash");
                    // Only null is rejected here, so an empty string still goes to onOK.
                    if (devHash != null) {
                        DevHashNetwork.this.onOK(devHash);
                    } else {
                        DevHashNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                    }
                } else {
                    DevHashNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The base callback's onError has already run. Every transport error is then
                // reported with the fixed "网络异常" text.
                ALogUtil.e(this.getClass().toString(), "Exception=" + e);
                DevHashNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(String devHash);
    public abstract void onFail(String message);
}
