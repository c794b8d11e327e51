/*
 * Asks the server whether an app update exists by sending the version name, platform "android" and
 * type "2". A subclass implements the three callbacks and calls request(context). Exactly one
 * callback runs per response. Code "0" with data.update equal to 1 parses data.info into an
 * AppUpdateInfoEntity and calls onAppUpdate. Any other "0" response calls onNew. A non-zero code
 * calls onFail with the mapped message, and a transport error calls onFail("网络异常").
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.AppUpdateInfoEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**
 * APP 更新信息
 */
public abstract class AppUpdateInfoNetwork {
    public void request(Context context) {
        HttpParams params = new HttpParams();
        params.put("ver", AppUtil.getVersionName(), new boolean[0]);
        params.put("platform", "android", new boolean[0]);
        params.put("type", "2", new boolean[0]);

        String url = UrlConstants.GET_UPDATE_INFO;
        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData json = JsonData.create(result);
                String code = json.optString("code");

                if ("0".equals(code)) {
                    // When data is judged empty, control falls through to onNew, so an empty
                    // payload counts as "already latest" rather than a failure.
                    if (!AppUtil.isEmptyNetworkInfo(json.optString("data"))) {
                        JsonData dataJson = json.optJson("data");
                        int isUpdate = dataJson.optInt("update");

                        // A missing update key reads as 0, so only an explicit 1 means an update
                        // is offered.
                        if (isUpdate == 1) {
                            String appInfo = dataJson.optString("info");
                            Gson gson = new Gson();
                            AppUpdateInfoEntity appUpdateInfoEntity = gson.fromJson(appInfo, AppUpdateInfoEntity.class);

                            onAppUpdate(appUpdateInfoEntity);
                            // Returning here keeps onNew from also firing after onAppUpdate.
                            return;
                        }
                    }

                    onNew("当前APP已是最新版本");
                } else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The superclass error handling runs first, then exactly one failure callback.
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }
        });
    }

    public abstract void onAppUpdate(AppUpdateInfoEntity appUpdateInfoEntity);

    public abstract void onNew(String msg);

    public abstract void onFail(String msg);
}
