package com.fenteno.enterprise.util;

import android.content.Context;

import com.fenteno.enterprise.network.ParameterDataTableNetwork;

/**
 * Makes sure the parameter table (dictionaries) is loaded. onFinish is called once, on success
 * and on failure alike, so the start never waits on it.
 */
public abstract class TotalParamsCheck {

    /**
     * @param isRefresh true (app start) always fetches the table; false fetches it only when
     *                  neither memory nor preferences hold one
     */
    public void check(Context context, boolean isRefresh) {
        if (!isRefresh && AppUtil.getTotalParams() != null) {
            onFinish();
            return;
        }
        // ParameterDataTableNetwork stores the table in memory and preferences itself.
        new ParameterDataTableNetwork() {
            @Override
            public void onOK() {
                onFinish();
            }

            @Override
            public void onFail(String msg) {
                // The stored table (if any) stays in use; the next check asks again.
                ALogUtil.e(getClass().toString(), "参数获取失败=" + msg);
                onFinish();
            }
        }.request(context);
    }

    public abstract void onFinish();
}
