/*
 * Loads the feedback form settings and reads one section under data.feed_back, chosen by the
 * isJobDetail flag. From that section it takes the feedback type list, the prompt text, a rules
 * link and a rules-display switch. All four are passed to onOK in one call, and request failures
 * forward the server message to onFail.
 */
package com.fenteno.enterprise.network;

import android.text.TextUtils;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.FeedBackTypesEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

public abstract class FeedBackParamsNetwork {

    public void request(boolean isJobDetail) {
        HttpParams params = new HttpParams();
        String url = UrlConstants.GET_FEEDBACK_PARAMS;
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                // For example, isJobDetail true reads data.feed_back.jobs, and false reads
                // data.feed_back.personal.
                String strKey = isJobDetail ? "jobs" : "personal";
                //反馈类型列表
                JsonData typesJsonData = jsonData.optJson("data").optJson("feed_back").optJson(strKey);
                String strTypes = typesJsonData.optString("feedback_types");
                // listTypes stays null when "feedback_types" is empty, so onOK can receive null
                // rather than an empty list.
                List<FeedBackTypesEntity> listTypes = null;
                if (!TextUtils.isEmpty(strTypes)) {
                    listTypes = new GsonListUtil<FeedBackTypesEntity>().getList(strTypes, FeedBackTypesEntity.class);
                }
                //提示内容
                String prompts = typesJsonData.optString("feedback_prompts");
                //拉取规章短连接String
                String rulesUrl = typesJsonData.optString("rules_url");
                // Only the exact string "1" turns the switch on; "0", a missing key or any other
                // value yields false.
                boolean isHasRulesSwitch = "1".equals(typesJsonData.optString("feedback_show_rule_switch"));//1 显示规章制度 0不显示
                onOK(listTypes, prompts, rulesUrl, isHasRulesSwitch);
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                onFail(errorMessage);
            }
        }.post(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onFail(String errorMessage);

    public abstract void onOK(List<FeedBackTypesEntity> listTypes, String prompts, String rulesUrl, boolean rulesSwitch);
}
