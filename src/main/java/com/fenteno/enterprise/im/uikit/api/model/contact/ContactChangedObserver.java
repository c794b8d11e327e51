/*
 * Callback interface for friend-list changes: friends added or updated, friends deleted, and
 * accounts added to or removed from the blacklist.
 */
package com.fenteno.enterprise.im.uikit.api.model.contact;

import java.util.List;

/**
 * 好友关系变化通知（NimUIKit.getContactChangedObservable()）
 */
public interface ContactChangedObserver {
    void onAddedOrUpdatedFriends(List<String> accounts);

    void onDeletedFriends(List<String> accounts);

    void onAddUserToBlackList(List<String> account);

    void onRemoveUserFromBlackList(List<String> account);
}
