/*
 * Asks the server to unbind WeChat from the user identified by uid, then reloads the user's info
 * through MainInfoNetwork before reporting success. A response code of "0" leads to the reload.
 * Any other code, including a missing one, is mapped to a message by
 * AppUtil.getNetworkErrorMessage and goes to onFail. Success is reported only if the reload also
 * succeeds, so a failed reload ends in a network-error failure even after the server accepted the
 * unbind.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：微信解绑
 */

public abstract class WxUnbindingNetwork {

    public WxUnbindingNetwork() {
    }

    /**
     * uid is the only parameter sent; the endpoint is UrlConstants.UNBIND_WX.
     */
    public void request(Context mContext, String uid) {
        HttpParams params = new HttpParams();
        params.put("uid", uid, new boolean[0]);
        String url = UrlConstants.UNBIND_WX;

        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(mContext) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData jsonData = JsonData.create(result);
                String networkCode = jsonData.optString("code");
                // The code is compared as a string, so only a code that reads exactly "0" counts
                // as success.
                if ("0".equals(networkCode)) {
                    WxUnbindingNetwork.this.reloadUserInfo(mContext);
                } else {
                    String networkMsg = AppUtil.getNetworkErrorMessage(networkCode);
                    WxUnbindingNetwork.this.onFail(networkMsg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                WxUnbindingNetwork.this.onFail("网络异常");
            }
        });
    }

    /**
     * 重载用户信息
     */
    private void reloadUserInfo(Context context) {
        // The loaded entity is ignored, and the reload's own failure message is replaced with a
        // fixed network-error message.
        new MainInfoNetwork() {
            @Override
            public void onOK(UserInfoEntity entity) {
                WxUnbindingNetwork.this.onOK("微信解绑成功");
            }

            @Override
            public void onFail(String msg) {
                WxUnbindingNetwork.this.onFail("网络异常");
            }
        }.request(context);
    }

    public abstract void onOK(String msg);

    public abstract void onFail(String msg);
}
