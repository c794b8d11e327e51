/*
 * Keeps the JSON object it was parsed from and packs that same object back, so the data
 * round-trips unchanged; before any parse it packs an empty object.
 */
package com.fenteno.enterprise.im.uikit.custom;

import com.alibaba.fastjson.JSONObject;

/**
 * 合并转发消息（类型 15）。本应用不展开显示，只原样保留其数据以便再次转出。
 */
public class MultiRetweetAttachment extends CustomAttachment {

    private JSONObject data = new JSONObject();

    public MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Stores the given object itself, not a copy.
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
