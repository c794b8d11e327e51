/*
 * Puts a job back on the shelf by posting its id to the up-shelf endpoint. Only code "0" leads to
 * onOK with a fixed success message. Other codes pass through AppUtil's message lookup, and a
 * transport error gives a generic network-error reason.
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

public abstract class JobUpShelfNetwork {

    public void request(Context context, String jobId){
        HttpParams params = new HttpParams();
        params.put("job_id", jobId);

        String url = UrlConstants.UP_SHELF;
        HttpUtil httpUtil = HttpUtil.getInstance();

        httpUtil.post(JobUpShelfNetwork.this, url, params, new OKHttpStringCallback(context){
            @Override
            public void onSucceed(String strJson, Call call, Response response) {
                JsonData json = JsonData.create(strJson);
                String code = json.optString("code");

                // The code is compared as a string, and any value other than "0", including a
                // missing one, counts as failure.
                if("0".equals(code)){
                    onOK("上架成功");
                } else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback runs before the error is logged and reported.
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }
        });
    }

    public abstract void onOK(String message);

    public abstract void onFail(String reason);

}
