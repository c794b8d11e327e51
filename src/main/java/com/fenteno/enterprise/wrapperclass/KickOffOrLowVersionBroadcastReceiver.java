/*
 * Listens for the app's private login-lost broadcast on behalf of one activity and turns the code
 * extra into a modal dialog. Codes 9999 and 20119 log out of IM and show a dialog whose only
 * button logs out locally and opens the login screen. Code 91010 offers to open the about page,
 * and login.code closes any dialog already showing. Callers construct it with the activity, call
 * registerReceiver during setup and unregisterReceiver on teardown. The static
 * Constants.kickOffOrLowVersionDialogIsShow flag is raised when a dialog appears and cleared on
 * dismissal or when leaving for login.
 */
package com.fenteno.enterprise.wrapperclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import com.zalvarel.sdk.view.CustomNormalDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.fenteno.enterprise.activity.AboutUsActivity;
import com.fenteno.enterprise.activity.LoginOrBindingWxActivity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;

public class KickOffOrLowVersionBroadcastReceiver {

    private Activity mActivity;
    /**
     * The most recent dialog; it is checked to avoid stacking a second one and dismissed on
     * login.code or unregisterReceiver.
     */
    private Dialog mDialog;

    /**
     * Shared by both dialogs, so any dismissal, including those from login.code or
     * unregisterReceiver, clears the global shown flag.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            Constants.kickOffOrLowVersionDialogIsShow = false;
        }
    };
    private LoginLostBroadcastReceiver mLoginLostReceiver;

    public KickOffOrLowVersionBroadcastReceiver(Activity activity) {
        this.mActivity = activity;
    }

    public KickOffOrLowVersionBroadcastReceiver registerReceiver() {
        mLoginLostReceiver = new LoginLostBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenteno.enterprise.login.lost.action");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, such as the
        // package-scoped one LoginRegisterAfter sends.
        ContextCompat.registerReceiver(mActivity, mLoginLostReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        return this;
    }

    public void unregisterReceiver() {
        // Without an earlier registerReceiver the receiver field is null and the unregister step
        // is skipped.
        if (mActivity != null && mLoginLostReceiver != null) {
            mActivity.unregisterReceiver(mLoginLostReceiver);
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private synchronized void handledReceive(Intent intent) {
        if (intent == null || mActivity == null) return;
        if ("com.fenteno.enterprise.login.lost.action".equals(intent.getAction())) {
            String kickOffOrLowVersionCode = intent.getStringExtra("kick_off_or_low_version_code");
            if ("9999".equals(kickOffOrLowVersionCode)
                    || "20119".equals(kickOffOrLowVersionCode)
                    || "91010".equals(kickOffOrLowVersionCode)) {
                // A dialog opens only while the user is logged in and no dialog is showing, so a
                // burst of identical broadcasts produces one dialog.
                if (AppUtil.isLogin() && (mDialog == null || (mDialog != null && !mDialog.isShowing()))) {
                    String msg = AppUtil.getNetworkErrorMessageNoFilter(kickOffOrLowVersionCode);
                    // Any exception while building or showing a dialog is swallowed, which leaves
                    // the shown flag unset.
                    try {
                        if ("91010".equals(kickOffOrLowVersionCode)) {
                            showLowVersionDialog(msg);
                        } else {
                            showKickOffDialog(msg);
                        }
                        // The flag is raised only once show() has taken effect, matching the
                        // dismiss listener that lowers it.
                        if (mDialog != null && mDialog.isShowing()) {
                            Constants.kickOffOrLowVersionDialogIsShow = true;
                        }
                    } catch (Exception e) {
                    }
                }
            } else if ("login.code".equals(kickOffOrLowVersionCode)) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    /**
     * Clears the flag, logs out locally, posts close_all_activity on the bus, then opens the login
     * screen from this activity.
     */
    private void startLoginOrBindingWxActivity() {
        Constants.kickOffOrLowVersionDialogIsShow = false;
        AppUtil.exitLogin(mActivity);
        AppUtil.rxBusPost("close_all_activity", "");
        Intent intent = new Intent(mActivity, LoginOrBindingWxActivity.class);
        mActivity.startActivity(intent);
    }


    protected void showKickOffDialog(String msg) {
        // The IM logout happens when the dialog is built, before the user confirms.
        NIMClient.getService(AuthService.class).logout();
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(mActivity);
        builder.setCanceledOnTouchOutside(false);
        mDialog = builder.setMessage("" + msg)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startLoginOrBindingWxActivity();
                                dialog.dismiss();
                            }
                        }).create();

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes Back presses with repeat count 0; with outside touches also disabled,
                // the user can leave only through the dialog's buttons.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        mDialog.setOnDismissListener(dismissListener);
        mDialog.show();
    }

    private void showLowVersionDialog(String msg) {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(mActivity);
        builder.setCanceledOnTouchOutside(false);
        mDialog = builder.setMessage("" + msg)
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the about page without logging out or finishing the
                                // current activity.
                                Intent intent = new Intent(mActivity, AboutUsActivity.class);
                                mActivity.startActivity(intent);
                                dialog.dismiss();
                            }
                        }).create();

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Same Back handling as the kick-off dialog; Cancel here just dismisses, and
                // nothing in this path logs out.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        mDialog.setOnDismissListener(dismissListener);
        mDialog.show();
    }

    private class LoginLostBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Delegates to the outer instance so the same activity and dialog state are used.
            handledReceive(intent);
        }
    }

}
