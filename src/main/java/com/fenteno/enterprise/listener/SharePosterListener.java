/*
 * Single callback asking the implementer to create a poster for sharing.
 */
package com.fenteno.enterprise.listener;

public interface SharePosterListener {
    /**
     * 创建海报
     */
    void onCreateShare();
}
