/*
 * Requests the start-up ad with a GET and reports at most one ad. The raw response is parsed here.
 * Code "0" with a "data.ads" array whose first entry has at least one attach URL calls onOK with
 * that entry. Every other "0" response falls through to a single "no start ad" failure. Other
 * codes are mapped through AppUtil.getNetworkErrorMessage, and transport errors give the fixed
 * network-error message.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.StartAdEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StartAdNetwork {

    public abstract void onOK(StartAdEntity ads);

    public abstract void onFail(String errorMessage);

    public void request(Context context) {
        HttpParams params = new HttpParams();
        params.put("type", "1");
        String url = UrlConstants.GET_START_AD;
        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String responseString, Call call, Response response) {
                JsonData jsonData = JsonData.create(responseString);
                ALogUtil.d(getClass().toString(), "jsonData=" + jsonData);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    if (!AppUtil.isEmptyNetworkInfo(jsonData.optString("data"))) {
                        Gson gson = new Gson();

                        String adsStr = jsonData.optJson("data").optString("ads");
                        // Starts as an empty list, so the size check below still works when "ads"
                        // is absent.
                        List<StartAdEntity> adsList = new ArrayList<>();
                        if (!AppUtil.isEmptyNetworkInfo(adsStr)) {
                            GsonListUtil<StartAdEntity> gsonList = new GsonListUtil<>();
                            adsList = gsonList.getList(gson, adsStr, StartAdEntity.class);
                        }
                        // Only the first ad is considered. Worked: ads [A with no URLs, B with two
                        // URLs] still fails, because B is never checked.
                        if (adsList.size() > 0) {
                            List<String> adsUrlList = adsList.get(0).getAttach_urls();
                            if (adsUrlList != null && adsUrlList.size() > 0) {
                                StartAdNetwork.this.onOK(adsList.get(0));
                                // The return skips the shared failure call below; every "0" path
                                // that does not reach it ends in onFail.
                                return;
                            }
                        }
                    }
                    // Reached when data is empty, when ads is empty or missing, or when the first
                    // ad's URL list is null or empty ("没有开机广告", no start ad).
                    StartAdNetwork.this.onFail("没有开机广告");
                } else {
                    StartAdNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                StartAdNetwork.this.onFail("网络异常");
            }
        });
    }
}
