package com.zalvarel.sdk.interfaces;

/**
 * Receives an activity's onRequestPermissionsResult, forwarded by the base activities.
 */
public interface RequestPermissionsListener {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
