/*
 * Multi-select contact holder whose only behavior is passing true to the ContactsSelectHolder
 * constructor.
 */
package com.fenteno.enterprise.im.uikit.business.contact.selector.viewholder;

/**
 * 多选ViewHolder
 */

public class ContactsMultiSelectHolder extends ContactsSelectHolder{

    public ContactsMultiSelectHolder() {
        super(true);
    }
}
