/*
 * Builds single-selection rows from a map after ordering it with AppUtil.sortMap, using each key
 * as the row id and its value as the text, and marks the row whose key equals the selected key.
 */
package com.fenteno.enterprise.wrapperclass;

import com.fenteno.enterprise.entity.SingleSelectionMultiItemEntity;
import com.fenteno.enterprise.enums.SingleSelectionMultiItemEnum;
import com.fenteno.enterprise.util.AppUtil;

import java.util.List;
import java.util.Map;

public class SingleSelectionMap {

    public void setData(String selectedJobContactUid, List<SingleSelectionMultiItemEntity> listData, Map<String, String> listSource) {
        SingleSelectionMultiItemEntity entity = null;
        Map<String, String> sourceMap = AppUtil.sortMap(listSource);
        int position = 0;
        for (Map.Entry<String, String> entry : sourceMap.entrySet()) {
            // Only head and item types are assigned in the loop; the foot is applied afterwards,
            // once the last entry is known.
            if (position == 0) {
                entity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_HEAD.getItemType(), entry.getKey(), entry.getValue());
            } else {
                entity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_ITEM.getItemType(), entry.getKey(), entry.getValue());
            }
            if (entity.getId().equals(selectedJobContactUid)) {
                entity.setSelect(true);
            }
            listData.add(entity);
            position++;
        }

        // The last row is retyped as foot, so a one-entry map yields a single foot row instead of
        // a head, and an empty map adds nothing.
        if (entity != null) {
            entity.setItemType(SingleSelectionMultiItemEnum.TYPE_FOOT.getItemType());
        }
    }

}
