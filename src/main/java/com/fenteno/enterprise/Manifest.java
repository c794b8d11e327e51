/*
 * Holds the app's custom permission name strings as constants, grouped inside a nested permission
 * class.
 */
package com.fenteno.enterprise;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fenteno.enterprise.permission.JPUSH_MESSAGE";
    public static final String RECEIVE_MSG = "com.fenteno.enterprise.permission.RECEIVE_MSG";
  }
}
