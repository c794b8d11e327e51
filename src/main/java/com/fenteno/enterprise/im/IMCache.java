/*
 * Static shortcut to the current IM account and the application context. Both are read through
 * NimUIKit on each call rather than stored here.
 */
package com.fenteno.enterprise.im;

import android.content.Context;

import com.fenteno.enterprise.im.uikit.api.NimUIKit;

/**
 * 当前 IM 账号与应用 Context（由 NimUIKit.init 设置）
 */
public class IMCache {

    public static String getAccount() {
        return NimUIKit.getAccount();
    }

    public static Context getContext() {
        return NimUIKit.getContext();
    }
}
