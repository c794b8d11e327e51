/*
 * Loads a resume's detail from UrlConstants.PREVIEW and then a PackageDetailEntity through
 * PackageDetailNetwork, reporting both together to onOK. The two requests run one after the other,
 * and the parsed resume is held in the second callback until the package arrives. A failure in
 * either request ends in onFail. Server code 30306 is singled out and sent to onResumeWithdraw
 * with the server's own message.
 */
package com.fenteno.enterprise.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.PackageDetailEntity;
import com.fenteno.enterprise.entity.ResumeDetailEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取简历详情
 */
@SuppressWarnings("EmptyMethod")
public abstract class MyResumeNetwork {

    public MyResumeNetwork() {
    }

    /**
     * rid is always sent. urId, midValue and isFrom are added as urid, mid and is_from_im only
     * when non-empty. For example, rid "7" with the other three empty sends just rid.
     */
    public void request(final Context context, String rid, String urId, String midValue, String isFrom) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("rid", rid);
        if (!TextUtils.isEmpty(urId)) {
            httpParams.put("urid", urId);
        }
        if (!TextUtils.isEmpty(midValue)) {
            httpParams.put("mid", midValue);
        }
        if (!TextUtils.isEmpty(isFrom)) {
            httpParams.put("is_from_im", isFrom);
        }
        String url = UrlConstants.PREVIEW;
        HttpUtil.getInstance().get(this, url, httpParams, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String jsonString, Call call, Response response) {
                JsonData jsonData = JsonData.create(jsonString);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    JsonData dataJsonData = jsonData.optJson("data");
                    // The data object is serialised back to a string with toString before Gson
                    // parses it into a ResumeDetailEntity.
                    final ResumeDetailEntity resumeDetailEntity = new Gson().fromJson(dataJsonData.toString(),
                            ResumeDetailEntity.class);
                    loadPackageDetail(context, resumeDetailEntity);
                } else if("30306".equals(code)){
                    MyResumeNetwork.this.onResumeWithdraw(jsonData.optString("message"));
                }else {
                    MyResumeNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                MyResumeNetwork.this.onFail("网络异常");
            }
        });
    }

    /**
     * The package request takes only the context and no resume fields. Its failure fails the whole
     * load even though the resume was already parsed.
     */
    private void loadPackageDetail(Context context, final ResumeDetailEntity resumeDetailEntity) {
        new PackageDetailNetwork() {
            @Override
            public void onOK(PackageDetailEntity packageDetailEntity) {
                MyResumeNetwork.this.onOK(resumeDetailEntity, packageDetailEntity);
            }

            @Override
            public void onFail(String message) {
                MyResumeNetwork.this.onFail(message);
            }
        }.request(context);
    }

    public abstract void onOK(ResumeDetailEntity resumeDetailEntity, PackageDetailEntity packageDetailEntity);

    public abstract void onFail(String message);

    /**
     * Called only for code 30306, as an alternative to both onOK and onFail.
     */
    public abstract void onResumeWithdraw(String message);
}
