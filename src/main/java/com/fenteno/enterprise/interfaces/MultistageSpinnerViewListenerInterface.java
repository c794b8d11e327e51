/*
 * Callbacks that open a child spinner for an item or report a click on a last-level item.
 */
package com.fenteno.enterprise.interfaces;

public interface MultistageSpinnerViewListenerInterface<T> {
    void showSonSpinnerView(T classId);
    void lastItemOnClick(T androidPopupWindowEntity);
}
