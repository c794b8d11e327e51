/*
 * Tracks which accounts the app shows presence for and listens for SDK event changes.
 * checkSubscribe starts the single event observer on first use and records the account. The
 * observer passes events through EventFilter, caches a state for each online-state event, and
 * tells UIKit which subscribed accounts changed. getOnlineClientContent turns a state into display
 * text.
 */
package com.fenteno.enterprise.im;

import android.content.Context;

import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserve;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 在线状态事件：订阅显示中的联系人，收到事件后更新缓存并通知界面
 */
public class OnlineStateEventManager {

    /** 在线状态事件类型；事件值 1 登录，2 登出，3 断开 */
    private static final int EVENT_TYPE_ONLINE_STATE = 1;
    /**
     * Only this value maps to Online; every other value, logout and disconnect included, maps to
     * Offline.
     */
    private static final int EVENT_VALUE_LOGIN = 1;

    /**
     * Only grows, since nothing in this class removes an account.
     */
    private static final Set<String> subscribed = new HashSet<>();
    /**
     * Together with the class lock, makes sure the SDK observer is registered only once.
     */
    private static boolean observing = false;

    private static final Observer<List<Event>> eventObserver = new Observer<List<Event>>() {
        @Override
        public void onEvent(List<Event> events) {
            // A null result from the filter ends handling of the batch.
            List<Event> newer = EventFilter.getInstance().filterOlderEvent(events);
            if (newer == null) {
                return;
            }
            Set<String> changed = new HashSet<>();
            for (Event event : newer) {
                if (event.getEventType() != EVENT_TYPE_ONLINE_STATE) {
                    continue;
                }
                // The cached network type is always Unknown here, whatever the event carried.
                OnlineStateCode state = event.getEventValue() == EVENT_VALUE_LOGIN ? OnlineStateCode.Online : OnlineStateCode.Offline;
                OnlineStateEventCache.cacheOnlineState(event.getPublisherAccount(),
                        new OnlineState(0, NetStateCode.Unknown, state));
                // Every online-state event is cached, but only accounts in the subscribed set are
                // reported to UIKit.
                if (isSubscribed(event.getPublisherAccount())) {
                    changed.add(event.getPublisherAccount());
                }
            }
            if (!changed.isEmpty()) {
                // Sends one notification per batch, listing all changed accounts.
                NimUIKit.getOnlineStateChangeObservable().notifyOnlineStateChange(changed);
            }
        }
    };

    /** 订阅 account 的在线状态（首次调用时开始接收事件） */
    public static synchronized void checkSubscribe(String account) {
        if (!observing) {
            NIMClient.getService(EventSubscribeServiceObserve.class).observeEventChanged(eventObserver, true);
            observing = true;
        }
        subscribed.add(account);
    }

    static synchronized boolean isSubscribed(String account) {
        return subscribed.contains(account);
    }

    /**
     * 在线状态文字：没有状态或离线为“离线”，忙碌为“忙碌”；在线时简短显示“在线”，详细显示带网络类型，如“4G在线”。
     */
    public static String getOnlineClientContent(Context context, OnlineState onlineState, boolean simple) {
        if (onlineState == null || onlineState.getOnlineState() == OnlineStateCode.Offline) {
            return "离线";
        }
        if (onlineState.getOnlineState() == OnlineStateCode.Busy) {
            return "忙碌";
        }
        // Falls back to plain "在线" when the network type is missing.
        if (simple || onlineState.getNetState() == null) {
            return "在线";
        }
        return onlineState.getNetState().getText() + "在线";
    }
}
