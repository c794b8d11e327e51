/*
 * Singleton that holds no data of its own: each lookup asks FriendService for the friend with that
 * account.
 */
package com.fenteno.enterprise.im.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;

/**
 * 好友数据（从 IM 的好友关系读取）
 */
public class FriendDataCache {

    private static final FriendDataCache instance = new FriendDataCache();

    public static FriendDataCache getInstance() {
        return instance;
    }

    /** 非好友返回 null */
    public Friend getFriendByAccount(String account) {
        // A null account returns null before any SDK call.
        if (account == null) {
            return null;
        }
        return NIMClient.getService(FriendService.class).getFriendByAccount(account);
    }
}
