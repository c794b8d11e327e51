/*
 * Deletes a team by posting its team_id and reports the outcome to the subclass. A response code
 * of "0" gives a fixed success message, any other code is turned into a message by AppUtil, and a
 * transport error gives a fixed network-error message.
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

/**
* 删除部门
*/
public abstract class TeamDeleteNetwork {
    public void request(Context context, String teamId) {
        HttpParams params = new HttpParams();
        params.put("team_id", teamId);

        String url = UrlConstants.TEAM_DELETE;

        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData data = JsonData.create(s);
                String code = data.optString("code");
                // Only the exact string "0" counts as success; every other code goes to the error
                // branch.
                if ("0".equals(code)) {
                    TeamDeleteNetwork.this.onOK("删除成功");
                } else {
                    // The server's code is passed to AppUtil, and onFail receives the readable
                    // text rather than the raw code.
                    String msg = AppUtil.getNetworkErrorMessage(code);
                    TeamDeleteNetwork.this.onFail(msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent handler runs first, then the exception is logged, then onFail gets a
                // fixed message instead of any server text.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                TeamDeleteNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(String okMessage);

    public abstract void onFail(String errorMessage);
}
