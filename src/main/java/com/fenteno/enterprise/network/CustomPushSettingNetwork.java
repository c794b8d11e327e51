package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

/**
 * <p>Title: 自定制消息开关</p>
 * */
public abstract class CustomPushSettingNetwork {

    /**
     * isOn "1" switches custom push on and any other value switches it off. Once the server
     * accepts the change, user info is reloaded before onOK fires, so callers hear back only after
     * both requests succeed.
     */
    public void request(final Context context, final String isOn) {
        HttpParams params = new HttpParams();
        params.put("is_on", isOn);
        String url = UrlConstants.CUSTOM_PUSH_SWITCH;
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                CustomPushSettingNetwork.this.reloadUserInfo(context, isOn);
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                CustomPushSettingNetwork.this.onFail(errorMessage);
            }
        }.post(AppUtil.getApplicationContext(), url, params);
    }

    private void reloadUserInfo(Context context, final String isOn){
        new MainInfoNetwork() {
            @Override
            public void onOK(UserInfoEntity userInfoEntity) {
                String customPush = "";
                // The status text is based on the requested isOn, not on the reloaded user info.
                if(("1").equals(isOn)){
                    customPush = "已开启";
                }else{
                    customPush = "已关闭";
                }

                CustomPushSettingNetwork.this.onOK(customPush);
            }

            @Override
            public void onFail(String message) {
                // If the reload fails, the caller gets "网络异常" even though the switch was already
                // saved.
                CustomPushSettingNetwork.this.onFail("网络异常");
            }
        }.request(context);
    }

    public abstract void onOK(String message);
    public abstract void onFail(String message);
}
