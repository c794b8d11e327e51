/*
 * Holds only the multi flag, fixed at construction and visible to subclasses.
 */
package com.fenteno.enterprise.im.uikit.business.contact.selector.viewholder;

/**
 * 联系人选择 ViewHolder（单选/多选）
 */
public class ContactsSelectHolder {

    protected final boolean multi;

    public ContactsSelectHolder(boolean multi) {
        this.multi = multi;
    }
}
