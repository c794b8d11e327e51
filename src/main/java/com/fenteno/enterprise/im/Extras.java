/*
 * Holds the intent extra key used to pass an account.
 */
package com.fenteno.enterprise.im;

public interface Extras {
    String EXTRA_ACCOUNT = "account";
}
