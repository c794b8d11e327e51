/*
 * Turns the JSON string of a custom IM attachment into a typed attachment object, and builds that
 * JSON on the way out. parse reads an integer "type" and a "data" object, picks a class from the
 * CustomAttachmentType values and lets that object fill itself from data through fromJson.
 * packData is the reverse wrapper that CustomAttachment.toJson and SnapChatAttachment.toJson call,
 * so both directions use the same two keys.
 */
package com.fenteno.enterprise.im.uikit.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.fenteno.enterprise.util.ALogUtil;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        ALogUtil.d(this.getClass().toString(), "" + json);
        CustomAttachment attachment = null;
        try {

            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // Type values with no case here, such as RTS or RedPacket, leave attachment null, so
            // parse returns null for them.
            switch (type) {
                case CustomAttachmentType.MultiRetweet:
                    attachment = new MultiRetweetAttachment();
                    break;
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.SnapChat:
                    // Returns at once because SnapChatAttachment extends the SDK FileAttachment
                    // rather than CustomAttachment, and it loads data in its own constructor.
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.jobCard:
                    attachment = new IMCardDataAttachment();
                    break;
                case CustomAttachmentType.resumeDelivery:
                    attachment = new IMResumeDeliveryAttachment();
                    break;
                case CustomAttachmentType.invitation:
                    // Type 102 is split on data.action: "apply_phone" yields a
                    // PhoneRequestAttachment, whose own type is 104, so it is written back as 104;
                    // any other action yields an IMInvitationAttachment.
                    attachment = "apply_phone".equals(data.getString("action")) ? new PhoneRequestAttachment() : new IMInvitationAttachment();
                    break;
                case CustomAttachmentType.sayHell:
                    attachment = new IMSayHelloAttachment();
                    break;
                case CustomAttachmentType.phoneRequest:
                    attachment = new PhoneRequestAttachment();
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception ignored) {
        }

        return attachment;
    }

    /**
     * Builds {"type":N,"data":{...}} and leaves out the data key when data is null, e.g.
     * packData(104, null) gives {"type":104}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
