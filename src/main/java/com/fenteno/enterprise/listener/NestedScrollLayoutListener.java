/*
 * Receives the two int scroll values l and t on each scroll.
 */
package com.fenteno.enterprise.listener;

public interface NestedScrollLayoutListener {
    void onScroll(int l, int t);
}
