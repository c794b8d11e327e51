/*
 * One filter option, held as a read-only val and name pair of strings.
 */
package com.fenteno.enterprise.entity;

/**
 * 筛选条件选项
 */
public class LabelsEntity {
    private String val;
    private String name;

    public String getVal() {
        return val;
    }

    public String getName() {
        return name;
    }
}
