package com.zalvarel.sdk.network;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import okhttp3.Response;

/**
 * 网络请求工具类
 */

public class OKHttpUtils {

    /**
     * These headers are shared by every request this instance sends; each request reads the
     * current object when it is built.
     */
    private HttpHeaders mHeaders = new HttpHeaders();
    private Context mContext;
    private static OKHttpUtils instance;

    private OKHttpUtils(Context context) {
        this.mContext = context;
    }

    /**
     * The context is kept only from the first call; later calls return the same instance whatever
     * context they pass.
     */
    public static OKHttpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new OKHttpUtils(context);
        }
        return instance;
    }

    public HttpHeaders getHeaders() {
        return mHeaders;
    }

    public void setHeaders(HttpHeaders mHeaders) {
        this.mHeaders = mHeaders;
    }

    /**
     * The cast requires an Application context; any other Context throws ClassCastException before
     * any setup.
     */
    public static void initOkGo(boolean isDebug, Context context) {
        OkGo.init((Application) context);
        if (isDebug) {
            try {
                Stetho.initializeWithDefaults(context);
                // Debug only: adds Stetho's network interceptor. Timeouts are in milliseconds, so
                // 10 s to connect and 60 s to read and write. Failures are printed, not thrown.
                OkGo.getInstance()
                        // 打开调试开关,并设置TAG
                        .debug("beihai365sdk", Level.INFO, true)
                        .setConnectTimeout(10000)// 全局的连接超时时间
                        .setReadTimeOut(60000)// 全局的读取超时时间
                        .setWriteTimeOut(60000)// 全局的写入超时时间
                        .setCacheMode(CacheMode.NO_CACHE)// 全局统一缓存模式
                        .setCacheTime(-1)// 全局统一缓存时间
                        .setRetryCount(2)// 全局统一超时重连次数
                        .getOkHttpClientBuilder()
                        .addNetworkInterceptor(new StethoInterceptor());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                OkGo.getInstance()
                        .setConnectTimeout(10000)// 全局的连接超时时间
                        .setReadTimeOut(60000)// 全局的读取超时时间
                        .setWriteTimeOut(60000)// 全局的写入超时时间
                        .setCacheMode(CacheMode.NO_CACHE)// 全局统一缓存模式
                        .setCacheTime(-1)// 全局统一缓存时间
                        .setRetryCount(2);// 全局统一超时重连次数
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addDefaultParams(HttpParams params) {
        List<Map.Entry<String, List<String>>> sortParams = new ArrayList<>(params.urlParamsMap.entrySet());
        Collections.sort(sortParams, new Comparator<Map.Entry<String, List<String>>>() {
            @Override
            public int compare(Map.Entry<String, List<String>> o1, Map.Entry<String, List<String>> o2) {
                // Keys compare with String.compareTo, so the order is case-sensitive and uppercase
                // sorts before lowercase.
                return o1.getKey().compareTo(o2.getKey());
            }
        });
    }

    /**
     * get网络请求
     */
    public void get(Object tag, String url, HttpParams params, OKHttpStringCallback callback) {
        // A null or empty url is reported through onError with null call and response, and no
        // request is sent.
        if (TextUtils.isEmpty(url)) {
            if (callback != null)
                callback.onError(null, null, new Exception("The url is empty!"));
            return;
        }
        if (params == null) {
            params = new HttpParams();
        }
        addDefaultParams(params);

        // tag must not be null, because its toString() is the cache key; requests sharing a tag
        // share cached data.
        OkGo.<String>get(url)
                .tag(tag)
                .cacheKey(tag.toString())
                .cacheMode(CacheMode.DEFAULT)
                .headers(mHeaders)
                .params(params)
                .execute(callback);
    }

    /**
     * Same flow as the string get, but the body is delivered as a Bitmap.
     */
    public void get(Object tag, String url, HttpParams params, OKHttpBitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null)
                callback.onError(null, null, new Exception("The url is empty!"));
            return;
        }
        if (params == null) {
            params = new HttpParams();
        }
        addDefaultParams(params);

        OkGo.<Bitmap>get(url)
                .tag(tag)
                .cacheKey(tag.toString())
                .cacheMode(CacheMode.DEFAULT)
                .headers(mHeaders)
                .params(params)
                .execute(callback);
    }

    /**
     * post网络请求
     */
    public void post(Object tag, String url, HttpParams params, OKHttpStringCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null)
                callback.onError(null, null, new Exception("The url is empty!"));
            return;
        }
        if (params == null) {
            params = new HttpParams();
        }
        addDefaultParams(params);

        OkGo.<String>post(url)//
                .tag(tag)
                .cacheKey(tag.toString())
                .cacheMode(CacheMode.DEFAULT)
                .headers(mHeaders)
                .params(params)
                .execute(callback);
    }

    /**
     * post网络请求
     */
    public Response post(Object tag, String url, HttpParams params) throws IOException {
        // There is no url check here. The call blocks the calling thread, returns the raw Response
        // and caches under the url rather than the tag.
        if (params == null) {
            params = new HttpParams();
        }
        addDefaultParams(params);
        return OkGo.<String>post(url)//
                .tag(tag)
                .cacheKey(url)
                .cacheMode(CacheMode.DEFAULT)
                .headers(mHeaders)
                .params(params)
                .execute();
    }

    /**
     * 上传文件
     */
    public void uploadFiles(Object tag, String url, HttpParams params, List<File> files, StringCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null)
                callback.onError(null, null, new Exception("The url is empty!"));
            return;
        }
        if (params == null) {
            params = new HttpParams();
        }
        addDefaultParams(params);

        // Every file goes in the same multipart field, "bearfile".
        OkGo.<String>post(url)
                .tag(tag)
                .tag(tag)
                .addFileParams("bearfile", files)
                .cacheKey(url)
                .cacheMode(CacheMode.DEFAULT)
                .headers(mHeaders)
                .params(params)
                .execute(callback);
    }

    /**
     * 普通参数表单
     */
    public void formPost(Object tag, String url, HttpParams params, StringCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null)
                callback.onError(null, null, new Exception("The url is empty!"));
            return;
        }
        if (params == null) {
            params = new HttpParams();
        }
        addDefaultParams(params);

        // isMultipart sends multipart/form-data even though no files are attached.
        OkGo.<String>post(url)//
                .tag(tag)
                .isMultipart(true)
                .cacheKey(url)
                .cacheMode(CacheMode.DEFAULT)
                .headers(mHeaders)
                .params(params)
                .execute(callback);
    }

    /**
     * 对于请求的取消需要适当的放在 Activity#onDestroy 或者 Fragment#onDestroyView 中
     */
    public void cancel(Object tag) {
        // Cancels every pending request started with this tag, whichever method sent it.
        OkGo.getInstance().cancelTag(tag);
    }
}
