/*
 * Groups filter data for the talent pool. filtersname_2 and options have no initializer and stay
 * null until set, while the three entity lists start as empty ArrayLists. Each getter returns the
 * stored list itself, not a copy, so adding to or clearing the returned list changes this object.
 * A setter swaps the whole reference, so a null passed in replaces the empty default.
 */
package com.fenteno.enterprise.entity;

import java.util.ArrayList;
import java.util.List;

public class TalentPoolFiltersEntity
{
	
	private List<FiltersNameTabEntity> filtersname_2;
	private TalentPoolFiltersOptionsEntity options;
	private List<TalentPoolClassEntity> jobClassEntityList = new ArrayList<>();
	/**
	 * These two lists share an element type but start as distinct lists, so an item added to one
	 * does not appear in the other unless both setters receive the same list.
	 */
	private List<TalentPoolFilterMultiItemEntity> companyFilterMultiItemEntityList = new ArrayList<>();
	private List<TalentPoolFilterMultiItemEntity> needFilterMultiItemEntityList = new ArrayList<>();
	
	public List<FiltersNameTabEntity> getFiltersname_2()
	{
		return filtersname_2;
	}
	
	public void setFiltersname_2(List<FiltersNameTabEntity> filtersname_2)
	{
		this.filtersname_2 = filtersname_2;
	}
	
	public TalentPoolFiltersOptionsEntity getOptions()
	{
		return options;
	}
	
	public void setOptions(TalentPoolFiltersOptionsEntity options)
	{
		this.options = options;
	}
	
	public List<TalentPoolClassEntity> getJobClassEntityList()
	{
		return jobClassEntityList;
	}
	
	public void setJobClassEntityList(List<TalentPoolClassEntity> jobClassEntityList)
	{
		this.jobClassEntityList = jobClassEntityList;
	}
	
	public List<TalentPoolFilterMultiItemEntity> getCompanyFilterMultiItemEntityList()
	{
		return companyFilterMultiItemEntityList;
	}
	
	public void setCompanyFilterMultiItemEntityList(List<TalentPoolFilterMultiItemEntity> companyFilterMultiItemEntityList)
	{
		this.companyFilterMultiItemEntityList = companyFilterMultiItemEntityList;
	}
	
	public List<TalentPoolFilterMultiItemEntity> getNeedFilterMultiItemEntityList()
	{
		return needFilterMultiItemEntityList;
	}
	
	public void setNeedFilterMultiItemEntityList(List<TalentPoolFilterMultiItemEntity> needFilterMultiItemEntityList)
	{
		this.needFilterMultiItemEntityList = needFilterMultiItemEntityList;
	}
}
