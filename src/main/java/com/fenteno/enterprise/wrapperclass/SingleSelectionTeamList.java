/*
 * Turns a list of job-group teams into single-selection rows appended to the caller's list. The
 * first team becomes a head row, the last a foot row and every other team a plain item row, and
 * any row whose id equals the given team id is marked selected.
 */
package com.fenteno.enterprise.wrapperclass;

import com.fenteno.enterprise.entity.JobGroupEntity;
import com.fenteno.enterprise.entity.SingleSelectionMultiItemEntity;
import com.fenteno.enterprise.enums.SingleSelectionMultiItemEnum;

import java.util.List;

/**
 * 单选团队的列表数据组装
 */
public class SingleSelectionTeamList
{
    public void setData(String teamId, List<SingleSelectionMultiItemEntity> list, List<JobGroupEntity> team_list)
    {
        //for判断数据的团队样式和是否选中
        for(int i=0; i < team_list.size(); i++)
        {
            JobGroupEntity teamEntity = team_list.get(i);

            SingleSelectionMultiItemEntity item;

            //判断是不是第一个
            if(i==0)
            {
                // With only one team, i is 0, so that team gets a head row and no foot row is ever
                // made.
                item = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_HEAD.getItemType(), teamEntity.getTeam_id(), teamEntity.getTeam_name());
                list.add(item);
            }
            //判断是不是最后一个
            else if(i == team_list.size()-1)
            {
                item = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_FOOT.getItemType(), teamEntity.getTeam_id(), teamEntity.getTeam_name());
                list.add(item);
            }
            //其他的
            else {
                item = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_ITEM.getItemType(), teamEntity.getTeam_id(), teamEntity.getTeam_name());
                list.add(item);
            }

            //判断是否默认选中
            if(item.getId().equals(teamId))
            {
                item.setSelect(true);
            }
        }
    }
}
