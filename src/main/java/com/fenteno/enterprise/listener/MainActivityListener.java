/*
 * Callbacks through which the main screen receives updated user info, a new notice count or a
 * request to exit.
 */
package com.fenteno.enterprise.listener;

import com.fenteno.enterprise.entity.UserInfoEntity;

public interface MainActivityListener {
    /**
     * 用户信息更新
     */
    void onUserInfoUpdate(UserInfoEntity userInfoEntity);

    /**
     * 通知Number 更新
     */
    void onUpdateNoticeNumber(int noticeNumber);

    /**
     * 退出app
     */
    void onFinish();
}
