/*
 * Holds a virtual phone record as plain strings: a number to dial, an extension, a phone, expiry
 * data and display texts. Each accessor reads or writes one field with no checks, so unset fields
 * are null. is_expired is text, not a boolean, and expire_date is never compared with the current
 * time here.
 */
package com.fenteno.enterprise.entity;

public class VirtualPhoneInfoEntity {

    private String call_phone;
    private String expire_date;
    private String extension;
    private String phone;
    private String is_expired;
    private String phone_text;
    private String phone_text_in_detail;

    public String getPhone() {
        return phone;
    }

    public String getTips() {
        return tips;
    }

    public String getPhone_text_in_detail() {
        return phone_text_in_detail;
    }

    public void setPhone_text_in_detail(String phone_text_in_detail) {
        this.phone_text_in_detail = phone_text_in_detail;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Declared below its accessors, which Java allows; like the other fields it stays null until
     * setTips runs.
     */
    private String tips;
    public String getPhone_text() {
        return phone_text;
    }

    public void setPhone_text(String phone_text) {
        this.phone_text = phone_text;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExtension() {
        return extension;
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
}
