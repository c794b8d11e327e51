/*
 * Receives a countdown value as an int number of seconds.
 */
package com.fenteno.enterprise.listener;

public interface CountDownListener {
    void onCountDown(int second);
}
