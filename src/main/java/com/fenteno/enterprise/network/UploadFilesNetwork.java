/*
 * Uploads a single file as part of a POST to a caller-given URL, together with an ak parameter.
 * Success is judged by the boolean result field, not by a code. On success the url field of the
 * response is passed to onOK.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.HttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传文件
 */
public abstract class UploadFilesNetwork {
    public void request(Context context, String ak, String filePath, String url) {
        HttpParams params = new HttpParams();
        params.put("ak", ak);
        List<File> fileList = new ArrayList<>();
        // The list always holds exactly this one file; the path is not checked here.
        fileList.add(new File(filePath));
        HttpUtil.getInstance().uploadFiles(this, url, params, fileList, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData data = JsonData.create(s);
                // Unlike the code-based classes, this checks the boolean result field.
                if (data.optBoolean("result")) {
                    String outUpFileUrl = data.optString("url");
                    UploadFilesNetwork.this.onOK(outUpFileUrl);
                } else {
                    // On failure the server's own msg text is passed on, not a message looked up
                    // by code.
                    String message = data.optString("msg");
                    UploadFilesNetwork.this.onFail(message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport errors are logged and reported with a fixed network-error message,
                // separately from a false result.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                UploadFilesNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(String url);

    public abstract void onFail(String errorMessage);
}
