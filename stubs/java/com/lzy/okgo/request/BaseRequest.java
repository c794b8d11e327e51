// Stand-in for OkGo 2.x (com.lzy.okgo.request.BaseRequest): the request chain shared by GET and
// POST; execute() blocks, execute(callback) queues and reports on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    protected BaseRequest(String url) {
        this.url = url;
        this.cacheMode = OkGo.getInstance().getCacheMode();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    /** The okhttp request: method, url and body come from the subclass. */
    protected abstract Request.Builder generateRequest();

    protected Call newCall() {
        Request.Builder builder = generateRequest();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Only NO_CACHE changes the request here. cacheKey is never read, and every other mode
        // sends a plain network request. OkGo 2.x instead stores responses under the cache key and
        // reads them back according to the cache mode.
        if (cacheMode == CacheMode.NO_CACHE) {
            builder.cacheControl(okhttp3.CacheControl.FORCE_NETWORK);
        }
        builder.tag(tag);
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    /** Sends the request on the calling thread. */
    public Response execute() throws IOException {
        return newCall().execute();
    }

    public <T> void execute(final AbsCallback<T> callback) {
        final int retries = OkGo.getInstance().getRetryCount();
        final Call firstCall;
        try {
            firstCall = newCall();
        } catch (IllegalArgumentException e) { // a malformed url
            OkGo.getInstance().getDelivery().post(() -> callback.onError(null, null, e));
            return;
        }
        firstCall.enqueue(new Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                if (retried < retries) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                postError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                if (!response.isSuccessful()) {
                    response.close();
                    postError(callback, call, response, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                final T result;
                try {
                    result = callback.convertSuccess(response);
                } catch (Exception e) {
                    postError(callback, call, response, e);
                    return;
                } finally {
                    response.close();
                }
                OkGo.getInstance().getDelivery().post(() -> {
                    if (!call.isCanceled()) callback.onSuccess(result, call, response);
                });
            }
        });
    }

    private static void postError(final AbsCallback<?> callback, final Call call, final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (!call.isCanceled()) callback.onError(call, response, e);
        });
    }
}
