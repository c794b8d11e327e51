/*
 * Deletes a resume by POSTing to a url the caller supplies, so one class serves several delete
 * endpoints. Code "0" reports the fixed text 删除成功 to onOK. Other codes are mapped through
 * AppUtil.getNetworkErrorMessage, and transport errors are logged and reported as 网络异常.
 */
package com.fenteno.enterprise.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：在系统/人才库中删除简历
 */

public abstract class ResumeDeleteNetwork {
    
    public void request(Context mContext, String urid, String id, String url) {
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty treats null and "" alike. Each of urid and id is sent only when it has
        // a value, so either, both or neither may be in the request.
        if (!TextUtils.isEmpty(urid)) {
            params.put("urid", urid);
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(mContext) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData mJsonData = JsonData.create(result);
                String code = mJsonData.optString("code");

                if ("0".equals(code)) {
                    ResumeDeleteNetwork.this.onOK("删除成功");
                } else {
                    ResumeDeleteNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback's onError runs before the failure is logged and passed on.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                ResumeDeleteNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(String msg);

    public abstract void onFail(String msg);
}
