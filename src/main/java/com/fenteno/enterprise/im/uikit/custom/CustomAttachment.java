/*
 * Base for the app's card attachments. Each subclass fixes its type number in its constructor, and
 * this class routes its JSON through the parser's type/data envelope: parseData on the way in,
 * packData on the way out.
 */
package com.fenteno.enterprise.im.uikit.custom;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * CustomAttachment
 *  * 自定义消息附件
 */
public abstract class CustomAttachment implements MsgAttachment {


    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }


    public void fromJson(JSONObject data) {
        // Null data skips parsing, so a payload with no "data" key keeps the subclass's field
        // defaults.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {

        return CustomAttachParser.packData(type, packData());
    }

    /**
     * @return 附件的类型.
     */
    public int getType() {
        return type;
    }

    /**
     * 解析附件数据
     */
    protected abstract void parseData(JSONObject data);

    /**
     * 封装附件中的数据
     */
    protected abstract JSONObject packData();
}
