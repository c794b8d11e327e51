/*
 * Bundles the data for a filter screen: a list of tab names, an options object and a list of
 * senior filter items. It adds no logic beyond storing and returning the references it is given.
 */
package com.fenteno.enterprise.entity;

import java.util.ArrayList;
import java.util.List;

public class CompanyFiltersEntity {
    private List<FiltersNameTabEntity> filtersname;
    private CompanyFiltersOptionsEntity options;
    /**
     * Unlike the other two fields, this list starts as an empty ArrayList, so callers can add to
     * it right away. It is null only if the setter is passed null.
     */
    private List<TalentPoolFilterMultiItemEntity> seniorFilterMultiItemEntityList=new ArrayList<>();

    public List<FiltersNameTabEntity> getFiltersname() {
        return filtersname;
    }

    public void setFiltersname(List<FiltersNameTabEntity> filtersname) {
        this.filtersname = filtersname;
    }

    public CompanyFiltersOptionsEntity getOptions() {
        return options;
    }

    public void setOptions(CompanyFiltersOptionsEntity options) {
        this.options = options;
    }

    public List<TalentPoolFilterMultiItemEntity> getSeniorFilterMultiItemEntityList() {
        return seniorFilterMultiItemEntityList;
    }

    public void setSeniorFilterMultiItemEntityList(List<TalentPoolFilterMultiItemEntity> seniorFilterMultiItemEntityList) {
        this.seniorFilterMultiItemEntityList = seniorFilterMultiItemEntityList;
    }
}
