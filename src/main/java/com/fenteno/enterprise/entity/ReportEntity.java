/*
 * Holds one report record as six String values (day, company, source, id, subject, link), with
 * plain getters and setters and no logic. Implementing Serializable with a fixed serialVersionUID
 * lets an instance pass through Java serialization and be read back while the field layout stays
 * compatible.
 */
package com.fenteno.enterprise.entity;

import java.io.Serializable;

public class ReportEntity implements Serializable {
    /**
     * A fixed version id keeps serialized copies readable after compatible changes such as added
     * fields. Changing a field's type still breaks reading them back.
     */
    private static final long serialVersionUID = 1L;
    private String report_day;
    private String company_id;
    private String report_from;
    private String report_id;

    private String report_subject;
    private String report_url;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getReport_day() {
        return report_day;
    }

    public void setReport_day(String report_day) {
        this.report_day = report_day;
    }

    public String getReport_from() {
        return report_from;
    }

    public void setReport_from(String report_from) {
        this.report_from = report_from;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getReport_subject() {
        return report_subject;
    }

    public void setReport_subject(String report_subject) {
        this.report_subject = report_subject;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }
}
