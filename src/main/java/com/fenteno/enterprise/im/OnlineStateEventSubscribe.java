/*
 * Decides whether an account can skip a new presence subscription. It can only when its cached
 * state is Online and it is already in OnlineStateEventManager's subscribed set.
 */
package com.fenteno.enterprise.im;

/**
 * 在线状态订阅的过滤
 */
public class OnlineStateEventSubscribe {

    /**
     * 已知在线的账号不必再订阅，直接显示在线
     */
    public static boolean subscribeFilter(String account) {
        OnlineState onlineState = OnlineStateEventCache.getOnlineState(account);
        return onlineState != null && onlineState.getOnlineState() == OnlineStateCode.Online
                && OnlineStateEventManager.isSubscribed(account);
    }
}
