/*
 * Carries a set of lookup tables as plain fields. Each field is a String-keyed map, a list of
 * strings, or, for weals_group alone, a JsonData. No field has an initializer, so each getter
 * returns null until its setter has run. Every getter hands back the stored reference rather than
 * a copy, so changing a returned map or list changes this object. Nothing here derives, checks or
 * links one field to another, so consistency between related tables is left to whoever fills them.
 */
package com.fenteno.enterprise.entity;

import com.zalvarel.sdk.util.JsonData;

import java.util.List;
import java.util.Map;

public class TotalParamsEntity
{
	
	/**
	 * Every Map<String, String> field is keyed by strings, so a lookup must use a String key. With
	 * an entry stored under "1", get("1") finds it, while get(1) with an Integer returns null.
	 */
	private Map<String, String> default_avatar;
	private Map<String, String> appointment;
	private Map<String, String> show_name_type;
	/**
	 * political_outlook is a map here, while TalentPoolEntity stores political_outlook as a single
	 * String. Nothing in either class connects the two.
	 */
	private Map<String, String> political_outlook;
	/**
	 * Lists keep entries in the order they were stored, so a position in a list such as salary or
	 * working_life stays stable as long as nobody reorders or replaces the list.
	 */
	private List<String> email_suffixs;
	private List<String> record_schooling;
	private List<String> working_life;
	private List<String> salary;
	private Map<String, String> area;
	private Map<String, String> states;
	private List<String> mode;
	/**
	 * job_mode_sort and company_mode_sort are separate maps, and neither is derived from the
	 * other.
	 */
	private Map<String, String> job_mode_sort;
	private Map<String, String> style;
	/**
	 * age is a list, but resume_age further down is a map. Similar names here do not imply the
	 * same shape, so check the declared type before reusing code between them.
	 */
	private List<String> age;
	private List<String> sex;
	private Map<String, String> welfare;
	private List<String> resume_merriage;
	private List<String> manage;
	private List<String> meet;
	private Map<String, String> resume_age;
	private Map<String, String> resume_expect_salary;
	/**
	 * resume_employment_situation and resume_employment_situation_alias are separate maps, so
	 * setting one leaves the other as it was.
	 */
	private Map<String, String> resume_employment_situation;
	private Map<String, String> resume_employment_situation_alias;
	private List<String> resume_work_type;
	private Map<String, String> resume_company_type;
	private Map<String, String> resume_edu_level;
	/**
	 * work_age_range is a map while resume_work_age is a list, so one cannot stand in for the
	 * other without converting.
	 */
	private Map<String, String> work_age_range;
	private Map<String, String> refresh_time;
	private Map<String, String> resume_language_type;
	private List<String> resume_work_age;
	private Map<String, String> resume_language_familiarity;
	private List<String> user_resume_status;
	private List<String> resume_ifhidden;
	private Map<String, String> resume_summary;
	private Map<String, String> weals;
	/**
	 * weals_group is the only field not typed as a map or list of strings. It sits beside the
	 * weals map, but no code ties the two together.
	 */
	private JsonData weals_group;
	private List<String> nature;
	private List<String> scale;
	private Map<String, String> enterprisemode;
	private Map<String, String> company_mode_sort;
	private List<String> districts;
	
	public Map<String, String> getDefault_avatar()
	{
		return default_avatar;
	}
	
	/**
	 * Like every map setter here, this stores the map it receives as is, so iteration order
	 * follows that map's implementation. A HashMap gives no fixed order, while a LinkedHashMap
	 * keeps insertion order.
	 */
	public void setDefault_avatar(Map<String, String> default_avatar)
	{
		this.default_avatar = default_avatar;
	}
	
	public Map<String, String> getAppointment()
	{
		return appointment;
	}
	
	public void setAppointment(Map<String, String> appointment)
	{
		this.appointment = appointment;
	}
	
	public Map<String, String> getShow_name_type()
	{
		return show_name_type;
	}
	
	public void setShow_name_type(Map<String, String> show_name_type)
	{
		this.show_name_type = show_name_type;
	}
	
	public Map<String, String> getPolitical_outlook()
	{
		return political_outlook;
	}
	
	public void setPolitical_outlook(Map<String, String> political_outlook)
	{
		this.political_outlook = political_outlook;
	}
	
	public List<String> getEmail_suffixs()
	{
		return email_suffixs;
	}
	
	public void setEmail_suffixs(List<String> email_suffixs)
	{
		this.email_suffixs = email_suffixs;
	}
	
	public List<String> getRecord_schooling()
	{
		return record_schooling;
	}
	
	public void setRecord_schooling(List<String> record_schooling)
	{
		this.record_schooling = record_schooling;
	}
	
	public List<String> getWorking_life()
	{
		return working_life;
	}
	
	public void setWorking_life(List<String> working_life)
	{
		this.working_life = working_life;
	}
	
	public List<String> getSalary()
	{
		return salary;
	}
	
	public void setSalary(List<String> salary)
	{
		this.salary = salary;
	}
	
	public Map<String, String> getArea()
	{
		return area;
	}
	
	public void setArea(Map<String, String> area)
	{
		this.area = area;
	}
	
	public Map<String, String> getStates()
	{
		return states;
	}
	
	public void setStates(Map<String, String> states)
	{
		this.states = states;
	}
	
	public List<String> getMode()
	{
		return mode;
	}
	
	public void setMode(List<String> mode)
	{
		this.mode = mode;
	}
	
	public Map<String, String> getJob_mode_sort()
	{
		return job_mode_sort;
	}
	
	public void setJob_mode_sort(Map<String, String> job_mode_sort)
	{
		this.job_mode_sort = job_mode_sort;
	}
	
	public Map<String, String> getStyle()
	{
		return style;
	}
	
	public void setStyle(Map<String, String> style)
	{
		this.style = style;
	}
	
	public List<String> getAge()
	{
		return age;
	}
	
	public void setAge(List<String> age)
	{
		this.age = age;
	}
	
	public Map<String, String> getWelfare()
	{
		return welfare;
	}
	
	public void setWelfare(Map<String, String> welfare)
	{
		this.welfare = welfare;
	}
	
	public List<String> getSex()
	{
		return sex;
	}
	
	/**
	 * A null passed here, as to any setter in this class, makes the getter return null again, so
	 * code that loops over the result must check for null first.
	 */
	public void setSex(List<String> sex)
	{
		this.sex = sex;
	}
	
	public List<String> getResume_merriage()
	{
		return resume_merriage;
	}
	
	public void setResume_merriage(List<String> resume_merriage)
	{
		this.resume_merriage = resume_merriage;
	}
	
	public List<String> getManage()
	{
		return manage;
	}
	
	public void setManage(List<String> manage)
	{
		this.manage = manage;
	}
	
	public List<String> getMeet()
	{
		return meet;
	}
	
	public void setMeet(List<String> meet)
	{
		this.meet = meet;
	}
	
	public Map<String, String> getResume_age()
	{
		return resume_age;
	}
	
	public void setResume_age(Map<String, String> resume_age)
	{
		this.resume_age = resume_age;
	}
	
	public Map<String, String> getResume_expect_salary()
	{
		return resume_expect_salary;
	}
	
	public void setResume_expect_salary(Map<String, String> resume_expect_salary)
	{
		this.resume_expect_salary = resume_expect_salary;
	}
	
	public Map<String, String> getResume_employment_situation()
	{
		return resume_employment_situation;
	}
	
	public void setResume_employment_situation(Map<String, String> resume_employment_situation)
	{
		this.resume_employment_situation = resume_employment_situation;
	}
	
	public Map<String, String> getResume_employment_situation_alias()
	{
		return resume_employment_situation_alias;
	}
	
	public void setResume_employment_situation_alias(Map<String, String> resume_employment_situation_alias)
	{
		this.resume_employment_situation_alias = resume_employment_situation_alias;
	}
	
	public List<String> getResume_work_type()
	{
		return resume_work_type;
	}
	
	public void setResume_work_type(List<String> resume_work_type)
	{
		this.resume_work_type = resume_work_type;
	}
	
	public Map<String, String> getResume_company_type()
	{
		return resume_company_type;
	}
	
	public void setResume_company_type(Map<String, String> resume_company_type)
	{
		this.resume_company_type = resume_company_type;
	}
	
	public Map<String, String> getResume_edu_level()
	{
		return resume_edu_level;
	}
	
	public void setResume_edu_level(Map<String, String> resume_edu_level)
	{
		this.resume_edu_level = resume_edu_level;
	}
	
	public Map<String, String> getWork_age_range()
	{
		return work_age_range;
	}
	
	public void setWork_age_range(Map<String, String> work_age_range)
	{
		this.work_age_range = work_age_range;
	}
	
	public Map<String, String> getRefresh_time()
	{
		return refresh_time;
	}
	
	public void setRefresh_time(Map<String, String> refresh_time)
	{
		this.refresh_time = refresh_time;
	}
	
	public List<String> getResume_work_age()
	{
		return resume_work_age;
	}
	
	public void setResume_work_age(List<String> resume_work_age)
	{
		this.resume_work_age = resume_work_age;
	}
	
	/**
	 * resume_language_type and resume_language_familiarity are two independent maps, and nothing
	 * here matches a language entry to a familiarity entry.
	 */
	public Map<String, String> getResume_language_type()
	{
		return resume_language_type;
	}
	
	public void setResume_language_type(Map<String, String> resume_language_type)
	{
		this.resume_language_type = resume_language_type;
	}
	
	public Map<String, String> getResume_language_familiarity()
	{
		return resume_language_familiarity;
	}
	
	public void setResume_language_familiarity(Map<String, String> resume_language_familiarity)
	{
		this.resume_language_familiarity = resume_language_familiarity;
	}
	
	public List<String> getUser_resume_status()
	{
		return user_resume_status;
	}
	
	public void setUser_resume_status(List<String> user_resume_status)
	{
		this.user_resume_status = user_resume_status;
	}
	
	public List<String> getResume_ifhidden()
	{
		return resume_ifhidden;
	}
	
	public void setResume_ifhidden(List<String> resume_ifhidden)
	{
		this.resume_ifhidden = resume_ifhidden;
	}
	
	public Map<String, String> getResume_summary()
	{
		return resume_summary;
	}
	
	public void setResume_summary(Map<String, String> resume_summary)
	{
		this.resume_summary = resume_summary;
	}
	
	public Map<String, String> getWeals()
	{
		return weals;
	}
	
	public void setWeals(Map<String, String> weals)
	{
		this.weals = weals;
	}
	
	public List<String> getNature()
	{
		return nature;
	}
	
	public void setNature(List<String> nature)
	{
		this.nature = nature;
	}
	
	public List<String> getScale()
	{
		return scale;
	}
	
	public void setScale(List<String> scale)
	{
		this.scale = scale;
	}
	
	public Map<String, String> getEnterprisemode()
	{
		return enterprisemode;
	}
	
	public void setEnterprisemode(Map<String, String> enterprisemode)
	{
		this.enterprisemode = enterprisemode;
	}
	
	/**
	 * company_mode_sort is independent of enterprisemode, so setting either leaves the other
	 * unchanged.
	 */
	public Map<String, String> getCompany_mode_sort()
	{
		return company_mode_sort;
	}
	
	public void setCompany_mode_sort(Map<String, String> company_mode_sort)
	{
		this.company_mode_sort = company_mode_sort;
	}
	
	/**
	 * Returns the stored JsonData object itself, and this class makes no copy of it.
	 */
	public JsonData getWeals_group()
	{
		return weals_group;
	}
	
	public void setWeals_group(JsonData weals_group)
	{
		this.weals_group = weals_group;
	}
	
	public List<String> getDistricts()
	{
		return districts;
	}
	
	/**
	 * districts, like the other list fields, is replaced wholesale by its setter rather than
	 * merged with any earlier list.
	 */
	public void setDistricts(List<String> districts)
	{
		this.districts = districts;
	}
}
