/*
 * Phone request card attachment (type 104) with display text, a button label, and company, job and
 * resume ids. The parser creates it for type 104 payloads and for type 102 payloads whose
 * data.action is "apply_phone". In both cases the fields come from the same keys, and toJson
 * always writes type 104.
 */
package com.fenteno.enterprise.im.uikit.custom;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 类简述：
 * 功能详细描述：电话申请卡片
 * 备注：
 */

public class PhoneRequestAttachment extends CustomAttachment implements Serializable{

	private static final long serialVersionUID = 1L;
	private String cid;
	private String company_uid;
	private String content;
	/**
	 * Default label for instances built in code. parseData replaces it, so a payload without
	 * "button_text" leaves it null.
	 */
	private String button_text = "电话申请";
	private String job_id;
	private String rid;

	public PhoneRequestAttachment(){
		super(CustomAttachmentType.phoneRequest);
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCompany_uid() {
		return company_uid;
	}

	public void setCompany_uid(String company_uid) {
		this.company_uid = company_uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getButton_text() {
		return button_text;
	}

	public void setButton_text(String button_text) {
		this.button_text = button_text;
	}

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	@Override
	protected void parseData(JSONObject data) {
		// No action key is read or written, so a type 102 payload parsed into this class is
		// written back as type 104 without its action value.
		this.content = data.getString("content");
		this.button_text = data.getString("button_text");
		this.job_id = data.getString("job_id");
		this.rid = data.getString("rid");
		this.cid = data.getString("cid");
		this.company_uid = data.getString("company_uid");
	}

	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
		data.put("content", this.content);
		data.put("button_text", this.button_text);
		data.put("job_id", this.job_id);
		data.put("rid", this.rid);
		data.put("cid", this.cid);
		data.put("company_uid", this.company_uid);
		return data;
	}
}
