package com.fenteno.enterprise.entity;

import java.util.List;

/**
 * 面试时间选择（时、分）
 */
public class TimePickerEntity {
    private String name; //时
    private List<String> time; //分

    public TimePickerEntity(String name, List<String> time) {
        this.name = name;
        this.time = time;
    }

    /**
     * The picker wheel shows each hour by its text.
     */
    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public List<String> getTime() {
        return time;
    }
}
