/*
 * Single callback fired when the login reminder is dismissed.
 */
package com.fenteno.enterprise.listener;

public interface LoginReminderListener {
    void onDismiss();
}
