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

/**<p>Title: 公司刷新</p>
 * */
public abstract class CompanyRefreshNetwork {

    /**
     * A zero code does not report success directly. It first reloads main info, and onOK("刷新成功")
     * fires only after that reload also succeeds. A failure at either step reaches onFail.
     */
    public void request(Context context) {
        HttpParams params = new HttpParams();
        String url = UrlConstants.COMPANY_REFRESH;
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData jsonData = JsonData.create(s);
                ALogUtil.d(this.getClass().toString(), "jsonData=" + jsonData);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    CompanyRefreshNetwork.this.updateMainInfo(context);
                } else {
                    CompanyRefreshNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(this.getClass().toString(), "Exception=" + e);
                CompanyRefreshNetwork.this.onFail("网络异常");
            }
        });
    }

    /**
     * The UserInfoEntity returned by the reload is not used; only the outcome matters here. The
     * reload's failure message is forwarded unchanged.
     */
    private void updateMainInfo(Context context) {
        new MainInfoNetwork() {
            @Override
            public void onOK(UserInfoEntity userInfoEntity) {
                CompanyRefreshNetwork.this.onOK("刷新成功");
            }

            @Override
            public void onFail(String message) {
                CompanyRefreshNetwork.this.onFail(message);
            }
        }.request(context);
    }

    public abstract void onOK(String message);
    public abstract void onFail(String message);
}
