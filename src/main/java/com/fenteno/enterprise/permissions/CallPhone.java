/*
 * Places a phone call, first obtaining the CALL_PHONE runtime permission if it is missing. check
 * stores the activity and the number in fields that the permission listener shares. If the
 * activity is a BaseActivity, NoAnimActivity or UI, check also registers that listener on it. It
 * then either starts an ACTION_CALL intent or requests the permission with request code 100. When
 * the result for code 100 shows the permission granted, the listener calls check again with the
 * stored values.
 */
package com.fenteno.enterprise.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zalvarel.sdk.interfaces.RequestPermissionsListener;
import com.fenteno.enterprise.activity.BaseActivity;
import com.fenteno.enterprise.activity.NoAnimActivity;
import com.fenteno.enterprise.im.uikit.common.activity.UI;
import com.fenteno.enterprise.util.AppUtil;

/**
 * 描述：拨打电话
 */

public class CallPhone {

    private Activity mActivity;
    private String phone;
    private RequestPermissionsListener mRequestPermissionsListener = new RequestPermissionsListener() {
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Reacts only to code 100, the code used in the request below; a denial does nothing.
            if (100 == requestCode) {
                if (AppUtil.hasPermissions(mActivity, Manifest.permission.CALL_PHONE)) {
                    check(mActivity, phone);
                }
            }
        }
    };

    public void check(Activity activity, String phone) {
        this.mActivity = activity;
        this.phone = phone;
        // For any other activity type no listener is registered, so a later grant does not place
        // the call by itself.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).setRequestPermissionsListener(mRequestPermissionsListener);
        } else if (mActivity instanceof NoAnimActivity) {
            ((NoAnimActivity) mActivity).setRequestPermissionsListener(mRequestPermissionsListener);
        } else if (mActivity instanceof UI) {
            ((UI) mActivity).setRequestPermissionsListener(mRequestPermissionsListener);
        }
        if (AppUtil.hasPermissions(mActivity, Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            mActivity.startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, /*requestCode*/100);
        }
    }
}
