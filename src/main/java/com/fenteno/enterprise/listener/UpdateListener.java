/*
 * Single callback telling the implementer that its list needs refreshing.
 */
package com.fenteno.enterprise.listener;

public interface UpdateListener {
    /**
     * 需要刷新列表回调
     */
    void onUpdate();
}
