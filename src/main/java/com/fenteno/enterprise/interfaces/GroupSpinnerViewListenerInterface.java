/*
 * Callback that hands a list of filter item entities back when confirm is clicked.
 */
package com.fenteno.enterprise.interfaces;

import com.fenteno.enterprise.entity.TalentPoolFilterMultiItemEntity;

import java.util.List;

public interface GroupSpinnerViewListenerInterface<T> {
    void confirmOnClick(List<TalentPoolFilterMultiItemEntity> list);
}
