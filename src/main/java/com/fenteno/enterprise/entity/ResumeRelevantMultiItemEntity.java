/*
 * One row type shared by every resume list, so a single class carries the fields of all those
 * lists. Any one list fills only some of them, and the rest stay null. The row type is stored
 * rather than fixed, and select is local state for batch actions. The class is Serializable, so a
 * row can be passed whole.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 简历相关列表（待处理、已处理、已收藏、已提取、已邀请、投递的简历、不合适）的一项；
 * itemType 由 ResumeRelevantListNetwork 按栏目设置（ResumeMultiItemEnum）
 */
public class ResumeRelevantMultiItemEntity implements MultiItemEntity, Serializable {
    /**
     * A fixed serialVersionUID keeps serialized rows readable for as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String urid; //投递记录 id
    private String rid; //简历 id
    private String mid; //面试邀请 id
    private String job_id;
    private String job_name;
    private String appointment; //面试职位
    private String name;
    private String avatar;
    private String sex;
    private String age;
    private String highest_edu_level;
    private String work_age;
    private String expect_salary;
    /**
     * A String code compared with equals. For example, "7" is a withdrawn delivery, while "2", "3"
     * and "5" all count as handled.
     */
    private String status; //投递状态 7已撤回 2、3、5已处理
    private String status_text;
    private String state; //面试邀请状态
    private String state_text;
    private String resume_state; //1简历已删除或隐藏
    /**
     * Has a setter, so the unread mark can be cleared in memory without reloading the list.
     */
    private String is_new; //1未读
    /**
     * Also a "1" string code, compared with equals.
     */
    private String is_out; //1已过期
    private String is_videointerview;
    private String retract_reason;
    private String reason;
    /**
     * Kept as a string; a reader that needs a number must parse it first.
     */
    private String del_days;
    private String meet_time;
    private String ctime;
    private String time;
    private boolean select; //批量处理时是否选中（本地状态）
    /**
     * Reads as 0 until setItemType runs, so a list must set it before display, or every row
     * reports type 0.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        // Must be called before the row reaches the adapter, because getItemType only returns this
        // stored value.
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getUrid() {
        return urid;
    }

    public String getRid() {
        return rid;
    }

    public String getMid() {
        return mid;
    }

    /**
     * Together with setAppointment and setStatus, this lets a row reflect a new invite or a status
     * change in place, without refetching.
     */
    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getHighest_edu_level() {
        return highest_edu_level;
    }

    public String getWork_age() {
        return work_age;
    }

    public String getExpect_salary() {
        return expect_salary;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getState() {
        return state;
    }

    public String getState_text() {
        return state_text;
    }

    public String getResume_state() {
        return resume_state;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getIs_out() {
        return is_out;
    }

    public String getIs_videointerview() {
        return is_videointerview;
    }

    public String getRetract_reason() {
        return retract_reason;
    }

    public String getReason() {
        return reason;
    }

    public String getDel_days() {
        return del_days;
    }

    public String getMeet_time() {
        return meet_time;
    }

    public String getCtime() {
        return ctime;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only in-memory state; nothing in the class resets it, so callers must clear it
     * themselves.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
