/*
 * Invitation card attachment (type 102) holding display text, a link label and ids for the related
 * message, job and resume. It can be built empty for the parser or filled through the
 * five-argument constructor. parseData and packData map each field to a JSON key of the same name.
 */
package com.fenteno.enterprise.im.uikit.custom;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 类简述：
 * 功能详细描述：邀约卡片和口头告知卡片
 * 备注：
 */

public class IMInvitationAttachment extends CustomAttachment implements Serializable{

	private static final long serialVersionUID = 1L;
	private String content;
	/**
	 * This default applies only to instances made in code. parseData overwrites it, so a received
	 * payload without "to_see" leaves it null.
	 */
	private String to_see = "去看看";
	private String mid;
	private String job_id;
	private String appointment;
	private String rid;

	public IMInvitationAttachment(){
		super(CustomAttachmentType.invitation);
	}

	public IMInvitationAttachment(String content, String mid, String job_id, String appointment, String rid){
		// Calling this() first sets the invitation type code. to_see keeps its default label here.
		this();
		this.content = content;
		this.mid = mid;
		this.job_id = job_id;
		this.appointment = appointment;
		this.rid = rid;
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

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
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

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	@Override
	protected void parseData(JSONObject data) {
		this.content = data.getString("content");
		this.to_see = data.getString("to_see");
		this.mid = data.getString("mid");
		this.job_id = data.getString("job_id");
		this.appointment = data.getString("appointment");
		this.rid = data.getString("rid");
	}

	@Override
	protected JSONObject packData() {
		// No "action" key is written, so JSON produced here, when parsed again, always takes the
		// IMInvitationAttachment branch of the parser.
		JSONObject data = new JSONObject();
		data.put("content", this.content);
		data.put("to_see", this.to_see);
		data.put("mid", this.mid);
		data.put("job_id", this.job_id);
		data.put("appointment", this.appointment);
		data.put("rid", this.rid);
		return data;
	}
}
