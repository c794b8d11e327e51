/*
 * Posts the old and new password. On code "0" it reads data.token, stores it both in
 * Constants.TOKEN and in shared preferences under "preferences_key_token", and then calls onOK. A
 * non-zero code calls onFail with the mapped message, and a transport error calls onFail("网络异常").
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改密码
 */
public abstract class ChangePasswordNetwork {
    public void request(Context context, String oldPwd, String newPwd) {
        HttpParams params = new HttpParams();
        params.put("old_pwd", oldPwd, new boolean[0]);
        params.put("new_pwd", newPwd, new boolean[0]);

        String url = UrlConstants.MOD_PASSWORD;
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData json = JsonData.create(result);
                String code = json.optString("code");

                if ("0".equals(code)) {
                    String token = json.optJson("data").optString("token");
                    // The in-memory and persisted tokens are updated together, so they stay equal
                    // after a successful change.
                    if (token != null) {
                        Constants.TOKEN = token;
                        AppUtil.sharedPreferencesPutString("preferences_key_token", Constants.TOKEN);
                    }
                    // onOK fires on code "0" whether or not a token was stored.
                    onOK("密码修改成功");
                }else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }
        });
    }

    public abstract void onOK(String msg);
    public abstract void onFail(String msg);
}
