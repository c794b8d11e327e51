/*
 * Fetches the current Wx binding state with a parameterless GET via HttpUtil, reading the response
 * envelope itself instead of using BaseNetwork. On code "0" the "data" string is parsed directly
 * into a WxBindInfoEntity with Gson and passed to onOK. Other codes map to a message through
 * AppUtil.getNetworkErrorMessage. Transport errors are logged and reported with the fixed
 * network-error text.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.WxBindInfoEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GetWxBindInfoNetwork {

    public void request(Context context) {
        HttpParams params = new HttpParams();

        String url = UrlConstants.GET_WX_BIND_INFO;

        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData jsonData = JsonData.create(s);
                String code = jsonData.optString("code");

                if ("0".equals(code)) {
                    //成功返回
                    String strData = jsonData.optString("data");
                    Gson gson = new Gson();
                    // Gson returns null for null or empty input, so a success response without
                    // "data" reaches onOK as a null entity.
                    WxBindInfoEntity entity = gson.fromJson(strData, WxBindInfoEntity.class);
                    onOK(entity);
                } else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }
        });
    }

    public abstract void onOK(WxBindInfoEntity wxBindInfoEntity);

    public abstract void onFail(String errorMessage);
}
