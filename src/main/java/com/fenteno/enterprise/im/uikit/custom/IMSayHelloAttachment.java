/*
 * Greeting card attachment (type 103) with msg and content texts plus a job id and appointment.
 * parseData and packData map each field to a key of the same name.
 */
package com.fenteno.enterprise.im.uikit.custom;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 类简述：
 * 功能详细描述：打招呼卡片
 * 备注：
 */

public class IMSayHelloAttachment extends CustomAttachment implements Serializable{

	private static final long serialVersionUID = 1L;
	private String msg;
	private String content;
	private String job_id;
	private String appointment;

	public IMSayHelloAttachment(){
		// Passes the constant named sayHell, whose value is 103. The parser maps 103 back to this
		// class.
		super(CustomAttachmentType.sayHell);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	protected void parseData(JSONObject data) {
		// Missing keys become null because parseData assigns each field unconditionally. packData
		// then puts those nulls, and fastjson's default output leaves them out.
		this.msg = data.getString("msg");
		this.content = data.getString("content");
		this.job_id = data.getString("job_id");
		this.appointment = data.getString("appointment");
	}

	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
		data.put("msg", this.msg);
		data.put("content", this.content);
		data.put("job_id", this.job_id);
		data.put("appointment", this.appointment);
		return data;
	}
}
