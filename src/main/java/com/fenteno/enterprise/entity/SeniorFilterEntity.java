/*
 * Holds the four groups of an advanced filter: benefits, company nature, company scale and
 * district. Benefits use FilterFatherMapEntity while the other three use FilterFatherArrayEntity,
 * so code that walks all groups must handle the two types separately. Every group is null until
 * set.
 */
package com.fenteno.enterprise.entity;

public class SeniorFilterEntity {
    private FilterFatherMapEntity weals;//待遇
    private FilterFatherArrayEntity nature;//企业性质
    private FilterFatherArrayEntity scale;//企业规模
    private FilterFatherArrayEntity districts;//地区

    public FilterFatherMapEntity getWeals() {
        return weals;
    }

    public void setWeals(FilterFatherMapEntity weals) {
        this.weals = weals;
    }

    public FilterFatherArrayEntity getNature() {
        return nature;
    }

    public void setNature(FilterFatherArrayEntity nature) {
        this.nature = nature;
    }

    public FilterFatherArrayEntity getScale() {
        return scale;
    }

    public void setScale(FilterFatherArrayEntity scale) {
        this.scale = scale;
    }

    public FilterFatherArrayEntity getDistricts() {
        return districts;
    }

    public void setDistricts(FilterFatherArrayEntity districts) {
        this.districts = districts;
    }
}
