/*
 * Requests the notice count with a GET and stores notice_num in the static Constants.noticeNumber.
 * When a user is logged in, it also sets the app badge from notice_num_except_push. It then
 * reports the count to onOK, and failures go to onFail with BaseNetwork's message.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.UrlConstants;

/**
 * 功能描述：获取公告栏消息信息
 */

public abstract class NoticeNewsNetwork {

    public void request(Context mContext) {
        String url = UrlConstants.NOTICE_NUM;
        HttpParams params = new HttpParams();
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData mData) {
                JsonData mJsonData = mData.optJson("data");
                
                int messageCount = mJsonData.optInt("notice_num");
                // The static field is written before onOK runs, so code reading
                // Constants.noticeNumber inside onOK already sees the new count.
                Constants.noticeNumber = messageCount;
                if (AppUtil.isLogin()) {
                    int appBadgerNumber = mJsonData.optInt("notice_num_except_push");
                    AppUtil.setAppBadgerNumber(appBadgerNumber);
                }
                NoticeNewsNetwork.this.onOK(messageCount);
            }

            @Override
            public void onBaseFail(String msg, Exception e) {
                NoticeNewsNetwork.this.onFail(msg);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onOK(int messageCount);

    public abstract void onFail(String msg);
}
