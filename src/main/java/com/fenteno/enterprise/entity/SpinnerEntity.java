/*
 * Name and id pair for a sort or filter drop-down, with value-based equality so that an item from
 * a rebuilt list matches an earlier item holding the same name and id.
 */
package com.fenteno.enterprise.entity;

import android.text.TextUtils;

/**
 * 排序、筛选下拉项
 */
public class SpinnerEntity {
    private String name;
    private String id;

    public SpinnerEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Lists are rebuilt on every show, so the last clicked item is found again by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpinnerEntity)) {
            return false;
        }
        SpinnerEntity that = (SpinnerEntity) o;
        // TextUtils.equals treats two nulls as equal, so items with a missing id or name still
        // match each other.
        return TextUtils.equals(id, that.id) && TextUtils.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, counting null as 0, so hash-based
        // collections agree with equals.
        return (id == null ? 0 : id.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
