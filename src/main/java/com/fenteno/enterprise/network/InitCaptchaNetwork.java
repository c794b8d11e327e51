/*
 * Fetches captcha setup data for a phone number and converts "data" into an org.json JSONObject.
 * Every path ends in the single callback onOver: with the object on success, or with null after a
 * parse error or a request failure. Callers tell the outcomes apart only by checking for null.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import org.json.JSONObject;

public abstract class InitCaptchaNetwork {

    public void request(String phone) {
        String url = UrlConstants.INIT_CAPTCHA;

        HttpParams params = new HttpParams();
        params.put("phone", phone);
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                JSONObject obj;
                try {
                    // The JSONObject constructor throws for text that is not a JSON object. The
                    // broad catch turns that into a null result instead of an exception.
                    obj = new JSONObject(jsonData.optString("data"));
                } catch (Exception e) {
                    obj = null;
                    e.printStackTrace();
                }
                onOver(obj);
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                // The request error is logged at debug level only; the caller sees just the null.
                ALogUtil.d(getClass().toString(), errorMessage + "");
                onOver(null);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onOver(JSONObject obj);
}
