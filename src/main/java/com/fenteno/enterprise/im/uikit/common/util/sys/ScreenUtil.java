/*
 * Converts dp to pixels with the system display density, rounded to nearest: 15dp at density 2.75
 * gives 41.25 + 0.5 = 41.75, cast to 41.
 */
package com.fenteno.enterprise.im.uikit.common.util.sys;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    public static int dip2px(float dipValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }
}
