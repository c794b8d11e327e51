/*
 * Deletes the WebView cache directory under the app's internal cache and, when external storage is
 * mounted, under its external cache, using a depth-first recursive delete.
 */
package com.fenteno.enterprise.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除webview缓存
 */
public class WebViewCache {
    public static void clearWebViewCache(Context context) {
        //内置缓存
        deleteDir(new File(context.getCacheDir().getAbsolutePath()+"/org.chromium.android_webview"));
        //外置缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(new File(context.getExternalCacheDir().getAbsolutePath()+"/org.chromium.android_webview"));
        }
    }

    //递归删除子目录
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Runs for files and directories alike; a directory is removed only after every child
        // succeeds, and the first failed child stops the walk, leaving the remaining entries in
        // place.
        return dir.delete();
    }
}
