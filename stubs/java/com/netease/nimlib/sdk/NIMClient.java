// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.NIMClient, the SDK entry point.
// The IM cloud behind it is replaced by one in-memory store for the process (com.netease.nimlib.impl.NimStore).
// receiveMessage/saveUserInfo/setFriendExtension are the stand-in's own hooks for what other clients and the
// app's server do through the cloud (a job seeker writing, profiles, friend extensions).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class NIMClient {

    /** Starts the SDK; a non-null loginInfo logs in at once (auto login with the stored account). */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        if (loginInfo != null) {
            NimStore.get().login(loginInfo);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        if (!clazz.isInstance(NimStore.get())) {
            throw new IllegalArgumentException("no such service: " + clazz.getName());
        }
        return clazz.cast(NimStore.get());
    }

    /** The logged-in IM account, or null. */
    public static String getCurrentAccount() {
        return NimStore.get().currentAccount();
    }

    /** fromAccount sends message (built with MessageBuilder) to the logged-in account. */
    public static void receiveMessage(String fromAccount, IMMessage message) {
        NimStore.get().receive(fromAccount, message);
    }

    /** account's client sets its profile. */
    public static void saveUserInfo(String account, String name, String avatar, String mobile) {
        NimStore.get().saveUserInfo(account, name, avatar, mobile);
    }

    /** The app's server sets the extension of the logged-in account's friend relation with friendAccount. */
    public static void setFriendExtension(String friendAccount, Map<String, Object> extension) {
        NimStore.get().setFriendExtension(friendAccount, extension);
    }
}
