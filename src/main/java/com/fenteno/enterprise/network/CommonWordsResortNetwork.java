package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

/**<p>Title: 常用语排序</p>
 * */
public class CommonWordsResortNetwork {

    /**
     * ids is sent as a single string, unchanged. The result is only logged and no callback exists.
     */
    public void request(String ids) {
        String url = UrlConstants.COMMON_WORDS_RESORT;
        HttpParams params = new HttpParams();
        params.put("ids", ids);
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                ALogUtil.d(this.getClass().toString(), "常用语排序成功");
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                ALogUtil.d(this.getClass().toString(), "常用语排序失败" + "  " + errorMessage);
            }
        }.post(AppUtil.getApplicationContext(), url, params);
    }
}
