// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): there is no WeChat
// app here, so the api reports it missing and sends nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            private String registeredAppId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                Log.w("WXAPI", "WeChat is not installed; not sent: " + (req != null ? req.transaction : null)
                        + " (app " + (registeredAppId != null ? registeredAppId : appId) + ")");
                return false;
            }
        };
    }
}
