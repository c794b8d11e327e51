/*
 * Wraps the senior filter options for companies. The setter lets a caller replace the whole senior
 * block at once.
 */
package com.fenteno.enterprise.entity;

/**
 * 企业筛选条件选项
 */
public class CompanyFiltersOptionsEntity {
    private SeniorFilterEntity senior;

    public SeniorFilterEntity getSenior() {
        return senior;
    }

    public void setSenior(SeniorFilterEntity senior) {
        this.senior = senior;
    }
}
