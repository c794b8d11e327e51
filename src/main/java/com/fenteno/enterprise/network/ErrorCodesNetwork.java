/*
 * Downloads the server's error-code table with a GET via HttpUtil and caches it in two places: the
 * static Constants.errorCodesJsonData and shared preferences under "preferences_key_error_codes".
 * The response envelope is read here rather than through BaseNetwork. A "code" of "0" means
 * success. Any other code becomes a message through AppUtil.getNetworkErrorMessage and is sent to
 * onFail.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ErrorCodesNetwork {

    public void request(Context context) {
        HttpParams params = new HttpParams();
        String url = UrlConstants.ERROR_CODES;
        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData jsonData = JsonData.create(s);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    // The static field is assigned before the null check. A success response
                    // without a "data" object therefore replaces any earlier in-memory table with
                    // null, while the stored preference keeps its old value, and onOK still runs.
                    Constants.errorCodesJsonData = jsonData.optJson("data");
                    if (Constants.errorCodesJsonData != null) {
                        AppUtil.sharedPreferencesPutString("preferences_key_error_codes", Constants.errorCodesJsonData.toString());
                    }
                    onOK();
                } else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base handler runs first, then the exception is logged. The subclass always
                // gets the fixed network-error text, whatever the exception was.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }
        });
    }

    public abstract void onOK();

    public abstract void onFail(String errorMessage);
}
