/*
 * Registers a company account by POSTing the account, password, company name, contact, phone,
 * verification code and city and district codes. On success, the data field is read as a string
 * sign and handed to LoginRegisterAfter.checkUserInfo with the caller's activity. That step's onOK
 * and onFail are forwarded unchanged, so success is reported only after the second step answers.
 * BaseNetwork failures are logged and their message passed to onFail.
 */
package com.fenteno.enterprise.network;

import android.app.Activity;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.LoginRegisterEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.wrapperclass.LoginRegisterAfter;

public abstract class RegisterNetwork {
    
    public void request(Activity mActivity, String account, String password, String companyName, String linker,
                        String phone, String verifyCode, String cityCode, String districtCode) {
        String url = UrlConstants.REGISTER;
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("password", password);
        params.put("companyname", companyName);
        params.put("linker", linker);
        params.put("phone", phone);
        params.put("verify_code", verifyCode);
        params.put("city_code", cityCode);
        params.put("district_code", districtCode);

        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData mData) {
                // Data is read as a plain string, not an object, and it is the only value carried
                // into the follow-up check.
                String sign = mData.optString("data");

                // The nested callback resolves this class's own onOK and onFail through
                // RegisterNetwork.this. A plain onOK call here would hit LoginRegisterAfter's
                // method instead.
                new LoginRegisterAfter() {
                    @Override
                    public void onOK(LoginRegisterEntity mLoginRegisterEntity) {
                        RegisterNetwork.this.onOK(mLoginRegisterEntity);
                    }

                    @Override
                    public void onFail(String msg) {
                        RegisterNetwork.this.onFail(msg);
                    }
                }.checkUserInfo(mActivity, sign);
            }

            @Override
            public void onBaseFail(String msg, Exception e) {
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                RegisterNetwork.this.onFail(msg);
            }
        }.post(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onOK(LoginRegisterEntity mLoginRegisterEntity);
    
    public abstract void onFail(String msg);
}
