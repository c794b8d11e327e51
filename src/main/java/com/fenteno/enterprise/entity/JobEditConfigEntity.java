/*
 * Holds three string values named for age, people number and job description. Each starts null, so
 * callers must handle null as well as compare the text with equals.
 */
package com.fenteno.enterprise.entity;

public class JobEditConfigEntity {
    private String is_age;
    private String is_peoplenumber;
    private String is_jobdesc;

    public String getIs_age() {
        return is_age;
    }

    public void setIs_age(String is_age) {
        this.is_age = is_age;
    }

    public String getIs_peoplenumber() {
        return is_peoplenumber;
    }

    public void setIs_peoplenumber(String is_peoplenumber) {
        this.is_peoplenumber = is_peoplenumber;
    }

    public String getIs_jobdesc() {
        return is_jobdesc;
    }

    public void setIs_jobdesc(String is_jobdesc) {
        this.is_jobdesc = is_jobdesc;
    }
}
