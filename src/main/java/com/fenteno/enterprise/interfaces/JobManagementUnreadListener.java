/*
 * Callback that receives three unread counts each time the unread state updates.
 */
package com.fenteno.enterprise.interfaces;

public interface JobManagementUnreadListener {

    /**
     * 未读状态
     */
    void onUnreadUpdate(int unRead, int unReadList, int unReadFirsted);
}
