/*
 * Holds one phone-contact record as ten String fields with plain accessors: several number forms,
 * an extension, a tip, an expiry date and several flag-style values. Nothing is parsed or derived,
 * and each value is returned exactly as set, or null.
 */
package com.fenteno.enterprise.entity;

public class PhoneInfoEntity {
    /**
     * Flags such as is_expired are text, not boolean, and are never reconciled with expire_date,
     * so the two can disagree.
     */
    private String is_expired;
    private String tips;
    /**
     * phone, call_phone and phone_text are stored independently; setting one does not fill or
     * update the others.
     */
    private String phone;
    private String call_phone;
    private String is_delievered;
    /**
     * Kept apart from phone and call_phone, so a caller that needs a full number must join them
     * itself.
     */
    private String extension;
    private String phone_text;
    private String is_virtual_phone;
    private String id_extracted;
    private String expire_date;

    public String getExtension() {
        return extension;
    }

    public String getPhone_text() {
        return phone_text;
    }

    public void setPhone_text(String phone_text) {
        this.phone_text = phone_text;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getCall_phone() {
        return call_phone;
    }

    public void setCall_phone(String call_phone) {
        this.call_phone = call_phone;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(String is_expired) {
        this.is_expired = is_expired;
    }

    public String getIs_delievered() {
        return is_delievered;
    }

    public void setIs_delievered(String is_delievered) {
        this.is_delievered = is_delievered;
    }

    public String getId_extracted() {
        return id_extracted;
    }

    public void setId_extracted(String id_extracted) {
        this.id_extracted = id_extracted;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIs_virtual_phone() {
        return is_virtual_phone;
    }

    public void setIs_virtual_phone(String is_virtual_phone) {
        this.is_virtual_phone = is_virtual_phone;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
