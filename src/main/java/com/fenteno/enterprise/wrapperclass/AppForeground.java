/*
 * Finds the running process named after the package and reads its importance to decide whether the
 * app is in the foreground.
 */
package com.fenteno.enterprise.wrapperclass;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppForeground {

    /**
     * Whether this app's process is the one the user is looking at.
     */
    public boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a missing process list counts as not foreground.
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName)) {
                // The first process whose name matches decides the result. Only
                // IMPORTANCE_FOREGROUND counts, so any other importance gives false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
