/*
 * Models one node of a tree of classification entries. Each node carries its own id, parent_id and
 * level as text, and sonlist holds nested entities of the same type, so a tree is built by adding
 * nodes to a parent's list. The three flags select, submitSelect and selectView are independent,
 * start false and change only through their setters. With the default ArrayList, serializing a
 * node also writes every node nested under it.
 */
package com.fenteno.enterprise.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TalentPoolClassEntity implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	private String jobclass_id;
	private String classname;
	private String parent_id;
	private String level;
	/**
	 * Starts as an empty ArrayList, so getSonlist never returns null unless setSonlist was given
	 * null.
	 */
	private List<TalentPoolClassEntity> sonlist = new ArrayList<>();
	private boolean select = false;
	private boolean submitSelect = false;
	private boolean selectView = false;
	
	public TalentPoolClassEntity(String jobclass_id, String classname, String parent_id, String level)
	{
		this.jobclass_id = jobclass_id;
		this.classname = classname;
		this.parent_id = parent_id;
		this.level = level;
	}
	
	public boolean isSubmitSelect()
	{
		return submitSelect;
	}
	
	public void setSubmitSelect(boolean submitSelect)
	{
		this.submitSelect = submitSelect;
	}
	
	public boolean isSelectView()
	{
		return selectView;
	}
	
	public void setSelectView(boolean selectView)
	{
		this.selectView = selectView;
	}
	
	public String getJobclass_id()
	{
		return jobclass_id;
	}
	
	public void setJobclass_id(String jobclass_id)
	{
		this.jobclass_id = jobclass_id;
	}
	
	public String getClassname()
	{
		return classname;
	}
	
	public void setClassname(String classname)
	{
		this.classname = classname;
	}
	
	public String getParent_id()
	{
		return parent_id;
	}
	
	public void setParent_id(String parent_id)
	{
		this.parent_id = parent_id;
	}
	
	public String getLevel()
	{
		return level;
	}
	
	public void setLevel(String level)
	{
		this.level = level;
	}
	
	public List<TalentPoolClassEntity> getSonlist()
	{
		return sonlist;
	}
	
	public void setSonlist(List<TalentPoolClassEntity> sonlist)
	{
		this.sonlist = sonlist;
	}
	
	public boolean isSelect()
	{
		return select;
	}
	
	public void setSelect(boolean select)
	{
		this.select = select;
	}
}
