/*
 * A named filter group whose options form an ordered list of LabelsEntity value and name pairs.
 */
package com.fenteno.enterprise.entity;

import java.util.List;

/**
 * 筛选条件组（选项为数组）
 */
public class FilterFatherArrayEntity {
    private String name;
    private List<LabelsEntity> labels;

    public String getName() {
        return name;
    }

    public List<LabelsEntity> getLabels() {
        return labels;
    }
}
