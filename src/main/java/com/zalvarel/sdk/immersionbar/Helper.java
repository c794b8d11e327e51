/*
 * Turns the status bar's icons and text dark by one of three means: two vendor window flags
 * reached by reflection, or the platform's light-status-bar visibility flag. The one-argument
 * method picks the order and returns the number of the mode that worked, and the two-argument
 * method applies one mode by that number. Each reflective attempt catches every exception and
 * returns false, so a device lacking the vendor class or field simply moves on to the next mode.
 */
package com.zalvarel.sdk.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark status-bar text ("light mode") on a light title bar. Mode 1 is MIUI's window flag, 2 is
 * Flyme's, 3 is the platform flag of Android 6.0+.
 */
public class Helper {

    /**
     * Tries the three ways in order and returns the mode that took, or 0 when none did.
     */
    public static int statusBarLightMode(Activity activity) {
        // On API 23 and above this always returns 3, because mode 3 cannot fail once the version
        // check passes, so the vendor flags are never tried there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return statusBarLightMode(activity, 3) ? 3 : 0;
        }
        if (statusBarLightMode(activity, 1)) {
            return 1;
        }
        return statusBarLightMode(activity, 2) ? 2 : 0;
    }

    /**
     * Applies the given mode; returns whether it was applied.
     */
    public static boolean statusBarLightMode(Activity activity, int type) {
        Window window = activity.getWindow();
        switch (type) {
            case 1:
                return miuiSetStatusBarDarkIcon(window);
            case 2:
                return flymeSetStatusBarDarkIcon(window);
            case 3:
                // A direct request for mode 3 on an older device reports false, which lets the
                // caller try another mode.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return false;
                }
                View decorView = window.getDecorView();
                // OR-ing keeps any visibility flags already set on the decor view, such as
                // fullscreen or layout flags.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return true;
            default:
                return false;
        }
    }

    private static boolean miuiSetStatusBarDarkIcon(Window window) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // Passing the flag as both value and mask sets that single bit and leaves the window's
            // other extra flags as they were.
            setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean flymeSetStatusBarDarkIcon(Window window) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The dark flag is OR-ed into the existing flags; setAttributes is needed for the
            // window to apply the changed params.
            meizuFlags.setInt(lp, meizuFlags.getInt(lp) | darkFlag.getInt(null));
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
