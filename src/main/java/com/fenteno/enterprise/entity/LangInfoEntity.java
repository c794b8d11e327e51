/*
 * Records one language entry as six text fields: a language type and a familiarity level, each
 * stored beside a _text companion, plus lid and rid. Values are copied in and out as given. The
 * setters never keep a value and its _text companion in step, so updating one leaves the other
 * stale.
 */
package com.fenteno.enterprise.entity;

public class LangInfoEntity {
    private String lang_familiarity;
    private String lang_familiarity_text;
    private String lang_type;
    private String lang_type_text;
    private String lid;
    private String rid;

    public String getLang_familiarity() {
        return lang_familiarity;
    }

    public void setLang_familiarity(String lang_familiarity) {
        this.lang_familiarity = lang_familiarity;
    }

    public String getLang_familiarity_text() {
        return lang_familiarity_text;
    }

    public void setLang_familiarity_text(String lang_familiarity_text) {
        this.lang_familiarity_text = lang_familiarity_text;
    }

    public String getLang_type() {
        return lang_type;
    }

    public void setLang_type(String lang_type) {
        this.lang_type = lang_type;
    }

    public String getLang_type_text() {
        return lang_type_text;
    }

    public void setLang_type_text(String lang_type_text) {
        this.lang_type_text = lang_type_text;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
