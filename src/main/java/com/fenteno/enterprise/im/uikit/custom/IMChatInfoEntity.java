/*
 * Plain serializable bean of String fields describing a chat session's resume, company, job and
 * status values. It has no behavior beyond its getters and setters. Every field, including ids and
 * 0/1 flags, is a String, and nothing here checks or converts the values it holds.
 */
package com.fenteno.enterprise.im.uikit.custom;

import java.io.Serializable;

/**
 * 类简述：
 * 功能详细描述：卡片数据结构
 * 备注：
 */

public class IMChatInfoEntity implements Serializable {

	/**
	 * Declared explicitly so the serialized class identifier stays the same across recompiles.
	 * Changing it makes instances serialized before the change unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 简历来源
	 */
	private String resume_channel;
	/**
	 * 更新时间
	 */
	private String modify_time;
	/**
	 * 简历简短名称
	 */
	private String brief_name;
	/**
	 * 企业名称
	 */
	private String companyname;
	/**
	 * 回复状态:RECV_STATUS_NONE,//未回应
	 * RECV_STATUS_AGREE, //同意沟通
	 * RECV_STATUS_OTHER, //其他回复
	 */
	private String extract;

	private String urid;
	/**
	 * 1.是高级用户 0普通用户
	 */
	private String is_valid_company_user;
	/**
	 * 简历id
	 */
	private String rid;

	/**
	 * 0 未到期 1到期
	 */
	private String session_expired;

	/**
	 * 0自己发起聊天
	 */
	private String state;
	/**
	 * 职位id
	 */
	private String job_id;

	/**
	 * IM用户名
	 */
	private String accid;
	/**
	 * 沟通源:ordinary 普通岗位,periphery 周边岗位, activation 激活岗位
	 */
	private String appointment;

	/**
	 * Flags such as state, session_expired and is_valid_company_user are strings, so callers must
	 * compare them to text like "0" or "1", not to integers.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Returns the raw string. Null means the value was never set, which is a different case from
	 * "0".
	 */
	public String getIs_valid_company_user() {
		return is_valid_company_user;
	}

	public void setIs_valid_company_user(String is_valid_company_user) {
		this.is_valid_company_user = is_valid_company_user;
	}

	public String getSession_expired() {
		return session_expired;
	}

	public void setSession_expired(String session_expired) {
		this.session_expired = session_expired;
	}

	public String getExtract() {
		return extract;
	}

	public void setExtract(String extract) {
		this.extract = extract;
	}

	public String getUrid() {
		return urid;
	}

	public void setUrid(String urid) {
		this.urid = urid;
	}

	public String getResume_channel() {
		return resume_channel;
	}

	public void setResume_channel(String resume_channel) {
		this.resume_channel = resume_channel;
	}

	public String getModify_time() {
		return modify_time;
	}

	public void setModify_time(String modify_time) {
		this.modify_time = modify_time;
	}

	public String getBrief_name() {
		return brief_name;
	}

	public void setBrief_name(String brief_name) {
		this.brief_name = brief_name;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getAccid() {
		return accid;
	}

	public void setAccid(String accid) {
		this.accid = accid;
	}

	/**
	 * The allowed values exist only in the field comment. The setter accepts any string, including
	 * null.
	 */
	public String getAppointment() {
		return appointment;
	}

	public void setAppointment(String appointment) {
		this.appointment = appointment;
	}
}
