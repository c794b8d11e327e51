/*
 * Deletes one job by posting its id, and maps the reply to onOK with a fixed success message or to
 * onFail with a reason. The instance itself is handed to HttpUtil together with the request.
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

public abstract class JobDeleteNetwork {

    public void request(Context context, String jobId){
        HttpParams params = new HttpParams();
        params.put("job_id", jobId);

        String url = UrlConstants.JOB_DELETE;
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.post(JobDeleteNetwork.this, url, params, new OKHttpStringCallback(context){
            @Override
            public void onSucceed(String strJson, Call call, Response response) {
                JsonData json = JsonData.create(strJson);
                // The code is compared as a string. Only "0" counts as success, and any other
                // value, including a missing code, is turned into a readable message by AppUtil.
                String code = json.optString("code");

                if("0".equals(code)){
                    onOK("删除成功");
                } else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback runs first. The exception is then logged, and the caller gets
                // a generic network-error message instead of the exception.
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }
        });
    }

    public abstract void onOK(String message);

    public abstract void onFail(String reason);

}
