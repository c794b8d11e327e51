/*
 * Sends a POST carrying the resume id "rid" to the extract-resume endpoint and reports only
 * success or failure. The body is parsed by hand: a "code" of "0" calls onOK with no payload. Any
 * other code becomes a message via AppUtil.getNetworkErrorMessage. Transport errors are logged and
 * reported with the fixed network-error text.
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

public abstract class ExtractResumeNetwork {

    public void request(Context context, String rid) {
        HttpParams params = new HttpParams();
        params.put("rid", rid);
        String url = UrlConstants.EXTRACT_RESUME;
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData jsonData = JsonData.create(s);
                String code = jsonData.optString("code");
                // Comparing from the literal side means a missing or null code falls to the
                // failure branch instead of throwing.
                if ("0".equals(code)) {
                    onOK();
                } else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }
        });
    }

    public abstract void onOK();

    public abstract void onFail(String errorMessage);
}
