/*
 * Resume delivery card attachment (type 101) carrying display text, a link label, and user, resume
 * and job ids. parseData reads seven keys and packData writes the same seven keys, each named like
 * its field, so JSON written by packData parses back into equal field values.
 */
package com.fenteno.enterprise.im.uikit.custom;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 类简述：
 * 功能详细描述：投递简历卡片
 * 备注：
 */

public class IMResumeDeliveryAttachment extends CustomAttachment implements Serializable{

	private static final long serialVersionUID = 1L;

	private String urid;
	private String content;
	/**
	 * Default label for instances built in code. parseData replaces it even when the key is
	 * absent, leaving null.
	 */
	private String to_see = "去看看";
	private String uid;
	private String rid;
	private String job_id;
	private String appointment;

	public IMResumeDeliveryAttachment(){
		super(CustomAttachmentType.resumeDelivery);
	}

	public String getUrid() {
		return urid;
	}

	public void setUrid(String urid) {
		this.urid = urid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTo_see() {
		return to_see;
	}

	public void setTo_see(String to_see) {
		this.to_see = to_see;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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

	public String getAppointment() {
		return appointment;
	}

	public void setAppointment(String appointment) {
		this.appointment = appointment;
	}

	@Override
	protected void parseData(JSONObject data) {
		this.content = data.getString("content");
		this.to_see = data.getString("to_see");
		this.uid = data.getString("uid");
		this.rid = data.getString("rid");
		// The read and write orders differ; only the key names matter. A new field must be added
		// to both parseData and packData, or it is lost on one side.
		this.urid = data.getString("urid");
		this.job_id = data.getString("job_id");
		this.appointment = data.getString("appointment");
	}

	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
		data.put("content", this.content);
		data.put("to_see", this.to_see);
		data.put("uid", this.uid);
		data.put("rid", this.rid);
		data.put("job_id", this.job_id);
		// urid is written after job_id here but read before it in parseData. The order has no
		// effect because JSON keys are looked up by name.
		data.put("urid", this.urid);
		data.put("appointment", this.appointment);
		return data;
	}
}
