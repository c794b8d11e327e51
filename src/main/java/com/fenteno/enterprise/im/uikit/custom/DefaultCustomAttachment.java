/*
 * Fallback attachment with type 0 that keeps its payload as raw JSON text rather than as typed
 * fields.
 */
package com.fenteno.enterprise.im.uikit.custom;

import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = null;
        try {
            // Parses the stored text again on each call. A null or unparsable content gives null,
            // and the envelope then has no "data" key.
            jsonObject = JSONObject.parseObject(content);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    public String getContent() {
        return content;
    }

}
