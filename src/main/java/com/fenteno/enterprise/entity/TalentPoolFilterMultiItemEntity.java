/*
 * Describes one selectable filter option as an item for the adapter library's multi-type lists.
 * getItemType returns the stored itemType, which a multi-item adapter reads to pick the layout for
 * the item. Each item carries an id, a name, a filterType string, an optional customType and a
 * selection flag. The flag starts false unless the constructor that takes a boolean sets it.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TalentPoolFilterMultiItemEntity implements MultiItemEntity, Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	private String id;
	private String name;
	private boolean selection = false;
	
	private String filterType;
	private int itemType;
	private String customType;
	
	public TalentPoolFilterMultiItemEntity(String id, String name, int itemType, String filterType)
	{
		this.id = id;
		this.name = name;
		this.itemType = itemType;
		this.filterType = filterType;
	}
	
	public TalentPoolFilterMultiItemEntity(String id, String name, int itemType, String filterType, boolean selection)
	{
		this.id = id;
		this.name = name;
		this.itemType = itemType;
		this.filterType = filterType;
		this.selection = selection;
	}
	
	/**
	 * Chains to the four-argument constructor, so selection stays false and only customType is
	 * added. The other two constructors leave customType null.
	 */
	public TalentPoolFilterMultiItemEntity(String id, String name, int itemType, String filterType, String customType)
	{
		this(id, name, itemType, filterType);
		this.customType = customType;
	}
	
	@Override
	public int getItemType()
	{
		return itemType;
	}
	
	public void setItemType(int itemType)
	{
		this.itemType = itemType;
	}
	
	public String getCustomType()
	{
		return customType;
	}
	
	public void setCustomType(String customType)
	{
		this.customType = customType;
	}
	
	public String getId()
	{
		return id;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public boolean isSelection()
	{
		return selection;
	}
	
	public void setSelection(boolean selection)
	{
		this.selection = selection;
	}
	
	public String getFilterType()
	{
		return filterType;
	}
	
	public void setFilterType(String filterType)
	{
		this.filterType = filterType;
	}
}
