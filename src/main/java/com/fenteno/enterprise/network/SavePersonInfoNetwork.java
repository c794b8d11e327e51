/*
 * Saves the user's profile fields with a POST, then refetches the user info before reporting back
 * to the subclass. request sends only the fields that are not empty, so a caller can pass a subset
 * and leave the rest null. On success the BaseNetwork callback chains into loadUserInfo, and onOK
 * fires only after that second MainInfoNetwork request returns. A failed save goes straight to
 * onFail with the message BaseNetwork supplies.
 */
package com.fenteno.enterprise.network;

import android.text.TextUtils;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

public abstract class SavePersonInfoNetwork {

    public abstract void onOK(String message);

    public abstract void onFail(String message);

    public void request(String avatar_url, String real_name, String show_name_type, String sex, String appointment_key, String contact_phone) {
        HttpParams httpParams = new HttpParams();
        // A null or "" argument leaves its key out of the parameters entirely instead of sending a
        // blank value; the same check guards each of the six fields.
        if (!TextUtils.isEmpty(avatar_url)) {
            httpParams.put("avatar_url", avatar_url);
        }
        if (!TextUtils.isEmpty(real_name)) {
            httpParams.put("real_name", real_name);
        }
        if (!TextUtils.isEmpty(show_name_type)) {
            httpParams.put("show_name_type", show_name_type);
        }
        if (!TextUtils.isEmpty(sex)) {
            httpParams.put("sex", sex);
        }
        if (!TextUtils.isEmpty(appointment_key)) {
            httpParams.put("appointment_key", appointment_key);
        }
        if (!TextUtils.isEmpty(contact_phone)) {
            httpParams.put("contact_phone", contact_phone);
        }
        String url = UrlConstants.SAVE_PROFILE;
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                // onOK is deferred until the user info has been refetched, so the subclass hears
                // back only after both requests finish.
                loadUserInfo();
            }

            @Override
            public void onBaseFail(String message, Exception e) {
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                SavePersonInfoNetwork.this.onFail(message);
            }
        }.post(AppUtil.getApplicationContext(), url, httpParams);
    }

    public void loadUserInfo() {
        new MainInfoNetwork() {
            @Override
            public void onOK(UserInfoEntity userInfoEntity) {
                SavePersonInfoNetwork.this.onOK("保存成功");
            }

            @Override
            public void onFail(String message) {
                // The save has already succeeded when this runs, so a failed refresh still reports
                // the same success message ("保存成功", saved) as the branch above.
                SavePersonInfoNetwork.this.onOK("保存成功");
            }
        }.request(AppUtil.getApplicationContext());
    }
}
