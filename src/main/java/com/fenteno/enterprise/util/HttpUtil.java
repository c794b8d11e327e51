package com.fenteno.enterprise.util;

import android.text.TextUtils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.network.OKHttpUtils;

import java.io.File;
import java.util.List;

/**
 * The app's entry to OKHttpUtils: every request carries the login token, the dev hash, the
 * encoded device id and the video token as headers, read afresh for each request (they change on
 * log in/out and after the start-up checks).
 */
public class HttpUtil {

    private static HttpUtil instance;

    private final OKHttpUtils mOKHttpUtils;

    private HttpUtil() {
        mOKHttpUtils = OKHttpUtils.getInstance(AppUtil.getApplicationContext());
    }

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /**
     * Gives OKHttpUtils a new header set with the current values; empty values are left out.
     */
    private void refreshHeaders() {
        HttpHeaders headers = new HttpHeaders();
        putHeader(headers, "token", AppUtil.getToken());
        putHeader(headers, "dev-hash", AppUtil.getDevHash());
        try {
            putHeader(headers, "device-id", AppUtil.getEncodeDeviceId());
        } catch (SecurityException e) {
            // Android 10+ refuses the device id to ordinary apps; the header is left out.
        }
        putHeader(headers, "v-token", AppUtil.getVToken(AppUtil.getApplicationContext()));
        mOKHttpUtils.setHeaders(headers);
    }

    private static void putHeader(HttpHeaders headers, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            headers.put(name, value);
        }
    }

    public void get(Object tag, String url, HttpParams params, OKHttpStringCallback callback) {
        refreshHeaders();
        mOKHttpUtils.get(tag, url, params, callback);
    }

    public void post(Object tag, String url, HttpParams params, OKHttpStringCallback callback) {
        refreshHeaders();
        mOKHttpUtils.post(tag, url, params, callback);
    }

    public void uploadFiles(Object tag, String url, HttpParams params, List<File> files, StringCallback callback) {
        refreshHeaders();
        mOKHttpUtils.uploadFiles(tag, url, params, files, callback);
    }
}
