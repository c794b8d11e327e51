/*
 * Turns job contacts into single-selection rows appended to listData. The first is typed as head,
 * the last as foot and the rest as items, and the row whose uid equals the selected uid is marked.
 */
package com.fenteno.enterprise.wrapperclass;

import com.fenteno.enterprise.entity.JobContactEntity;
import com.fenteno.enterprise.entity.SingleSelectionMultiItemEntity;
import com.fenteno.enterprise.enums.SingleSelectionMultiItemEnum;

import java.util.List;

public class SingleSelectionJobContactList {

    public void setData(String selectedJobContactUid, List<SingleSelectionMultiItemEntity> listData, List<JobContactEntity> listSource) {
        SingleSelectionMultiItemEntity entity;
        for (int i = 0; i < listSource.size(); i++) {
            JobContactEntity jobContactEntity = listSource.get(i);
            // The head test comes first, so one contact gives only a head row with no foot, and
            // two contacts give a head then a foot.
            if (i == 0) {
                entity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_HEAD.getItemType(), jobContactEntity.getUid(), jobContactEntity.getDesc());
                listData.add(entity);
            } else if (i == listSource.size() - 1) {
                entity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_FOOT.getItemType(), jobContactEntity.getUid(), jobContactEntity.getDesc());
                listData.add(entity);
            } else {
                entity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_ITEM.getItemType(), jobContactEntity.getUid(), jobContactEntity.getDesc());
                listData.add(entity);
            }
            // Each row whose id matches is selected, so the same uid appearing twice marks two
            // rows.
            if (entity.getId().equals(selectedJobContactUid)) {
                entity.setSelect(true);
            }
        }// end for i
    }

}
