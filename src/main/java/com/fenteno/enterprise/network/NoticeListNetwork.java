/*
 * Fetches the notice list from UrlConstants.NOTICE with no parameters through BaseNetwork. The
 * info field of data is parsed into NewsMultiItemEntity objects and passed to onOK. As a side
 * effect it updates the shared Constants.noticeNumber for logged-in users. Empty info still
 * succeeds with an empty list, and only BaseNetwork failures reach onFail.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.NewsMultiItemEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取NoticeList
 */
@SuppressWarnings({"EmptyMethod", "WeakerAccess"})
public abstract class NoticeListNetwork {

    public NoticeListNetwork() {
    }

    public void request() {
        String url = UrlConstants.NOTICE;
        HttpParams httpParams = new HttpParams();
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData resultData) {
                JsonData jsonData = resultData.optJson("data");
                Gson gson = new Gson();
                String info = jsonData.optString("info");
                // For a logged-out user the global notice count keeps its previous value.
                if (AppUtil.isLogin()) {
                    Constants.noticeNumber = jsonData.optInt("notice_num_except_push");
                }
                if (!AppUtil.isEmptyNetworkInfo(info)) {
                    List<NewsMultiItemEntity> listNewsMultiItemEntity = new GsonListUtil<NewsMultiItemEntity>().getList(gson, info, NewsMultiItemEntity.class);
                    NoticeListNetwork.this.onOK(listNewsMultiItemEntity);
                } else {
                    // Info judged empty by AppUtil.isEmptyNetworkInfo yields a new empty list
                    // rather than null.
                    NoticeListNetwork.this.onOK(new ArrayList<NewsMultiItemEntity>());
                }
            }

            @Override
            public void onBaseFail(String message, Exception e) {
                // BaseNetwork's message is forwarded as is; the exception is not logged here.
                NoticeListNetwork.this.onFail(message);
            }
        }.get(AppUtil.getApplicationContext(), url, httpParams);
    }

    public abstract void onFail(String message);

    public abstract void onOK(List<NewsMultiItemEntity> listNewsMultiItemEntity);
}
