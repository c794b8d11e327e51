/*
 * Builds IContact objects from other data; here, the contact of the session that a message search
 * record belongs to.
 */
package com.fenteno.enterprise.im.uikit.business.contact.core.util;

import com.fenteno.enterprise.im.uikit.business.contact.core.model.IContact;
import com.fenteno.enterprise.im.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

/**
 * 联系人构造
 */
public class ContactHelper {

    /** 检索结果所在会话的联系人 */
    public static IContact makeContactFromMsgIndexRecord(final MsgIndexRecord record) {
        // Session id and type are read once, so the returned contact stays tied to this record's
        // session.
        final String contactId = record.getSessionId();
        final SessionTypeEnum sessionType = record.getSessionType();
        return new IContact() {
            @Override
            public String getContactId() {
                return contactId;
            }

            @Override
            public String getDisplayName() {
                // The title is looked up again on every call and is not stored in the contact.
                return UserInfoHelper.getUserTitleName(contactId, sessionType);
            }
        };
    }
}
