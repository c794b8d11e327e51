// Stand-in for OkGo 2.x (com.lzy.okgo.OkGo): global settings over one okhttp3 client, request
// factories and cancel-by-tag.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

    private static Application context;
    private static OkGo instance;

    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
    /** Built from mBuilder on first use; dropped whenever the builder may have changed. */
    private OkHttpClient mClient;
    private CacheMode mCacheMode = CacheMode.NO_CACHE;
    private long mCacheTime = -1;
    private int mRetryCount = 3;
    private boolean mLogging;
    private volatile Logger mLogger;
    private volatile Level mLogLevel;
    private volatile boolean mLogException;

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request and its answer to a java.util.logging logger named tag. */
    public OkGo debug(String tag, Level level, boolean isLogException) {
        // Only the method, URL, status code and time are logged. The library's logging interceptor
        // can also log headers and bodies, depending on the level.
        mLogger = Logger.getLogger(tag);
        mLogLevel = level;
        mLogException = isLogException;
        if (!mLogging) { // one logging interceptor, whatever the number of calls
            mLogging = true;
            mBuilder.addInterceptor(chain -> {
                Request request = chain.request();
                mLogger.log(mLogLevel, "--> " + request.method() + " " + request.url());
                long start = System.nanoTime();
                try {
                    Response response = chain.proceed(request);
                    mLogger.log(mLogLevel, "<-- " + response.code() + " " + request.url() + " ("
                            + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                    return response;
                } catch (java.io.IOException e) {
                    if (mLogException) mLogger.log(mLogLevel, "<-- HTTP FAILED: " + e);
                    throw e;
                }
            });
            mClient = null;
        }
        return this;
    }

    public OkGo setConnectTimeout(long milliseconds) {
        mBuilder.connectTimeout(milliseconds, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    public OkGo setReadTimeOut(long milliseconds) {
        mBuilder.readTimeout(milliseconds, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    public OkGo setWriteTimeOut(long milliseconds) {
        mBuilder.writeTimeout(milliseconds, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    /**
     * The stub's CacheMode holds only DEFAULT and NO_CACHE, out of the library's modes such as
     * FIRST_CACHE_THEN_REQUEST.
     */
    public OkGo setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return mCacheMode;
    }

    public OkGo setCacheTime(long cacheTime) {
        mCacheTime = cacheTime;
        return this;
    }

    public long getCacheTime() {
        return mCacheTime;
    }

    /** Times a failed asynchronous request is sent again before onError. */
    public OkGo setRetryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must be >= 0");
        mRetryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    /** The caller may add to the builder; the client is rebuilt on the next request. */
    public synchronized OkHttpClient.Builder getOkHttpClientBuilder() {
        mClient = null;
        return mBuilder;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = mBuilder.build();
        }
        return mClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    /** Cancels every queued or running request sent with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
