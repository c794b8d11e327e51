package com.fenteno.enterprise.util;

import com.fenteno.enterprise.network.SystemConfigNetwork;

/**
 * Makes sure the system config (agreement/privacy urls, announcement and job edit switches) is
 * loaded. onFinish is called once, on success and on failure alike.
 */
public abstract class SystemConfigCheck {

    /**
     * @param isRefresh true (app start) always fetches the config; false fetches it only when
     *                  neither memory nor preferences hold one
     */
    public void check(boolean isRefresh) {
        if (!isRefresh && AppUtil.getSystemConfig() != null) {
            onFinish();
            return;
        }
        // SystemConfigNetwork stores the config in memory and preferences itself.
        new SystemConfigNetwork() {
            @Override
            public void onOK() {
                onFinish();
            }

            @Override
            public void onFail(String errorMessage) {
                ALogUtil.e(getClass().toString(), "系统配置获取失败=" + errorMessage);
                onFinish();
            }
        }.request();
    }

    public abstract void onFinish();
}
