/*
 * A contact with an id and a name for display, serializable as a whole.
 */
package com.fenteno.enterprise.im.uikit.business.contact.core.model;

import java.io.Serializable;

/**
 * 通讯录中的一个联系人
 */
public interface IContact extends Serializable {
    String getContactId();

    String getDisplayName();
}
