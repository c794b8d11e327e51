/*
 * Holds three filter sections, order_2, other and need, each null until its setter runs. order_2
 * maps String keys to String values, so lookups need String keys.
 */
package com.fenteno.enterprise.entity;

import java.util.Map;

public class TalentPoolFiltersOptionsEntity
{
	
	private Map<String, String> order_2;
	private CompanyFilterEntity other;
	private NeedEntity need;
	
	public Map<String, String> getOrder_2()
	{
		return order_2;
	}
	
	public void setOrder_2(Map<String, String> order_2)
	{
		this.order_2 = order_2;
	}
	
	public CompanyFilterEntity getOther()
	{
		return other;
	}
	
	public void setOther(CompanyFilterEntity other)
	{
		this.other = other;
	}
	
	public NeedEntity getNeed()
	{
		return need;
	}
	
	public void setNeed(NeedEntity need)
	{
		this.need = need;
	}
}
