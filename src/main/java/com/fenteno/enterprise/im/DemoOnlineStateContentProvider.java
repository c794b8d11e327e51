/*
 * Supplies the online-state text for an account in two forms, a bracketed short form and a plain
 * detail form. Both come from one shared lookup that first makes sure the account is subscribed
 * and then reads its cached state.
 */
package com.fenteno.enterprise.im;

import android.text.TextUtils;

import com.fenteno.enterprise.im.uikit.api.model.main.OnlineStateContentProvider;

public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
    @Override
    public String getSimpleDisplay(final String account) {
        String content = getDisplayContent(account, true);
        // Only non-empty text gets brackets, so an empty result, such as the one for the current
        // user, stays empty instead of becoming "[]".
        content = !TextUtils.isEmpty(content) ? "[" + content + "]" : content;
        return content;
    }

    @Override
    public String getDetailDisplay(final String account) {
        return getDisplayContent(account, false);
    }

    /**
     * 用户获取在线状态描述
     *
     * @param account 账号
     * @param simple  true代表精简显示
     * @return 描述文字
     */
    private String getDisplayContent(String account, boolean simple) {
        if (account == null || account.equals(IMCache.getAccount())) {
            return "";
        }

        // Accounts that pass the subscribe filter are reported online without any subscription
        // check or cache read.
        if (OnlineStateEventSubscribe.subscribeFilter(account)) {
            return "在线";
        }

        // 检查是否已订阅该账号的在线状态
        OnlineStateEventManager.checkSubscribe(account);

        // 从缓存读取在线状态
        OnlineState onlineState = OnlineStateEventCache.getOnlineState(account);
        return OnlineStateEventManager.getOnlineClientContent(IMCache.getContext(), onlineState, simple);
    }
}
