/*
 * Callbacks from a filter view. They report the confirm click, a reset that may cover all or only
 * part of the filters, a change of the current category entity, and clicks on a job item or a sort
 * item in the right-hand list.
 */
package com.fenteno.enterprise.listener;

import com.fenteno.enterprise.entity.SpinnerEntity;
import com.fenteno.enterprise.entity.TalentPoolClassEntity;

public interface FilterViewListener {

    /**
     * 点击确定按钮
     */
    void onClickOkNeed();

    /**
     * 点击重置按钮
     * @param isResetAll 是否重置全部
     */
    void onReset(boolean isResetAll);

    /**
     * 数据改变
     * @param currentTalentPoolClassEntity 当前类别实体类
     */
    void onDataChange(TalentPoolClassEntity currentTalentPoolClassEntity);

    /**
     * 点击右侧的岗位item
     */
    void onClickItemJobFilter(TalentPoolClassEntity talentPoolClassEntity);

    /**
     * 点击右侧的排序item
     */
    void onClickItemSort(SpinnerEntity spinnerEntity);
}
