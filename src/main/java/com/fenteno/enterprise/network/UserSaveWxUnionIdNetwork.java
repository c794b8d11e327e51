/*
 * Binds a unionid, nickname and avatar URL to the current account by POST to WX_BIND. A response
 * code of "0" gives a fixed binding-success message, any other code is mapped to a message by
 * AppUtil, and a transport error gives a fixed network-error message.
 */
package com.fenteno.enterprise.network;

import android.app.Activity;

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
 * 保存用户unionid
 */
public abstract class UserSaveWxUnionIdNetwork {

    public void request(Activity activity, String unionId, String nickname, String headImgUrl, String csrfToken) {
        HttpParams params = new HttpParams();
        // The server field names are lowercase: unionid, openid, nickname, headimgurl.
        params.put("unionid", unionId);
        params.put("openid", "");//无
        params.put("nickname", nickname);
        // headImgUrl is sent under the key headimgurl.
        params.put("headimgurl", headImgUrl);

        String url = UrlConstants.WX_BIND;

        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(activity) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData data = JsonData.create(s);
                String code = data.optString("code");
                // Only the exact code "0" counts as success.
                if ("0".equals(code)) {
                    UserSaveWxUnionIdNetwork.this.onOK("微信绑定成功");
                } else {
                    // Other codes are mapped to readable text by AppUtil before reaching onFail.
                    String msg = AppUtil.getNetworkErrorMessage(code);
                    UserSaveWxUnionIdNetwork.this.onFail(msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent handler runs, then the exception is logged, then the fixed failure
                // message is sent.
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                UserSaveWxUnionIdNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(String okMessage);

    public abstract void onFail(String errorMessage);

}
