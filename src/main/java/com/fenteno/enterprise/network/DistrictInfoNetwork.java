/*
 * Fetches the district list with a parameterless GET through BaseNetwork and hands the result to a
 * subclass, which overrides onOK and onFail before calling request. The "data" text is parsed with
 * GsonListUtil into AreaEntity items. A "data" value that AppUtil.isEmptyNetworkInfo rejects, or
 * one that parses to an empty list, goes to onFail with the fixed no-data message. So onOK only
 * ever receives a non-empty list.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.AreaEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

public abstract class DistrictInfoNetwork {

    public void request() {
        String url = UrlConstants.DISTRICT_INFO;

        HttpParams params = new HttpParams();

        // BaseNetwork routes a successful body to onBaseOK and any request failure to onBaseFail,
        // whose message is forwarded unchanged.
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                String strData = jsonData.optString("data");
                if (AppUtil.isEmptyNetworkInfo(strData)) {
                    onFail("暂无数据");
                    return;
                }
                Gson gson = new Gson();
                GsonListUtil<AreaEntity> listUtil = new GsonListUtil<>();
                List<AreaEntity> list = listUtil.getList(gson, strData, AreaEntity.class);
                // An empty array counts as a failure rather than a result, so subclasses never
                // have to handle a zero-length list in onOK.
                if (list.size() > 0) {
                    onOK(list);
                } else {
                    onFail("暂无数据");
                }
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                onFail(errorMessage);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onFail(String errorMessage);

    public abstract void onOK(List<AreaEntity> list);
}
