/*
 * Supplies a multi-level spinner: child items of a node, node titles, whether a node is the last
 * level, and last-level clicks.
 */
package com.fenteno.enterprise.interfaces;

import java.util.List;

public interface SpinnerViewListenerInterface<T> {
    List<T> getMultistage(T classId);

    void lastItemOnClick(T androidPopupWindowEntity);

    String getSpinnerTitle(T classId);

    boolean isLastClass(T classId);
}
