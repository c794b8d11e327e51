package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

/**<p>Title: 保存常用语</p>
 * */
public abstract class CommonWordsSaveNetwork {

    /**
     * Both id and words are always sent. onOK carries nothing from the response, so callers that
     * need server values must reload them.
     */
    public void request(String id, String words) {
        String url = UrlConstants.COMMON_WORDS_SAVE;
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("words", words);
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                CommonWordsSaveNetwork.this.onOK();
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                CommonWordsSaveNetwork.this.onFail(errorMessage);
            }
        }.post(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onOK();
    public abstract void onFail(String message);
}
