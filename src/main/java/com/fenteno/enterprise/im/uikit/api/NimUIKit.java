/*
 * Static facade over NimUIKitImpl and the IM SDK. It covers setup, the context, the current
 * account, login, opening a one-to-one chat, custom message view holders, presence, and user and
 * contact providers and observables. Most methods forward straight to NimUIKitImpl. login maps the
 * SDK result through a callback that stores the returned account and passes the same LoginInfo on.
 * Both team providers are local stubs.
 */
package com.fenteno.enterprise.im.uikit.api;

import android.content.Context;

import com.fenteno.enterprise.im.uikit.api.model.contact.ContactChangedObserver;
import com.fenteno.enterprise.im.uikit.api.model.main.OnlineStateContentProvider;
import com.fenteno.enterprise.im.uikit.api.model.user.UserInfoObserver;
import com.fenteno.enterprise.im.uikit.business.session.activity.P2PMessageActivity;
import com.fenteno.enterprise.im.uikit.business.session.viewholder.MsgViewHolderBase;
import com.fenteno.enterprise.im.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.fenteno.enterprise.im.uikit.custom.IMChatInfoEntity;
import com.fenteno.enterprise.im.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * UIKit 对外接口
 */
public final class NimUIKit {

    /** 群资料（本应用只有单聊，没有群资料，查询结果为 null） */
    public static class TeamProvider<T> {
        /**
         * Always returns null, so any caller must treat every team lookup as not found.
         */
        public T getTeamById(String teamId) {
            return null;
        }
    }

    /**
     * Shared stub instances; both return null for any id.
     */
    private static final TeamProvider<Team> teamProvider = new TeamProvider<>();
    private static final TeamProvider<SuperTeam> superTeamProvider = new TeamProvider<>();

    /** Application.onCreate 里、NIMClient.init 之后调用 */
    public static void init(Context context) {
        NimUIKitImpl.init(context);
    }

    public static Context getContext() {
        return NimUIKitImpl.getContext();
    }

    /** 登录 IM，成功后记下账号 */
    public static void login(final LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        // The account is taken from the LoginInfo handed to map, not from the one passed in.
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(
                new NimUIKitImpl.MappedCallback<LoginInfo, LoginInfo>(callback) {
                    @Override
                    protected LoginInfo map(LoginInfo param) {
                        setAccount(param.getAccount());
                        return param;
                    }
                });
    }

    public static String getAccount() {
        return NimUIKitImpl.getAccount();
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    /**
     * 打开单聊界面
     *
     * @param account  对方云信id
     * @param chatInfo 聊天相关的职位/简历信息，可为 null
     * @param anchor   定位到的消息，可为 null
     */
    public static void startP2PSession(Context context, String account, IMChatInfoEntity chatInfo, IMMessage anchor) {
        // Argument order differs from this method's: the shared one-to-one customization and the
        // anchor come before chatInfo.
        P2PMessageActivity.start(context, account, NimUIKitImpl.getCommonP2PSessionCustomization(), anchor, chatInfo);
    }

    /** 注册自定义消息的 ViewHolder */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        // Records which holder class draws messages carrying the given attachment class.
        MsgViewHolderFactory.register(attach, viewHolder);
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        NimUIKitImpl.setOnlineStateContentProvider(provider);
    }

    public static boolean enableOnlineState() {
        return NimUIKitImpl.enableOnlineState();
    }

    public static NimUIKitImpl.OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return NimUIKitImpl.getOnlineStateChangeObservable();
    }

    public static NimUIKitImpl.UserInfoProvider getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    public static NimUIKitImpl.ContactProvider getContactProvider() {
        return NimUIKitImpl.getContactProvider();
    }

    public static NimUIKitImpl.Observable<UserInfoObserver> getUserInfoObservable() {
        return NimUIKitImpl.getUserInfoObservable();
    }

    public static NimUIKitImpl.Observable<ContactChangedObserver> getContactChangedObservable() {
        return NimUIKitImpl.getContactChangedObservable();
    }

    /**
     * Returns the stub, so any team lookup made through it yields null.
     */
    public static TeamProvider<Team> getTeamProvider() {
        return teamProvider;
    }

    public static TeamProvider<SuperTeam> getSuperTeamProvider() {
        return superTeamProvider;
    }
}
