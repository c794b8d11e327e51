/*
 * Represents one row of a contact search result, tying together a search keyword, a contact, an
 * indexed message record from the NetEase IM SDK and a linked job. The row type is supplied by
 * whoever builds the row rather than fixed. getItemType returns that type so a multi-item list
 * adapter can pick the layout for each row.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.fenteno.enterprise.im.uikit.business.contact.core.model.IContact;

import java.io.Serializable;

public class ContactSearchChatRecordMultiItemEntity implements MultiItemEntity, Serializable {
    /**
     * Fixed at 1L, so a serialized instance stays readable only while the field layout stays
     * compatible with this value.
     */
    private static final long serialVersionUID = 1L;
    private int itemType;
    private CurrentLinkUpJobEntity currentLinkUpJobEntity;
    private String keyWord;
    private IContact contact;
    private MsgIndexRecord record;

    /**
     * Arguments are stored as given, with no null checks. itemType decides the row layout and can
     * be changed later through setItemType.
     */
    public ContactSearchChatRecordMultiItemEntity(String keyWord, IContact contact, MsgIndexRecord record, CurrentLinkUpJobEntity currentLinkUpJobEntity,int itemType) {
        this.keyWord = keyWord;
        this.contact = contact;
        this.record = record;
        this.currentLinkUpJobEntity = currentLinkUpJobEntity;
        this.itemType=itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CurrentLinkUpJobEntity getCurrentLinkUpJobEntity() {
        return currentLinkUpJobEntity;
    }

    public void setCurrentLinkUpJobEntity(CurrentLinkUpJobEntity currentLinkUpJobEntity) {
        this.currentLinkUpJobEntity = currentLinkUpJobEntity;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public IContact getContact() {
        return contact;
    }

    public void setContact(IContact contact) {
        this.contact = contact;
    }

    public MsgIndexRecord getRecord() {
        return record;
    }

    public void setRecord(MsgIndexRecord record) {
        this.record = record;
    }
}
