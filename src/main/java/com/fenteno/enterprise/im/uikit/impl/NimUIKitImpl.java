/*
 * Holds the UIKit's process-wide static state: application context, current account, options,
 * providers and observer lists. init stores the context and, when no account has been set, takes
 * the account the SDK already holds. The user-info provider reads from the IM UserService; its
 * asynchronous fetches first tell every registered UserInfoObserver which accounts came back, then
 * pass the result through MappedCallback to the caller.
 */
package com.fenteno.enterprise.im.uikit.impl;

import android.content.Context;

import com.fenteno.enterprise.im.FileAction;
import com.fenteno.enterprise.im.uikit.api.UIKitOptions;
import com.fenteno.enterprise.im.uikit.api.model.contact.ContactChangedObserver;
import com.fenteno.enterprise.im.uikit.api.model.main.OnlineStateChangeObserver;
import com.fenteno.enterprise.im.uikit.api.model.main.OnlineStateContentProvider;
import com.fenteno.enterprise.im.uikit.api.model.recent.RecentCustomization;
import com.fenteno.enterprise.im.uikit.api.model.session.SessionCustomization;
import com.fenteno.enterprise.im.uikit.api.model.user.UserInfoObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * UIKit 的状态与实现，NimUIKit 是它的对外入口
 */
public final class NimUIKitImpl {

    /**
     * Application context from init; null until init runs.
     */
    private static Context context;
    /**
     * Account set by setAccount or taken in init; while null, getAccount asks the SDK on every
     * call.
     */
    private static String account;
    private static final UIKitOptions options = new UIKitOptions();
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static final RecentCustomization recentCustomization = new RecentCustomization();
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();
    private static final ContactProvider contactProvider = new ContactProvider();
    private static final Observable<UserInfoObserver> userInfoObservable = new Observable<>();
    private static final Observable<ContactChangedObserver> contactChangedObservable = new Observable<>();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();

    public static void init(Context ctx) {
        // Keeps the application context rather than the given one, so the static field does not
        // hold an activity.
        context = ctx.getApplicationContext();
        // Only fills the account when none is set, so an account passed to setAccount before init,
        // or taken by an earlier init, is kept.
        if (account == null) {
            // the SDK may already have logged in with the stored account (auto login)
            account = NIMClient.getCurrentAccount();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        // For example, after setAccount(null) the SDK's current account is returned again.
        return account != null ? account : NIMClient.getCurrentAccount();
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    /**
     * Online state counts as enabled exactly when a provider has been set; setting null turns it
     * off.
     */
    public static boolean enableOnlineState() {
        return onlineStateContentProvider != null;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    /** P2P 聊天的默认定制：“+”面板里可以发送文件 */
    public static SessionCustomization getCommonP2PSessionCustomization() {
        // A new customization is built on each call, so one caller changing its actions does not
        // affect another.
        SessionCustomization customization = new SessionCustomization();
        customization.actions.add(new FileAction());
        return customization;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static Observable<UserInfoObserver> getUserInfoObservable() {
        return userInfoObservable;
    }

    public static Observable<ContactChangedObserver> getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    /** 观察者列表 */
    public static class Observable<T> {
        /**
         * CopyOnWriteArrayList lets the notify loops iterate over a snapshot while an observer
         * registers or unregisters, even from inside its own callback, without
         * ConcurrentModificationException.
         */
        final List<T> observers = new CopyOnWriteArrayList<>();

        public void registerObserver(T observer, boolean register) {
            if (register) {
                // A second registration of an equal observer is ignored, so each observer is
                // notified once; removing one that was never registered does nothing.
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            } else {
                observers.remove(observer);
            }
        }
    }

    public static class OnlineStateChangeObservable extends Observable<OnlineStateChangeObserver> {
        public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
            registerObserver(observer, register);
        }

        /**
         * The same accounts set goes to every observer, in registration order.
         */
        public void notifyOnlineStateChange(Set<String> accounts) {
            for (OnlineStateChangeObserver observer : observers) {
                observer.onlineStateChange(accounts);
            }
        }
    }

    /** 用户资料：取自 IM 的用户资料，异步获取后通知 UserInfoObserver */
    public static class UserInfoProvider {
        /**
         * Synchronous lookup; callers in this code check the result for null.
         */
        public UserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }

        public List<UserInfo> getUserInfo(List<String> accounts) {
            // Copies the SDK's list into a new ArrayList so it can be returned as List<UserInfo>.
            return new ArrayList<UserInfo>(NIMClient.getService(UserService.class).getUserInfoList(accounts));
        }

        public void getUserInfoAsync(final String account, final RequestCallback<UserInfo> callback) {
            fetch(Collections.singletonList(account), new MappedCallback<List<NimUserInfo>, UserInfo>(callback) {
                @Override
                protected UserInfo map(List<NimUserInfo> param) {
                    // An empty result is delivered to onSuccess as null.
                    return param.isEmpty() ? null : param.get(0);
                }
            });
        }

        public void getUserInfoAsync(List<String> accounts, final RequestCallback<List<UserInfo>> callback) {
            fetch(accounts, new MappedCallback<List<NimUserInfo>, List<UserInfo>>(callback) {
                @Override
                protected List<UserInfo> map(List<NimUserInfo> param) {
                    return new ArrayList<UserInfo>(param);
                }
            });
        }

        /** Fetches the accounts' user info; the accounts fetched are reported as changed before the callback runs. */
        private void fetch(List<String> accounts, RequestCallback<List<NimUserInfo>> callback) {
            // Two MappedCallbacks are chained: the inner one notifies observers and returns the
            // list unchanged, then the outer one from getUserInfoAsync maps it and calls the
            // caller's callback, so observers always hear of a change before the caller does.
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(
                    new MappedCallback<List<NimUserInfo>, List<NimUserInfo>>(callback) {
                        @Override
                        protected List<NimUserInfo> map(List<NimUserInfo> param) {
                            List<String> changed = new ArrayList<>();
                            for (NimUserInfo info : param) {
                                changed.add(info.getAccount());
                            }
                            // No notification is sent when the fetch returns no users.
                            if (!changed.isEmpty()) {
                                for (UserInfoObserver observer : userInfoObservable.observers) {
                                    observer.onUserInfoChanged(changed);
                                }
                            }
                            return param;
                        }
                    });
        }
    }

    /**
     * Passes a request's result on to a callback that may be null: a success through map (which runs even when there is
     * no callback), a failure or exception as it is.
     */
    public abstract static class MappedCallback<T, R> implements RequestCallback<T> {
        private final RequestCallback<R> callback;

        public MappedCallback(RequestCallback<R> callback) {
            this.callback = callback;
        }

        protected abstract R map(T param);

        @Override
        public void onSuccess(T param) {
            // If map throws, the exception goes to whoever called onSuccess and does not reach
            // onException.
            R result = map(param);
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onFailed(int code) {
            // The failure code is passed on unchanged.
            if (callback != null) {
                callback.onFailed(code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            if (callback != null) {
                callback.onException(exception);
            }
        }
    }

    /** 好友 */
    public static class ContactProvider {
        public List<String> getUserInfoOfMyFriends() {
            // Returns the friend account ids from the friend service.
            return NIMClient.getService(FriendService.class).getFriendAccounts();
        }
    }
}
