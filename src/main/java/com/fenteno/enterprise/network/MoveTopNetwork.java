/*
 * Pins a job to the top within a team by posting job_id and team_id to UrlConstants.MOVE_TOP. It
 * uses the same parameters and result handling as MoveTeamNetwork, but a different endpoint, and
 * it reports "置顶成功" on success. Other codes are mapped through AppUtil.getNetworkErrorMessage, and
 * transport errors become "网络异常".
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
 * 置顶适用方法
 */
@SuppressWarnings("EmptyMethod")
public abstract class MoveTopNetwork {

    public MoveTopNetwork() {
    }

    /**
     * Both ids are sent as given, with no null or empty checks.
     */
    public void request(Context context, String jobId, String teamId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("job_id", jobId);
        httpParams.put("team_id", teamId);
        String url = UrlConstants.MOVE_TOP;
        HttpUtil.getInstance().post(this, url, httpParams, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String jsonString, Call call, Response response) {
                JsonData jsonData = JsonData.create(jsonString);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    // Nothing in the response body beyond code is read.
                    MoveTopNetwork.this.onOK("置顶成功");
                } else {
                    MoveTopNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The exception is only logged, and the caller receives the fixed message.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                MoveTopNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onFail(String message);

    public abstract void onOK(String message);
}
