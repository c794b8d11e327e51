/*
 * Fetches the announcement-bar item with a GET through BaseNetwork, sending target=1. It reads id,
 * title and content from the data object. It passes them to onOK only when AppUtil reports both id
 * and content as non-empty. A failed request is only logged, so the subclass gets no callback at
 * all in that case.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

/**
 * 功能描述：获取公告栏数据
 */

public abstract class NoticeNetwork {

    public void request() {
        String url = UrlConstants.ANNOUNCE_INFO;
        HttpParams params = new HttpParams();
        params.put("target", "1");
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData mData) {
                JsonData mJsonData = mData.optJson("data");
                String id = mJsonData.optString("id");
                String title = mJsonData.optString("title");
                String content = mJsonData.optString("content");

                // Title is not checked, so an announcement with an empty title still reaches onOK.
                // One missing its id or content is dropped silently, and a caller must not rely on
                // onOK to end a loading state.
                if (!AppUtil.isEmptyNetworkInfo(id)
                        && !AppUtil.isEmptyNetworkInfo(content)) {
                    NoticeNetwork.this.onOK(id, title, content);
                }
            }

            @Override
            public void onBaseFail(String msg, Exception e) {
                ALogUtil.d(getClass().toString(), "" + msg);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onOK(String id, String title, String content);
}
