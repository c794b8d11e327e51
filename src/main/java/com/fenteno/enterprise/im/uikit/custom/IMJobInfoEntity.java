/*
 * Serializable value object for the job shown on a job card. IMCardDataAttachment binds it from
 * the "job_info" JSON object by property name and writes it back under the same key. Every field
 * is a display string, including salary and head count, so nothing here parses numbers.
 */
package com.fenteno.enterprise.im.uikit.custom;

import java.io.Serializable;

/**
 * 类简述：
 * 功能详细描述：卡片数据结构
 * 备注：
 */

public class IMJobInfoEntity implements Serializable{

	/**
	 * Fixed so that serialized instances stay readable as long as the field set does not change.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 职位id
	 */
	private String job_id;
	/**
	 * 职位匹配度,普通岗位,周边岗位
	 */
	private String appointment;
	/**
	 * 薪酬
	 */
	private String salary;

	/**
	 *地区
	 */
	private String area_txt;
	/**
	 * 是否走动，交通补贴等
	 */
	private String working_life_text;
	/**
	 * 最底薪资
	 */
	private String min_basicsalary;
	/**
	 * 学历
	 */
	private String record_schooling_txt;
	/**
	 * 人数
	 */
	private String man_num_txt;

	/**
	 * 工作类型
	 */
	private String job_style_txt;

	/**
	 * Accessor names must keep the getX_y/setX_y form, because fastjson matches JSON keys such as
	 * "job_id" against them. Renaming one drops that key in both reading and writing.
	 */
	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getAppointment() {
		return appointment;
	}

	public void setAppointment(String appointment) {
		this.appointment = appointment;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getArea_txt() {
		return area_txt;
	}

	public void setArea_txt(String area_txt) {
		this.area_txt = area_txt;
	}

	public String getWorking_life_text() {
		return working_life_text;
	}

	public void setWorking_life_text(String working_life_text) {
		this.working_life_text = working_life_text;
	}

	/**
	 * A String like salary. Convert it before comparing or sorting, since string order differs
	 * from numeric order: "900" sorts after "1000".
	 */
	public String getMin_basicsalary() {
		return min_basicsalary;
	}

	public void setMin_basicsalary(String min_basicsalary) {
		this.min_basicsalary = min_basicsalary;
	}

	public String getRecord_schooling_txt() {
		return record_schooling_txt;
	}

	public void setRecord_schooling_txt(String record_schooling_txt) {
		this.record_schooling_txt = record_schooling_txt;
	}

	public String getMan_num_txt() {
		return man_num_txt;
	}

	public void setMan_num_txt(String man_num_txt) {
		this.man_num_txt = man_num_txt;
	}

	public String getJob_style_txt() {
		return job_style_txt;
	}

	public void setJob_style_txt(String job_style_txt) {
		this.job_style_txt = job_style_txt;
	}
}
