package com.fenteno.enterprise.network;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**<p>Title: 检查状态</p>
 * */
public abstract class CheckStateNetwork {

    /**
     * Sends a GET with no parameters. A "code" of "0" calls onOK. Any other code passes the
     * server's own "message" to onFail, so it is not mapped through getNetworkErrorMessage.
     */
    public void request() {
        String url = UrlConstants.CHECK_STATE;
        HttpParams params = new HttpParams();
        HttpUtil.getInstance().get(this, url, params,new OKHttpStringCallback(AppUtil.getApplicationContext()) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData jsonData = JsonData.create(s);

                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    CheckStateNetwork.this.onOK();
                } else {
                    CheckStateNetwork.this.onFail(jsonData.optString("message"));
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback's onError runs first. Every transport error is then reported
                // with the fixed "网络异常" text.
                super.onError(call, response, e);
                ALogUtil.e(this.getClass().toString(), "Exception=" + e);
                CheckStateNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK();

    public abstract void onFail(String message);
}
