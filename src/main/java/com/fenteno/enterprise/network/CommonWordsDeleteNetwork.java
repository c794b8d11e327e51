package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

/**<p>Title: 删除常用语</p>
 * */
public class CommonWordsDeleteNetwork {

    /**
     * Both outcomes are ignored, so the caller gets no signal and has to update its own list.
     */
    public void request(String id) {
        String url = UrlConstants.COMMON_WORDS_DELETE;
        HttpParams params = new HttpParams();
        params.put("id", id);

        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {

            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {

            }
        }.post(AppUtil.getApplicationContext(), url, params);
    }
}
