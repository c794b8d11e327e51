/*
 * Callback whose only method, onFinish, signals completion to an implementer.
 */
package com.fenteno.enterprise.im.uikit.api;

public interface UIKitInitStateListener {

    void onFinish();
}
