package com.zalvarel.sdk.network;

import com.lzy.okgo.callback.BitmapCallback;

/**
 * Callback for OKHttpUtils' bitmap get: OkGo decodes the body, onSuccess receives the Bitmap.
 */
public abstract class OKHttpBitmapCallback extends BitmapCallback {
}
