/*
 * Shows an update notice in a dialog-style activity built from three intent extras: the text, the
 * download URL and a type. Type 1 makes the update mandatory: the close icon is hidden and the
 * back key is swallowed. Tapping update hands the URL to AppDownloadManager, shows a toast and
 * closes the screen. Every close goes through finishActivity, which returns RESULT_OK with
 * app_update_dialog_finish set to true. onActivityResult handles the return under request code 100
 * and retries the download once installing packages is allowed.
 */
package com.fenteno.enterprise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalvarel.sdk.util.IconTextView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.wrapperclass.AppDownloadManager;

public class AppUpdateDialogActivity extends Activity {
    private String mUpdateText;
    private String mUpdateUrl;
    private int mUpdateType;

    /**
     * Request code that onActivityResult matches to recognise the return from the
     * install-permission screen.
     */
    private final int GET_UNKNOWN_APP_SOURCES = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog does nothing, so the user can leave only through the close
        // icon, the update button or the back key.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_activity_app_update);

        Intent intent = getIntent();
        mUpdateText = intent.getStringExtra("app_update_dialog_update_text");
        mUpdateUrl = intent.getStringExtra("app_update_dialog_update_url");
        // A missing type defaults to 0, which keeps the close icon visible and lets back close the
        // dialog.
        mUpdateType = intent.getIntExtra("app_update_dialog_update_type", 0);

        initView(mUpdateText, mUpdateUrl, mUpdateType);
    }

    private void initView(String text, final String url, int type) {
        ((TextView) findViewById(R.id.text_view_update_text)).setText("" + text);

        IconTextView iconTextViewClose = (IconTextView) findViewById(R.id.icon_text_view_close);
        if (type == 1) {
            iconTextViewClose.setVisibility(View.GONE);
        } else {
            iconTextViewClose.setVisibility(View.VISIBLE);
        }

        iconTextViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });

        findViewById(R.id.text_view_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When AppUtil.isEmptyNetworkInfo returns true for the URL, a failure toast
                // appears and the dialog stays open without downloading.
                if (AppUtil.isEmptyNetworkInfo(url)) {
                    ToastUtil.show(AppUpdateDialogActivity.this, "更新失败");
                    return;
                }
                startDownload(url);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            // canRequestPackageInstalls exists only from API 26 (O). On older versions the
            // download starts at once, using the stored mUpdateUrl.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    startDownload(mUpdateUrl);
                } else {
                    ToastUtil.show(AppUpdateDialogActivity.this, "请允许“365企业助手”应用安装");
                }
            } else {
                startDownload(mUpdateUrl);
            }
        }

    }

    private void startDownload(String url) {
        AppDownloadManager appDownloadManager = new AppDownloadManager();
        appDownloadManager.startDownload(AppUpdateDialogActivity.this, url);
        ToastUtil.show(AppUpdateDialogActivity.this, "正在后台下载新版本…");
        // The screen closes right after the download is handed off, so the download goes on
        // without this activity.
        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // For a mandatory update, returning true consumes the back key and the dialog stays on
            // screen.
            if (mUpdateType == 1) {
                return true;
            }
            // For an optional update, back finishes with the result and the key is then still
            // passed to super.onKeyDown.
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        Intent i = new Intent();
        i.putExtra("app_update_dialog_finish", true);
        // The result is always RESULT_OK, and the extra flag tells the caller that the dialog has
        // closed.
        setResult(RESULT_OK, i);
        finish();
    }

}
