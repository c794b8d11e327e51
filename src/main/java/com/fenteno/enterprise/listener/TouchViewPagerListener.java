/*
 * Single callback fired for a touch movement toward the left on the pager.
 */
package com.fenteno.enterprise.listener;

public interface TouchViewPagerListener {
    void onTouchToLeft();
}
