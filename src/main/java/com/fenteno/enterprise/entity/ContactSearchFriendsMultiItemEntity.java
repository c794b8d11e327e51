/*
 * Wraps a recent-contact session from the NetEase IM SDK together with the search keyword that
 * matched it, as one row of a contact search list.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.fenteno.enterprise.enums.ContactSearchHistoryMultiItemEnum;

import java.io.Serializable;

public class ContactSearchFriendsMultiItemEntity implements MultiItemEntity, Serializable {


    private RecentContact recentContact;
    private String keyWord;

    public ContactSearchFriendsMultiItemEntity(String keyWord, RecentContact recentContact) {
        this.keyWord = keyWord;
        this.recentContact = recentContact;
    }

    /**
     * Always reports the friends row type from ContactSearchHistoryMultiItemEnum. There is no
     * field or setter for the type, so every instance renders as the same kind of row.
     */
    @Override
    public int getItemType() {
        return ContactSearchHistoryMultiItemEnum.TYPE_FRIENDS.getItemType();
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
    }
}
