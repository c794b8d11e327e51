package com.fenteno.enterprise.util;

import android.content.Context;

import com.fenteno.enterprise.network.ErrorCodesNetwork;

/**
 * Makes sure the error-code table behind AppUtil.getNetworkErrorMessage is loaded. onFinish is
 * called once, on success and on failure alike.
 */
public abstract class ErrorCodesCheck {

    /**
     * @param isRefresh true (app start) always fetches the table; false fetches it only when
     *                  neither memory nor preferences hold one
     */
    public void check(Context context, boolean isRefresh) {
        if (!isRefresh && AppUtil.getErrorCodesJsonData() != null) {
            onFinish();
            return;
        }
        // ErrorCodesNetwork stores the table in memory and preferences itself.
        new ErrorCodesNetwork() {
            @Override
            public void onOK() {
                onFinish();
            }

            @Override
            public void onFail(String errorMessage) {
                ALogUtil.e(getClass().toString(), "错误码获取失败=" + errorMessage);
                onFinish();
            }
        }.request(context);
    }

    public abstract void onFinish();
}
