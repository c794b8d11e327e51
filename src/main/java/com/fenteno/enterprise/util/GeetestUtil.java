package com.fenteno.enterprise.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenteno.enterprise.network.InitCaptchaNetwork;

import org.json.JSONObject;

/**
 * Captcha step before an SMS code is sent: the captcha is initialised at the server
 * (INIT_CAPTCHA), the captcha widget is passed, then onSuccess receives the phone and the three
 * geetest_* values that go with the code request.
 * The captcha widget is an outside service that is not part of this build; its step here is a
 * plain stand-in that passes the init result on (see {@link #passCaptcha}).
 */
public abstract class GeetestUtil {

    private final Context mContext;
    private boolean isDestroyed;

    public GeetestUtil(Context context) {
        mContext = context;
    }

    /**
     * @param phone the phone the code goes to; null where the flow guards another action
     */
    public void startCustomFlow(final String phone) {
        new InitCaptchaNetwork() {
            @Override
            public void onOver(JSONObject obj) {
                if (isDestroyed) {
                    return;
                }
                // No usable init data (request failed or data not an object): nothing is sent.
                if (obj == null || TextUtils.isEmpty(obj.optString("challenge"))) {
                    ToastUtil.show(mContext, "验证初始化失败，请重试");
                    return;
                }
                passCaptcha(phone, obj);
            }
        }.request(phone);
    }

    /**
     * Stand-in for the captcha widget: it takes the challenge the server issued and passes at
     * once, giving back that challenge as both challenge and validate, and the seccode in the
     * widget's form ("validate|jordan").
     */
    private void passCaptcha(String phone, JSONObject initResult) {
        String challenge = initResult.optString("challenge");
        onSuccess(phone, challenge, challenge, challenge + "|jordan");
    }

    /**
     * The stand-in shows no dialog, so there is nothing to lay out again.
     */
    public void changeDialogLayout() {
    }

    /**
     * Replies arriving after the screen is gone are dropped.
     */
    public void destory() {
        isDestroyed = true;
    }

    /**
     * @param phone     the phone given to startCustomFlow
     * @param challenge geetest_challenge
     * @param validate  geetest_validate
     * @param seccode   geetest_seccode
     */
    public abstract void onSuccess(String phone, String challenge, String validate, String seccode);
}
