/*
 * Posts remark text for the record identified by rid and reports the result. Like SaveTeamNetwork,
 * it parses the raw response string itself. Code "0" calls the argument-less onOK, other codes go
 * through AppUtil.getNetworkErrorMessage, and transport errors become a fixed network-error
 * message after the parent callback and a log line.
 */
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

public abstract class SetRemarkNetwork {

    public abstract void onOK();

    public abstract void onFail(String errorInfo);

    public void request(Context context, String rid, String content) {
        HttpParams params = new HttpParams();
        // Both values are put unconditionally. Unlike in SavePersonInfoNetwork, empty strings are
        // sent rather than omitted.
        params.put("rid", rid);
        params.put("content", content);
        String url = UrlConstants.SET_REMARK;
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String responseString, Call call, Response response) {
                JsonData jsonData = JsonData.create(responseString);
                String code = jsonData.optString("code");
                // Only the exact string "0" counts as success; nothing else in the response body
                // is read.
                if ("0".equals(code)) {
                    SetRemarkNetwork.this.onOK();
                } else {
                    SetRemarkNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                SetRemarkNetwork.this.onFail("网络异常");
            }
        });
    }
}
