package com.fenteno.enterprise.util;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.fenteno.enterprise.entity.IMInfoEntity;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.fenteno.enterprise.network.IMRegisterNetwork;

/**
 * Gets the IM account of the logged-in user (created by the server on first request) and logs it
 * in to IM.
 */
public class IMRegisterLoginUtil {

    private static final String TAG = "IMRegisterLoginUtil";

    public static void registerLogin() {
        new IMRegisterNetwork() {
            @Override
            public void onSucceed(IMInfoEntity entity) {
                // Stored where AppUtil.getIMInfoEntity reads it, so later starts log in directly.
                AppUtil.sharedPreferencesPutString(Constants.PREFERENCES_KEY_IM_INFO, new Gson().toJson(entity));
                imLogin(entity);
            }

            @Override
            public void onFail(String errorMessage) {
                // Nothing stored, so the next start (AppUtil.imRegisterLogin) tries again.
                ALogUtil.e(TAG, "IM注册失败=" + errorMessage);
            }
        }.request(AppUtil.getUid());
    }

    public static void imLogin(final IMInfoEntity imInfoEntity) {
        NIMClient.getService(AuthService.class)
                .login(new LoginInfo(imInfoEntity.getAccid(), imInfoEntity.getToken()))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        NimUIKit.setAccount(imInfoEntity.getAccid());
                    }

                    @Override
                    public void onFailed(int code) {
                        ALogUtil.e(TAG, "IM登录失败 code=" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ALogUtil.e(TAG, "IM登录异常=" + exception);
                    }
                });
    }
}
