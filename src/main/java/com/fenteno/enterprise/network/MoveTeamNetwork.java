/*
 * Moves one job into a chosen team by posting job_id and team_id to UrlConstants.MOVE_TEAM. On
 * code "0" it reports the fixed text "修改成功" to onOK. Any other code gets a message from
 * AppUtil.getNetworkErrorMessage, and a transport error gives "网络异常".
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
 * 移动职位
 */
@SuppressWarnings("EmptyMethod")
public abstract class MoveTeamNetwork {

    public MoveTeamNetwork() {
    }

    /**
     * teamIdSelect is sent as team_id. Neither id is checked for null or empty before the post.
     */
    public void request(Context context, String jobId, String teamIdSelect) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("job_id", jobId);
        httpParams.put("team_id", teamIdSelect);
        String url = UrlConstants.MOVE_TEAM;
        HttpUtil.getInstance().post(this, url, httpParams, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String jsonString, Call call, Response response) {
                JsonData jsonData = JsonData.create(jsonString);
                String code = jsonData.optString("code");
                // Only the code is read; anything else in the response body is ignored.
                if ("0".equals(code)) {
                    MoveTeamNetwork.this.onOK("修改成功");
                } else {
                    MoveTeamNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The exception is logged but not passed on, so the subclass sees only the fixed
                // message.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                MoveTeamNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onFail(String message);

    public abstract void onOK(String message);
}
