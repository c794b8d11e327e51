package com.zalvarel.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class SDKUtil {

    /**
     * Both branches lay the content out behind the status bar; only the dark-text branch sets
     * LIGHT_STATUS_BAR.
     */
    public static void setStatusBarTextColor(Activity activity, boolean isLightText) {
        if (isLightText) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Reads a number stored as a string resource; returns 0 if the resource is missing or not a
     * number.
     */
    public static float getStringDimen(Context context, int resId) {
        float ratio = 0;
        try {
            ratio = Float.valueOf(context.getResources().getString(resId));
        } catch (Exception e) {
        }
        return ratio;
    }

    public static String getTextNoNull(String str) {
        return str == null ? "" : str;
    }
}
