/*
 * Shared GET/POST helper that subclasses, often anonymous ones, extend by implementing onBaseOK
 * and onBaseFail. Both get and post send through HttpUtil and map the outcome the same way. Code
 * "0" passes the whole parsed response to onBaseOK. An exception thrown inside onBaseOK is caught
 * and becomes onBaseFail("网络异常", e). A non-zero code gives onBaseFail with the mapped message and
 * a null exception. A transport error gives onBaseFail("网络异常", e). Callers can therefore tell
 * server-side rejections from local or network failures by whether the exception is null.
 */
package com.fenteno.enterprise.network;

import android.content.Context;
import android.util.Log;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用于简化网络请求写法
 */
public abstract class BaseNetwork {
    protected void get(Context context, String url, HttpParams params){
        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData json = JsonData.create(result);
                String code = json.optString("code");
                if ("0".equals(code)) {
                    // Only onBaseOK is wrapped, so a subclass's parsing error ends in onBaseFail
                    // instead of escaping the HTTP callback.
                    try {
                        onBaseOK(json);
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e(getClass().toString(), "" + Log.getStackTraceString(e));

                        onBaseFail("网络异常", e);
                    }
                } else {
                    // The null exception marks a server error code, as opposed to a thrown
                    // failure.
                    onBaseFail(AppUtil.getNetworkErrorMessage(code), null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onBaseFail("网络异常", e);
            }
        });
    }

    /**
     * Mirrors get exactly, except that the request goes out as POST.
     */
    protected void post(Context context, String url, HttpParams params){
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData json = JsonData.create(result);
                String code = json.optString("code");
                if ("0".equals(code)) {
                    try {
                        onBaseOK(json);
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e(getClass().toString(), "" + Log.getStackTraceString(e));

                        onBaseFail("网络异常", e);
                    }
                } else {
                    onBaseFail(AppUtil.getNetworkErrorMessage(code), null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onBaseFail("网络异常", e);
            }
        });
    }

    /**
     * Receives the full response JSON, including code, not just its data field.
     */
    public abstract void onBaseOK(JsonData json);
    /**
     * e is null when the server answered with a non-zero code, and non-null for network failures
     * or exceptions in onBaseOK.
     */
    public abstract void onBaseFail(String msg, Exception e);
}
