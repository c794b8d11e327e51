// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.InvocationFuture, the result of an
// asynchronous SDK call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
