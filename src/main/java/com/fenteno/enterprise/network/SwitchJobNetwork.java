/*
 * Posts a job id and rid to switch the job, then passes back the "accid" read from data. Any
 * BaseNetwork failure is reduced to the fixed network-error message, and the message and exception
 * BaseNetwork provides are discarded.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

public abstract class SwitchJobNetwork {

    public abstract void onSucceed(String accid);

    public abstract void onFail(String errorMessage);

    public void request(String job_id, String rid) {
        String url = UrlConstants.SWITCH_JOB;
        HttpParams httpParams = new HttpParams();
        httpParams.put("job_id", job_id);
        httpParams.put("rid", rid);
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                // accid is not checked for emptiness; whatever optString yields is passed on as a
                // success.
                String accid = jsonData.optJson("data").optString("accid");
                SwitchJobNetwork.this.onSucceed(accid);
            }

            @Override
            public void onBaseFail(String message, Exception e) {
                SwitchJobNetwork.this.onFail("网络异常");
            }
        }.post(AppUtil.getApplicationContext(), url, httpParams);
    }
}
