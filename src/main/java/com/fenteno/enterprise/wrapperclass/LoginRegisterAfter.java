/*
 * Finishes login or registration from the server's JSON. The token is stored in Constants and
 * preferences, then the user profile is requested. Whether that request succeeds or fails,
 * setLoginFinish runs: it closes any kick-off dialog, passes the entity to the subclass's onOK,
 * binds the push alias and tag, and registers with IM.
 */
package com.fenteno.enterprise.wrapperclass;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.fenteno.enterprise.entity.LoginRegisterEntity;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.network.MainInfoNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.JPushUtil;

public abstract class LoginRegisterAfter {

    public void checkUserInfo(final Activity activity, String jsonObject) {
        final LoginRegisterEntity loginRegisterEntity = new Gson().fromJson(jsonObject, LoginRegisterEntity.class);
        // The token is stored in memory and in preferences before the profile request is issued.
        Constants.TOKEN = loginRegisterEntity.getToken();
        AppUtil.sharedPreferencesPutString("preferences_key_token", Constants.TOKEN);

        new MainInfoNetwork() {
            @Override
            public void onOK(UserInfoEntity userInfoEntity) {
                setLoginFinish(activity, loginRegisterEntity);
            }

            @Override
            public void onFail(String msg) {
                setLoginFinish(activity, loginRegisterEntity);
            }
        }.request(activity);
    }

    private void setLoginFinish(Activity activity, LoginRegisterEntity loginRegisterEntity) {
        Intent intent = new Intent();
        intent.setAction("com.fenteno.enterprise.login.lost.action");
        // setPackage keeps the broadcast inside this app, where the non-exported receiver responds
        // to login.code by closing its dialog.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("kick_off_or_low_version_code", "login.code");
        activity.sendBroadcast(intent);
        onOK(loginRegisterEntity);
        // Push binding follows onOK, so it uses whatever uid AppUtil holds at that moment.
        JPushUtil.getInstance(activity).bindAlias(AppUtil.getUid());
        JPushUtil.getInstance(activity).bindTag(AppUtil.isAppRecommend(activity));
        AppUtil.imRegisterLogin(activity);
    }

    public abstract void onOK(LoginRegisterEntity loginRegisterEntity);

    public abstract void onFail(String msg);


}
