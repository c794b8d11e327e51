/*
 * Exchanges a WeChat OAuth authorization code for an access token, then uses that token and the
 * returned openid to fetch the user's WeChat profile. The two GET requests are chained: only a
 * token response that parses and carries a non-empty openid starts the profile request. Either
 * step can end the chain, so a subclass learns the outcome through onOK with the parsed profile or
 * through onFail with a message. The subclass implements both callbacks, which are invoked from
 * inside the HTTP callbacks.
 */
package com.fenteno.enterprise.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.WxAccessTokenEntity;
import com.fenteno.enterprise.entity.WxUserInfoEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.HttpUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：第二步：通过code获取access_token，然后根据access_token获取用户微信信息
 */

public abstract class WxAccessTokenNetwork {

    public WxAccessTokenNetwork() {
    }

    /**
     * Starts step one; code is sent as the authorization code along with the app credentials and
     * the authorization_code grant type.
     */
    public void request(Context mContext, String code) {
        HttpParams params = new HttpParams();
        params.put("appid", "YOUR_WX_APP_ID", new boolean[0]);
        params.put("secret", "YOUR_WX_APP_SECRET", new boolean[0]);
        params.put("code", code, new boolean[0]);
        params.put("grant_type", "authorization_code", new boolean[0]);

        // The anonymous callback has no state of its own and forwards every outcome to the outer
        // instance through WxAccessTokenNetwork.this.
        HttpUtil.getInstance().get(this, "https://api.weixin.qq.com/sns/oauth2/access_token", params, new OKHttpStringCallback(mContext) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                Gson gson = new Gson();
                try {
                    // Malformed JSON makes Gson throw, which the catch below turns into the fixed
                    // data-error failure instead of letting it propagate.
                    WxAccessTokenEntity entity = gson.fromJson(result, WxAccessTokenEntity.class);
                    // Gson returns null for an empty body, so an empty response ends here.
                    if (entity == null) {
                        WxAccessTokenNetwork.this.onFail("数据异常");
                    } else {
                        // An empty or missing openid counts as failure, and the entity's errmsg is
                        // passed to onFail unchanged, even if it is null.
                        if (TextUtils.isEmpty(entity.getOpenid())) {
                            WxAccessTokenNetwork.this.onFail(entity.getErrmsg());
                        } else {
                            // This is the only path that continues to step two, and it reuses the
                            // same Context.
                            WxAccessTokenNetwork.this.loadWxUserInfo(mContext, entity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WxAccessTokenNetwork.this.onFail("数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback handles the error first; then the exception is logged and a
                // fixed network-error message is reported.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                WxAccessTokenNetwork.this.onFail("网络异常");
            }
        });
    }

    /**
     * 加载微信用户信息
     */
    private void loadWxUserInfo(Context mContext, WxAccessTokenEntity e) {
        // Step two sends the token and openid taken from the step-one entity.
        HttpParams params = new HttpParams();
        params.put("access_token", e.getAccess_token(), new boolean[0]);
        params.put("openid", e.getOpenid(), new boolean[0]);

        HttpUtil.getInstance().get(this, "https://api.weixin.qq.com/sns/userinfo", params, new OKHttpStringCallback(mContext) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                Gson gson = new Gson();
                try {
                    WxUserInfoEntity entity = gson.fromJson(result, WxUserInfoEntity.class);
                    if (entity == null) {
                        WxAccessTokenNetwork.this.onFail("数据异常");
                    } else {
                        // Success here depends on a non-empty unionid, not openid, so a profile
                        // without unionid is reported as a failure with its errmsg.
                        if (TextUtils.isEmpty(entity.getUnionid())) {
                            WxAccessTokenNetwork.this.onFail(entity.getErrmsg());
                        } else {
                            // This is the only success exit of the whole two-step chain.
                            WxAccessTokenNetwork.this.onOK(entity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WxAccessTokenNetwork.this.onFail("数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                WxAccessTokenNetwork.this.onFail("网络异常");
            }
        });
    }

    /**
     * Called only after both requests have succeeded, with the parsed profile.
     */
    public abstract void onOK(WxUserInfoEntity entity);

    /**
     * Called with the server's errmsg, or with a fixed data-error or network-error message, from
     * either step.
     */
    public abstract void onFail(String msg);
}
