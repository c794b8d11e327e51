/*
 * A named filter group whose options come as an id-to-name map. Their iteration order depends on
 * the Map implementation that fills it.
 */
package com.fenteno.enterprise.entity;

import java.util.Map;

/**
 * 筛选条件组（选项为 id -> 名称）
 */
public class FilterFatherMapEntity {
    private String name;
    private Map<String, String> labels;

    public String getName() {
        return name;
    }

    public Map<String, String> getLabels() {
        return labels;
    }
}
