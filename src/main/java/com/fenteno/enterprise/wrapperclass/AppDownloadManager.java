/*
 * Hands a URL to the system DownloadManager, which fetches the file in the background to the path
 * from AppUtil.getApkPath() and shows a visible notification titled with the app name.
 */
package com.fenteno.enterprise.wrapperclass;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.util.AppUtil;

import java.io.File;

/**
 * 使用系统提供的DownloadManager服务下载文件
 */

public class AppDownloadManager {

    public void startDownload(Activity activity, String url) {
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(activity.getResources().getString(R.string.app_name));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationUri(Uri.fromFile(new File(AppUtil.getApkPath())));
        // The id returned by enqueue is discarded, so this class does not follow the download's
        // progress or completion.
        downloadManager.enqueue(request);
    }

}
