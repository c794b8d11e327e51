/*
 * Creates or fetches a user account with a GET that carries "uid" only when it is non-empty. The
 * "data" object must parse into an IMInfoEntity with a non-empty accid to count as success. Every
 * failure path sends the same fixed network-error text, including an empty body, a bad entity or a
 * request error.
 */
package com.fenteno.enterprise.network;

import android.text.TextUtils;

import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.IMInfoEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

public abstract class IMRegisterNetwork {

    public void request(String uid) {
        String url = UrlConstants.CREATE_USER;

        HttpParams params = new HttpParams();
        // Without a uid the request is sent with no parameters at all.
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                String strData = jsonData.optString("data");
                if (AppUtil.isEmptyNetworkInfo(strData)) {
                    onFail("网络异常");
                    return;
                }
                Gson gson = new Gson();
                IMInfoEntity entity = gson.fromJson(strData, IMInfoEntity.class);

                // An entity that parsed but lacks an accid is treated exactly like a parse
                // failure.
                if (entity == null || TextUtils.isEmpty(entity.getAccid())) {
                    onFail("网络异常");
                } else {
                    onSucceed(entity);
                }
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                onFail("网络异常");
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }


    public abstract void onSucceed(IMInfoEntity entity);

    public abstract void onFail(String errorMessage);
}
