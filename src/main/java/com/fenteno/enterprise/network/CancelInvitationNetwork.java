/*
 * Cancels an interview invitation by posting its meet id as mid with del set to "0". Only the
 * response code matters. Code "0" calls onOK with no payload, a non-zero code calls onFail with
 * the mapped message, and a transport error calls onFail("网络异常"). A subclass supplies both
 * callbacks and calls request(context, meetId).
 */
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

/**
 * 取消邀请面试
 */
public abstract class CancelInvitationNetwork {
    public void request(Context context, String meetId) {
        HttpParams params = new HttpParams();
        params.put("del", "0", new boolean[0]);// 0不删除，1删除
        params.put("mid", meetId, new boolean[0]);

        String url = UrlConstants.MEET_CANCEL;
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData json = JsonData.create(result);
                String code = json.optString("code");

                // Nothing from the response body is read on success; the outcome rests solely on
                // code.
                if ("0".equals(code)) {
                    onOK();
                } else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The superclass error handling runs first, then the single failure callback.
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }
        });
    }

    public abstract void onOK();

    public abstract void onFail(String msg);
}
