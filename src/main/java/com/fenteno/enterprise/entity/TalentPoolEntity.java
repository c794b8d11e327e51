/*
 * Holds one talent pool record as 27 String fields plus a titleColorId int. Each value is read and
 * written only through its own getter and setter, with no parsing, validation or link between
 * fields. Values such as age, percent and work_age stay as text, so a caller that needs numbers
 * must parse them and handle null or non-numeric input itself.
 */
package com.fenteno.enterprise.entity;

import com.fenteno.enterprise.R;

public class TalentPoolEntity
{
	
	/**
	 * None of these fields has an initializer, so every String starts null and stays null until
	 * its setter runs. The getters never substitute an empty string.
	 */
	private String school, major, last_work_company,
			sex_key, rid, uid, name, sex, avatar, birth_time,
			native_place, highest_edu_level, newest_edu_level,
			political_outlook, resume_state, work_age, composite_time,
			expect_position_new, expect_salary, modify_time, last_refresh_time,
			create_time, employment_situation, percent, age,
			employment_situation_text, last_work;
	/**
	 * Holds an Android color resource ID from R, not a color value, so it must be resolved through
	 * the app's resources before it can be used as an actual color. It is the only field with a
	 * default.
	 */
	private int titleColorId = R.color.color_343434;
	
	public int getTitleColorId()
	{
		return titleColorId;
	}
	
	/**
	 * Stores any int without checking that it is a color resource ID. Code that expects the same
	 * kind of value as the default needs an R.color entry here, not a raw ARGB int.
	 */
	public void setTitleColorId(int titleColorId)
	{
		this.titleColorId = titleColorId;
	}
	
	public String getSchool()
	{
		return school;
	}
	
	public void setSchool(String school)
	{
		this.school = school;
	}
	
	public String getMajor()
	{
		return major;
	}
	
	public void setMajor(String major)
	{
		this.major = major;
	}
	
	public String getLast_work_company()
	{
		return last_work_company;
	}
	
	public void setLast_work_company(String last_work_company)
	{
		this.last_work_company = last_work_company;
	}
	
	/**
	 * sex_key and sex are separate fields, and setting one never updates the other, so keeping
	 * them consistent is up to whoever calls the setters.
	 */
	public String getSex_key()
	{
		return sex_key;
	}
	
	public void setSex_key(String sex_key)
	{
		this.sex_key = sex_key;
	}
	
	public String getRid()
	{
		return rid;
	}
	
	public void setRid(String rid)
	{
		this.rid = rid;
	}
	
	public String getUid()
	{
		return uid;
	}
	
	public void setUid(String uid)
	{
		this.uid = uid;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getSex()
	{
		return sex;
	}
	
	public void setSex(String sex)
	{
		this.sex = sex;
	}
	
	public String getAvatar()
	{
		return avatar;
	}
	
	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}
	
	public String getBirth_time()
	{
		return birth_time;
	}
	
	public void setBirth_time(String birth_time)
	{
		this.birth_time = birth_time;
	}
	
	public String getNative_place()
	{
		return native_place;
	}
	
	public void setNative_place(String native_place)
	{
		this.native_place = native_place;
	}
	
	/**
	 * highest_edu_level and newest_edu_level are stored independently, and nothing here compares
	 * or orders them.
	 */
	public String getHighest_edu_level()
	{
		return highest_edu_level;
	}
	
	public void setHighest_edu_level(String highest_edu_level)
	{
		this.highest_edu_level = highest_edu_level;
	}
	
	public String getNewest_edu_level()
	{
		return newest_edu_level;
	}
	
	public void setNewest_edu_level(String newest_edu_level)
	{
		this.newest_edu_level = newest_edu_level;
	}
	
	public String getPolitical_outlook()
	{
		return political_outlook;
	}
	
	public void setPolitical_outlook(String political_outlook)
	{
		this.political_outlook = political_outlook;
	}
	
	public String getResume_state()
	{
		return resume_state;
	}
	
	public void setResume_state(String resume_state)
	{
		this.resume_state = resume_state;
	}
	
	public String getWork_age()
	{
		return work_age;
	}
	
	public void setWork_age(String work_age)
	{
		this.work_age = work_age;
	}
	
	public String getExpect_position_new()
	{
		return expect_position_new;
	}
	
	public void setExpect_position_new(String expect_position_new)
	{
		this.expect_position_new = expect_position_new;
	}
	
	public String getExpect_salary()
	{
		return expect_salary;
	}
	
	public void setExpect_salary(String expect_salary)
	{
		this.expect_salary = expect_salary;
	}
	
	public String getModify_time()
	{
		return modify_time;
	}
	
	public void setModify_time(String modify_time)
	{
		this.modify_time = modify_time;
	}
	
	public String getLast_refresh_time()
	{
		return last_refresh_time;
	}
	
	public void setLast_refresh_time(String last_refresh_time)
	{
		this.last_refresh_time = last_refresh_time;
	}
	
	public String getCreate_time()
	{
		return create_time;
	}
	
	public void setCreate_time(String create_time)
	{
		this.create_time = create_time;
	}
	
	/**
	 * composite_time is a plain string, like modify_time, last_refresh_time and create_time. No
	 * method combines or compares these values, and their format is whatever the setter was given.
	 */
	public String getComposite_time()
	{
		return composite_time;
	}
	
	public void setComposite_time(String composite_time)
	{
		this.composite_time = composite_time;
	}
	
	public String getEmployment_situation()
	{
		return employment_situation;
	}
	
	public void setEmployment_situation(String employment_situation)
	{
		this.employment_situation = employment_situation;
	}
	
	public String getPercent()
	{
		return percent;
	}
	
	public void setPercent(String percent)
	{
		this.percent = percent;
	}
	
	public String getAge()
	{
		return age;
	}
	
	public void setAge(String age)
	{
		this.age = age;
	}
	
	/**
	 * employment_situation_text is kept apart from employment_situation, and neither setter
	 * derives one from the other.
	 */
	public String getEmployment_situation_text()
	{
		return employment_situation_text;
	}
	
	public void setEmployment_situation_text(String employment_situation_text)
	{
		this.employment_situation_text = employment_situation_text;
	}
	
	/**
	 * last_work and last_work_company are separate strings, so updating one leaves the other
	 * unchanged.
	 */
	public String getLast_work()
	{
		return last_work;
	}
	
	public void setLast_work(String last_work)
	{
		this.last_work = last_work;
	}
}
