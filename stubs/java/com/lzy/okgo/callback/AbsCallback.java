// Stand-in for OkGo 2.x (com.lzy.okgo.callback.AbsCallback): converts the body on the network
// thread, then reports on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns the response into the result; runs on the network thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** A failed request, a non-2xx answer or a failed conversion; call and response may be null. */
    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed: " + (call != null ? call.request().url() : "") + " " + e);
    }
}
