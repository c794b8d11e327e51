/*
 * Saves a new team order by posting the team ids in the order given. A response code of "0" gives
 * a fixed success message, other codes are turned into messages by AppUtil, and a transport error
 * gives a fixed network-error message.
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

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 保存部门排序
 */
public abstract class TeamsSortNetwork {

    public void request(Context context, List<String> orderList) {
        HttpParams params = new HttpParams();
        // Every id goes under the single key team_ids[], in list order, so the list's order is the
        // order the server receives.
        params.putUrlParams("team_ids[]", orderList);

        String url = UrlConstants.TEAM_SORT;

        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData data = JsonData.create(s);
                String code = data.optString("code");
                // Only the exact code "0" counts as success; any other code is mapped to a message
                // by AppUtil.
                if ("0".equals(code)) {
                    TeamsSortNetwork.this.onOK("保存成功");
                } else {
                    String msg = AppUtil.getNetworkErrorMessage(code);
                    TeamsSortNetwork.this.onFail(msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent handler runs before the exception is logged and the fixed failure
                // message is sent.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                TeamsSortNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(String okMessage);

    public abstract void onFail(String errorMessage);
}
