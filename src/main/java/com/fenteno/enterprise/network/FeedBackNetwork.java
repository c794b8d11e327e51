/*
 * Posts one feedback entry through BaseNetwork and reports the outcome with onOK or onFail. The
 * entry holds the text, contact name and phone, feedback type, optional image URLs and a fixed
 * "android" platform tag. The response body is never inspected.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

public abstract class FeedBackNetwork {

    public void request(String content, List<String> imgUrlList, String user_name, String phone_number, String feed_back_type) {
        String url = UrlConstants.FEEDBACK_ADD;

        HttpParams params = new HttpParams();
        params.put("content", content);
        params.put("user_name", user_name);
        params.put("phone_number", phone_number);
        // Image URLs go out as the repeated "img_url[]" parameter only when the list is non-null
        // and non-empty, so a request without images omits the key entirely.
        if (null != imgUrlList && imgUrlList.size() > 0) {
            params.putUrlParams("img_url[]", imgUrlList);
        }
        params.put("platform", "android");
        params.put("feedback_type", feed_back_type);

        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                onOK();
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                onFail(errorMessage);
            }
        }.post(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onFail(String errorMessage);

    public abstract void onOK();
}
