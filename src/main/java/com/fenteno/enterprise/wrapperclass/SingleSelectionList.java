/*
 * Builds single-selection rows from plain strings, using each string's index as its id, so the
 * selection argument is an index in text form, such as "2" for the third entry.
 */
package com.fenteno.enterprise.wrapperclass;

import com.fenteno.enterprise.entity.SingleSelectionMultiItemEntity;
import com.fenteno.enterprise.enums.SingleSelectionMultiItemEnum;

import java.util.List;

public class SingleSelectionList {

    /**
     * Rows are appended after any already in listData; typing follows position, and a single entry
     * produces only a head row.
     */
    public void setData(String selectedJobContactUid, List<SingleSelectionMultiItemEntity> listData, List<String> listSource) {
        SingleSelectionMultiItemEntity entity;
        for (int i = 0; i < listSource.size(); i++) {
            if (i == 0) {
                entity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_HEAD.getItemType(), i + "", listSource.get(i));
                listData.add(entity);
            } else if (i == listSource.size() - 1) {
                entity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_FOOT.getItemType(), i + "", listSource.get(i));
                listData.add(entity);
            } else {
                entity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_ITEM.getItemType(), i + "", listSource.get(i));
                listData.add(entity);
            }
            if (entity.getId().equals(selectedJobContactUid)) {
                entity.setSelect(true);
            }
        }// end for i
    }

}
