/*
 * Chooses the title shown for an account: an empty string for null, 我 for the own account in a P2P
 * session, else the nickname from the user-info provider, else the account id itself.
 */
package com.fenteno.enterprise.im.uikit.business.uinfo;

import android.text.TextUtils;

import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 用户显示名
 */
public class UserInfoHelper {

    /** 自己显示“我”，单聊对方显示昵称，没有昵称时显示账号 */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (id == null) {
            return "";
        }
        // In a non-P2P session the own account is not replaced by 我 and goes on to the nickname
        // lookup.
        if (sessionType == SessionTypeEnum.P2P && id.equals(NimUIKit.getAccount())) {
            return "我";
        }
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(id);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getName();
        }
        return id;
    }
}
