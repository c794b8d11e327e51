/*
 * Callback that receives the list of accounts whose user info changed.
 */
package com.fenteno.enterprise.im.uikit.api.model.user;

import java.util.List;

/**
 * 用户资料变化通知
 */
public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
