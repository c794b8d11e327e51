/*
 * One tab in the talent pool filter bar: a tab key and its display name.
 */
package com.fenteno.enterprise.entity;

/**
 * 人才库筛选栏的标签
 */
public class FiltersNameTabEntity {
    private String tab; //cate 职位分类 filter 筛选
    private String name;

    public String getTab() {
        return tab;
    }

    public String getName() {
        return name;
    }
}
