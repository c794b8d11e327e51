/*
 * Requests one meeting's details by mid from UrlConstants.MEET_INFO through BaseNetwork, using the
 * application context. The data field is parsed into a MeetInfoEntity with Gson and handed to
 * onOK. BaseNetwork's failure message goes to onFail unchanged.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.MeetInfoEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

/**
 * 获取邀约信息
 */
@SuppressWarnings({"EmptyMethod", "WeakerAccess"})
public abstract class MeetInfoNetwork {

    public MeetInfoNetwork() {
    }

    public void request(String mid) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mid", mid);
        String url = UrlConstants.MEET_INFO;
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData resultData) {
                // If the data string is empty, Gson returns null, and that null is passed on to
                // onOK.
                MeetInfoEntity meetInfoEntity = new Gson().fromJson(resultData.optString("data"), MeetInfoEntity
                        .class);
                MeetInfoNetwork.this.onOK(meetInfoEntity);
            }

            @Override
            public void onBaseFail(String message, Exception e) {
                MeetInfoNetwork.this.onFail(message);
            }
        }.get(AppUtil.getApplicationContext(), url, httpParams);
    }

    public abstract void onFail(String message);

    public abstract void onOK(MeetInfoEntity meetInfoEntity);
}
