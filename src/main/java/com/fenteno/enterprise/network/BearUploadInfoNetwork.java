/*
 * Fetches upload information with a GET that carries no parameters. Code "0" parses the data field
 * with Gson into an UploadInfoEntity and calls onOK. A non-zero code calls onFail with the mapped
 * message, and a transport error calls onFail("网络异常"). A subclass supplies both callbacks and
 * calls request(context).
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.UploadInfoEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传信息
 */
public abstract class BearUploadInfoNetwork {
    public void request(Context context) {
        // The parameter set stays empty; the request is made only from the URL.
        HttpParams params = new HttpParams();

        String url = UrlConstants.BEAR_UPLOAD_INFO;
        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData json = JsonData.create(result);
                String code = json.optString("code");

                if ("0".equals(code)) {
                    // Gson parsing is not wrapped in a try, so malformed data throws out of
                    // onSucceed rather than reaching onFail.
                    Gson gson = new Gson();
                    String data = json.optString("data");
                    UploadInfoEntity uploadInfoEntity = gson.fromJson(data, UploadInfoEntity.class);
                    onOK(uploadInfoEntity);
                } else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The superclass error handling runs before the failure is reported to the
                // subclass.
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }
        });
    }

    public abstract void onOK(UploadInfoEntity uploadInfoEntity);

    public abstract void onFail(String msg);
}
