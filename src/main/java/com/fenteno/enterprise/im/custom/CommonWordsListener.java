/*
 * Callback through which a chosen saved phrase entity is handed to an implementer.
 */
package com.fenteno.enterprise.im.custom;

import com.fenteno.enterprise.entity.CommonWordsEntity;

public interface CommonWordsListener {
    void onItemClick(CommonWordsEntity entity);
}
