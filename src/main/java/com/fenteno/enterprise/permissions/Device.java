/*
 * Asks AppUtil whether the activity holds READ_PHONE_STATE; the boolean result is neither kept nor
 * returned.
 */
package com.fenteno.enterprise.permissions;

import android.Manifest;
import android.app.Activity;

import com.fenteno.enterprise.util.AppUtil;

/**
 * 描述：设备信息
 */

public class Device {

    public void check(Activity activity) {
        AppUtil.hasPermissions(activity, Manifest.permission.READ_PHONE_STATE);
    }
}
