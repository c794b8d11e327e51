package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**<p>Title: 删除 备注</p>
 * */
public abstract class DelRemarkNetwork {

    /**
     * Sends a POST that deletes the remark with this id. Code "0" calls onOK, other codes go
     * through getNetworkErrorMessage, and transport errors report "网络异常" after the base onError
     * runs.
     */
    public void request(Context context, String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = UrlConstants.DEL_REMARK;
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData jsonData = JsonData.create(s);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    DelRemarkNetwork.this.onOK();
                } else {
                    DelRemarkNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(this.getClass().toString(), "Exception=" + e);
                DelRemarkNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK();
    public abstract void onFail(String message);
}
