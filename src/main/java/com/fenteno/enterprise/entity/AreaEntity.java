/*
 * Two-level region data: each province holds its id and name, plus the cities under it as AreaSub
 * items. Only the province level overrides toString.
 */
package com.fenteno.enterprise.entity;

import java.util.List;

/**
 * 省市区域（省）
 */
public class AreaEntity {
    private String id;
    private String name;
    private List<AreaSub> sub; //市

    /**
     * The picker wheel shows each province by its text.
     */
    @Override
    public String toString() {
        // Returns null if name was never set.
        return name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AreaSub> getSub() {
        return sub;
    }

    /**
     * A city under a province. It has no toString of its own, so it does not render by its name
     * the way the province does.
     */
    public static class AreaSub {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
