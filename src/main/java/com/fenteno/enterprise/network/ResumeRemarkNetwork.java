/*
 * Fetches the remarks for one resume rid with a GET. On code "0" it parses data.remarks into
 * RemarkEntity items for onOK. Other codes are mapped by AppUtil.getNetworkErrorMessage. Transport
 * errors are logged and reported as 网络异常.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.RemarkEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResumeRemarkNetwork {
    
    public void request(Context mContext, String rid) {
        HttpParams params = new HttpParams();
        params.put("rid", rid);
        String url = UrlConstants.RESUME_REMARK;
        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(mContext) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData mJsonData = JsonData.create(result);
                String code = mJsonData.optString("code");

                // The code is checked before data is touched, so a failed response never reaches
                // parsing.
                if ("0".equals(code)) {
                    JsonData mData = mJsonData.optJson("data");
                    String remarks = mData.optString("remarks");
                    
                    List<RemarkEntity> list;
                    // When AppUtil judges remarks empty, a fresh empty list is used instead of
                    // parsing, so onOK receives an empty list rather than null in that case.
                    if (AppUtil.isEmptyNetworkInfo(remarks)) {
                        list = new ArrayList<>();
                    } else {
                        Gson mGson = new Gson();
                        GsonListUtil<RemarkEntity> mlist = new GsonListUtil<>();
                        list = mlist.getList(mGson, remarks, RemarkEntity.class);
                    }
                    ResumeRemarkNetwork.this.onOK(list);
                } else {
                    ResumeRemarkNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback's own error handling runs before the failure is logged and
                // reported to the subclass.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                ResumeRemarkNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(List<RemarkEntity> list);

    public abstract void onFail(String msg);
}
