/*
 * Job card attachment (type 100) carrying a nested job-info object, a nested resume-info object
 * and a card type string. parseData binds the nested objects through fastjson bean mapping, and
 * packData puts the same three keys back, so the key names survive a round trip.
 */
package com.fenteno.enterprise.im.uikit.custom;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 类简述：
 * 功能详细描述：卡片数据结构
 * 备注：
 */

public class IMCardDataAttachment extends CustomAttachment implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 职位信息
	 */
	private IMJobInfoEntity job_info;
	/**
	 * 简历的相关信息
	 */
	private IMResumeInfoEntity resume_info;
	/**
	 * 卡片类型
	 */
	private String card_type;

	public IMCardDataAttachment(){
		super(CustomAttachmentType.jobCard);
	}

	public IMJobInfoEntity getJob_info() {
		return job_info;
	}

	public void setJob_info(IMJobInfoEntity job_info) {
		this.job_info = job_info;
	}

	public IMResumeInfoEntity getResume_info() {
		return resume_info;
	}

	public void setResume_info(
			IMResumeInfoEntity resume_info) {
		this.resume_info = resume_info;
	}

	public String getCard_type() {
		return card_type;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	@Override
	protected void parseData(JSONObject data) {
		// getObject matches JSON keys against the entity's property names, so a renamed setter
		// such as setJob_id stops filling that field. An absent key yields null.
		this.job_info = data.getObject("job_info", IMJobInfoEntity.class);
		this.resume_info = data.getObject("resume_info", IMResumeInfoEntity.class);
		this.card_type = data.getString("card_type");
	}

	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
		// Null fields are still put into the map, but fastjson's default output skips null values,
		// so those keys are missing from the written JSON.
		data.put("job_info", this.job_info);
		data.put("resume_info", this.resume_info);
		data.put("card_type", this.card_type);
		return data;
	}
}
