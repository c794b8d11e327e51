/*
 * Holds summary counts and switches that accompany a talent list: collected, extracted, unhandled
 * and handled counts, a release state with its text, a campus-sync text and the total page count.
 * The counts are Strings, while total_page is an int that stays 0 until set.
 */
package com.fenteno.enterprise.entity;

public class ResumeOtherInformationEntity {

    private String collection_num;
    private String extract_num;//当时经典人才 高亮
    /**
     * Both counts are Strings, so the total must be parsed first. With "3" and "5",
     * Integer.parseInt gives 3 + 5 = 8, whereas "3" + "5" gives "35".
     */
    private String unhandled_num; //unhandled_num + handled_num = 所有人才
    private String handled_num;
    private String max_manage_count_state; //1可释放 0不可释放
    private String max_manage_count_state_text; // 释放文案
    private String xiaozhao_text_new; //开启同步校招文案

    public String getExtract_num() {
        return extract_num;
    }

    public void setExtract_num(String extract_num) {
        this.extract_num = extract_num;
    }

    public String getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(String collection_num) {
        this.collection_num = collection_num;
    }

    /**
     * Reads 0 when never set; any page number above this value lies past the last page.
     */
    private int total_page; //当前条件下 所有resumes返回的页码

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public String getUnhandled_num() {
        return unhandled_num;
    }

    public void setUnhandled_num(String unhandled_num) {
        this.unhandled_num = unhandled_num;
    }

    public String getHandled_num() {
        return handled_num;
    }

    public void setHandled_num(String handled_num) {
        this.handled_num = handled_num;
    }

    public String getMax_manage_count_state() {
        return max_manage_count_state;
    }

    public void setMax_manage_count_state(String max_manage_count_state) {
        this.max_manage_count_state = max_manage_count_state;
    }

    public String getMax_manage_count_state_text() {
        return max_manage_count_state_text;
    }

    public void setMax_manage_count_state_text(String max_manage_count_state_text) {
        this.max_manage_count_state_text = max_manage_count_state_text;
    }

    public String getXiaozhao_text_new() {
        return xiaozhao_text_new;
    }

    public void setXiaozhao_text_new(String xiaozhao_text_new) {
        this.xiaozhao_text_new = xiaozhao_text_new;
    }
}
