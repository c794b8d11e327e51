/*
 * System notice row for a multi-type list that always reports the system item kind. It carries a
 * title, body text, a category code, a subcategory code and a job id, all read-only.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.enums.SmallTrickMultiItemEnum;

/**
 * 系统通知
 */
public class SmallTrickSystemMultiItemEntity implements MultiItemEntity {
    private String title;
    private String content;
    private int type; //1职位相关
    private int sub_type; //2查看职位
    private String job_id;

    @Override
    public int getItemType() {
        return SmallTrickMultiItemEnum.TYPE_SYSTEM.getItemType();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public int getSub_type() {
        return sub_type;
    }

    public String getJob_id() {
        return job_id;
    }
}
