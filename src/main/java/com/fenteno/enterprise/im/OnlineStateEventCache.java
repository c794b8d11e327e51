/*
 * Process-wide map from each account to its latest presence, guarded by the class lock. A newer
 * state overwrites the old one, and an account never cached returns null.
 */
package com.fenteno.enterprise.im;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系人最近一次收到的在线状态
 */
public class OnlineStateEventCache {

    private static final Map<String, OnlineState> onlineStates = new HashMap<>();

    public static synchronized OnlineState getOnlineState(String account) {
        return onlineStates.get(account);
    }

    public static synchronized void cacheOnlineState(String account, OnlineState onlineState) {
        onlineStates.put(account, onlineState);
    }
}
