/*
 * Callback that receives the set of accounts whose online state changed.
 */
package com.fenteno.enterprise.im.uikit.api.model.main;

import java.util.Set;

/**
 * 在线状态变化通知
 */
public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> accounts);
}
