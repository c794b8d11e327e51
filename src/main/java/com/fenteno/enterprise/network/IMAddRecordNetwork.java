/*
 * Creates a call record for the given cid, uid and rid, adding urid and meetid only when they are
 * non-empty, and reads back the new record's id. A usable id is stored in the static
 * Constants.videoCallId before onSucceed runs. An id rejected by AppUtil.isEmptyNetworkInfo is
 * reported with the fixed no-data message.
 */
package com.fenteno.enterprise.network;

import android.text.TextUtils;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.UrlConstants;

public abstract class IMAddRecordNetwork {

    public void request(String cid, String uid, String rid, String urid, String meetid) {
        String url = UrlConstants.ADD_RECORD;

        HttpParams params = new HttpParams();
        params.put("cid", cid);
        params.put("uid", uid);
        params.put("rid", rid);
        if (!TextUtils.isEmpty(urid)) {
            params.put("urid", urid);
        }
        if (!TextUtils.isEmpty(meetid)) {
            params.put("meetid", meetid);
        }
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                String id = jsonData.optJson("data").optString("id");
                if (AppUtil.isEmptyNetworkInfo(id)) {
                    onFail("暂无数据");
                } else {
                    // Set before the callback, so code triggered from onSucceed already reads the
                    // new id from Constants.
                    Constants.videoCallId = id;
                    onSucceed(id);
                }
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                onFail(errorMessage);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onSucceed(String id);

    public abstract void onFail(String errorMessage);
}
