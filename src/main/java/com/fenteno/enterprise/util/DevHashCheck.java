/*
 * Makes sure a device hash is available, then calls the subclass's onFinish. It looks first at
 * AppUtil's current value, then in shared preferences under PREFERENCES_KEY_DEV_HASH. Only when
 * both are empty does it ask DevHashNetwork, which stores the returned hash in both places. onFail
 * also calls onFinish, so callers continue even without a hash.
 */
package com.fenteno.enterprise.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenteno.enterprise.network.DevHashNetwork;

public abstract class DevHashCheck {

    public void check(Context context) {
        String devHash = com.fenteno.enterprise.util.AppUtil.getDevHash();
        if (TextUtils.isEmpty(devHash)) {
            devHash = com.fenteno.enterprise.util.AppUtil.sharedPreferencesGetString(com.fenteno.enterprise.util.Constants.PREFERENCES_KEY_DEV_HASH, "");
            com.fenteno.enterprise.util.AppUtil.setDevHash(devHash);
        }
        if (TextUtils.isEmpty(devHash)) {
            new DevHashNetwork() {

                @Override
                public void onOK(String devHash) {
                    // Both AppUtil and the preferences are updated before onFinish, so the
                    // subclass can read the new hash inside onFinish.
                    com.fenteno.enterprise.util.AppUtil.setDevHash(devHash);
                    com.fenteno.enterprise.util.AppUtil.sharedPreferencesPutString(com.fenteno.enterprise.util.Constants.PREFERENCES_KEY_DEV_HASH, devHash);
                    onFinish();
                }

                @Override
                public void onFail(String msg) {
                    onFinish();
                }
            }.request(context);
        } else {
            onFinish();
        }
    }

    public abstract void onFinish();

}
