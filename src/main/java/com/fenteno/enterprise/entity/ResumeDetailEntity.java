/*
 * Bundles what a résumé detail view needs besides the résumé itself: collection, extract,
 * phone-visibility and virtual-phone flags, a formatted virtual-phone block, a remark and a list
 * of delivery records. The résumé content is nested as a ResumeDataEntity. The class only stores
 * values, and all flags are Strings, so checks compare text such as "1" rather than numbers.
 */
package com.fenteno.enterprise.entity;

import java.util.List;

public class ResumeDetailEntity {
    private String is_collected; //是否已收藏 1收藏 0未收藏
    /**
     * Kept as an unparsed String like the flags around it; no value range is enforced.
     */
    private String extract;
    private String is_phone_visible; //是否可见真实电话
    private String is_virtual_phone_exist; //是否开通400

    public VirtualPhoneInfoEntity getVirtualPhoneInfo() {
        return virtualPhoneInfo;
    }

    public void setVirtualPhoneInfo(VirtualPhoneInfoEntity virtualPhoneInfo) {
        this.virtualPhoneInfo = virtualPhoneInfo;
    }

    private VirtualPhoneInfoEntity virtualPhoneInfo;  //格式化后的virtualPhone

    private ResumeDataEntity resumeData; //简历数据实体

    public String getIs_phone_visible() {
        return is_phone_visible;
    }

    public void setIs_phone_visible(String is_phone_visible) {
        this.is_phone_visible = is_phone_visible;
    }

    public String getIs_virtual_phone_exist() {
        return is_virtual_phone_exist;
    }

    public void setIs_virtual_phone_exist(String is_virtual_phone_exist) {
        this.is_virtual_phone_exist = is_virtual_phone_exist;
    }

    public ResumeDataEntity getResumeData() {
        return resumeData;
    }

    public void setResumeData(ResumeDataEntity resumeData) {
        this.resumeData = resumeData;
    }

    public String getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(String is_collected) {
        this.is_collected = is_collected;
    }

    public String getExtract() {
        return extract;
    }

    public void setExtract(String extract) {
        this.extract = extract;
    }

    private RemarkEntity remark; //备注

    public RemarkEntity getRemark() {
        return remark;
    }

    public void setRemark(RemarkEntity remark) {
        this.remark = remark;
    }

    /**
     * Unlike the résumé's own lists, this one is not initialised, so getManages() returns null
     * until it is set.
     */
    private List<DeliveryRecordEntity> manages; //投递记录

    public List<DeliveryRecordEntity> getManages() {
        return manages;
    }

    public void setManages(List<DeliveryRecordEntity> manages) {
        this.manages = manages;
    }
}
