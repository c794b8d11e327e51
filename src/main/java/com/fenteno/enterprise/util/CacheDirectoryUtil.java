package com.fenteno.enterprise.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache directory: the external one when storage is mounted, else the internal one.
 * DataCleanManager empties both.
 */
public class CacheDirectoryUtil {

    public static String getPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
