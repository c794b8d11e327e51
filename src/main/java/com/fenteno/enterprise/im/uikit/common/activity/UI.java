/*
 * Activity base that forwards permission request results to at most one listener, set with
 * setRequestPermissionsListener. Setting a new listener replaces the old one, and setting null
 * stops forwarding.
 */
package com.fenteno.enterprise.im.uikit.common.activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvarel.sdk.interfaces.RequestPermissionsListener;

/**
 * UIKit 界面基类：把权限申请结果交给设置的监听
 */
public abstract class UI extends AppCompatActivity {

    private RequestPermissionsListener mRequestPermissionsListener;

    public void setRequestPermissionsListener(RequestPermissionsListener requestPermissionsListener) {
        mRequestPermissionsListener = requestPermissionsListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first so the activity's own framework handling, such as dispatching the
        // result to fragments, happens before the listener sees it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRequestPermissionsListener != null) {
            mRequestPermissionsListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
