/*
 * One open job shown on the company page. As a multi-type list item it always reports the item row
 * type from HotTrickMultiItemEnum, so it can sit in the same list as group title rows.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.enums.HotTrickMultiItemEnum;

/**
 * 公司详情的在招职位
 */
public class CompanyDetailHotTrickEntity implements MultiItemEntity {
    private String job_id;
    private String appointment;
    private String salary;
    private String cttime;
    private String area_id;
    private String area_txt;
    private String job_mode; //工作性质
    /**
     * An index into that list. An unset value reads as 0, which selects the first entry.
     */
    private int working_life; //工作经验，TotalParamsEntity.getWorking_life() 的下标
    /**
     * Same as working_life: an index that reads as 0 when unset.
     */
    private int record_schooling; //学历，TotalParamsEntity.getRecord_schooling() 的下标

    @Override
    public int getItemType() {
        // Computed, not stored: every instance is an item row, so titles need the separate title
        // class.
        return HotTrickMultiItemEnum.TYPE_ITEM.getItemType();
    }

    public String getJob_id() {
        return job_id;
    }

    public String getAppointment() {
        return appointment;
    }

    public String getSalary() {
        return salary;
    }

    public String getCttime() {
        return cttime;
    }

    /**
     * cttime is the only field with a setter, so it alone can be replaced after loading while the
     * others stay as received.
     */
    public void setCttime(String cttime) {
        this.cttime = cttime;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_txt() {
        return area_txt;
    }

    public String getJob_mode() {
        return job_mode;
    }

    public int getWorking_life() {
        return working_life;
    }

    public int getRecord_schooling() {
        return record_schooling;
    }
}
