/*
 * Logs in with a unionid by GET and routes the result three ways. Code "0" hands the data string
 * to LoginRegisterAfter, whose result becomes onOK or onFail. Code 20115 calls unboundWx. Any
 * other code or a transport error calls onFail.
 */
package com.fenteno.enterprise.network;

import android.app.Activity;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.LoginRegisterEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.wrapperclass.LoginRegisterAfter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * unionid登录
 */
public abstract class UnionidLoginNetwork {
    public void request(Activity activity, String unionid) {
        HttpParams params = new HttpParams();
        params.put("unionid", unionid);

        String url = UrlConstants.WX_UNIONID_LOGIN;
        // Sent as GET with unionid as the only parameter.
        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(activity) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                final JsonData jsonData = JsonData.create(s);
                final String code = jsonData.optString("code");
                // Code "0" does not finish the login here: checkUserInfo processes the data string
                // first, and only its result reaches onOK or onFail.
                if ("0".equals(code)) {
                    new LoginRegisterAfter() {
                        @Override
                        public void onOK(LoginRegisterEntity loginRegisterEntity) {
                            UnionidLoginNetwork.this.onOK(loginRegisterEntity);
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            UnionidLoginNetwork.this.onFail(errorMessage);
                        }
                    }.checkUserInfo(activity, jsonData.optString("data"));
                } else if ("20115".equals(code)) {
                    // 该微信未绑定账号
                    UnionidLoginNetwork.this.unboundWx();
                } else {
                    // Any code other than "0" and 20115 is mapped to a message by AppUtil.
                    UnionidLoginNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                // A transport error is logged and reported with a fixed network-error message.
                UnionidLoginNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(LoginRegisterEntity loginRegisterEntity);

    public abstract void onFail(String errorMessage);

    /**
     * A separate callback for code 20115, so callers handle that case apart from other failures.
     */
    public abstract void unboundWx();
}
