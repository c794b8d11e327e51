// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.Observer, an event listener.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
