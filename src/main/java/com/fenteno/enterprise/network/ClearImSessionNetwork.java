package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

/**<p>Title: 清除IM会话</p>
 * */
public class ClearImSessionNetwork {

    /**
     * The result is only logged and no callback exists, so callers cannot tell whether the session
     * was cleared. accids is sent as one "accid" value, unchanged.
     */
    public void request(String accids) {
        HttpParams params = new HttpParams();
        params.put("accid", accids);
        String url = UrlConstants.CLEAR_IM_SESSION;

        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                ALogUtil.d(this.getClass().toString(), "清除聊天会话成功" + accids);
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                ALogUtil.e(this.getClass().toString(), "清除聊天会话失败" + accids);
            }
        }.post(AppUtil.getApplicationContext(), url, params);

    }
}
