/*
 * Posts a team id and name through HttpUtil and turns the raw response into onOK or onFail. Unlike
 * the BaseNetwork-based requests, it parses the response string itself. A "code" of "0" means
 * success, AppUtil.getNetworkErrorMessage maps any other code to a message, and transport errors
 * yield a fixed network-error message.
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

public abstract class SaveTeamNetwork {

    public abstract void onOK(String message);

    public abstract void onFail(String errorMessage);

    public void request(Context context, String team_id, String team_name) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("team_id", team_id);
        httpParams.put("team_name", team_name);
        String url = UrlConstants.SAVE_TEAM;
        HttpUtil.getInstance().post(this, url, httpParams, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String responseString, Call call, Response response) {
                JsonData jsonData = JsonData.create(responseString);
                String code = jsonData.optString("code");
                // Calling equals on the literal keeps this check null-safe. Any other value,
                // including an absent code, takes the failure branch.
                if ("0".equals(code)) {
                    SaveTeamNetwork.this.onOK("保存成功");
                } else {
                    SaveTeamNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent callback runs first, then the exception is logged. It is reduced to
                // the fixed "网络异常" (network error) message, so callers never receive the exception
                // itself.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                SaveTeamNetwork.this.onFail("网络异常");
            }
        });
    }
}
