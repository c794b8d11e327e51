/*
 * The group title row in the company page's job list, built from a team id and name.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.enums.HotTrickMultiItemEnum;

/**
 * 公司详情在招职位的分组标题
 */
public class CompanyDetailHotTrickTitleEntity implements MultiItemEntity {
    private String team_id;
    private String team_name;

    public CompanyDetailHotTrickTitleEntity(String team_id, String team_name) {
        this.team_id = team_id;
        this.team_name = team_name;
    }

    @Override
    public int getItemType() {
        // Returns a constant, so a title row can never report the item row type, and the adapter
        // always gives it the title layout.
        return HotTrickMultiItemEnum.TYPE_TITLE.getItemType();
    }

    public String getTeam_name() {
        return team_name;
    }
}
