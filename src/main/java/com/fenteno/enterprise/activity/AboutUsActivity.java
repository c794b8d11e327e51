/*
 * Runs an about screen that shows the app version and four tappable rows. Every tap first passes a
 * repeat-tap check, then either starts an update check or opens H5Activity with a page address
 * taken from AppUtil.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvarel.sdk.util.FastClick;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.wrapperclass.AppUpdate;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected int setContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("关于我们");
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.text_view_version)).setText("version：" + AppUtil.getVersionName());
        findViewById(R.id.text_view_check_update).setOnClickListener(this);
        findViewById(R.id.layout_user_agreement).setOnClickListener(this);
        findViewById(R.id.layout_privacy_policy).setOnClickListener(this);
        findViewById(R.id.layout_instructions).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // When FastClick reports a rapid repeat tap, the click is dropped, so a double tap cannot
        // open two pages or start two update checks.
        if (FastClick.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.text_view_check_update: {
                // A new AppUpdate is created on each accepted tap and is handed this activity as
                // its context.
                AppUpdate appUpdate = new AppUpdate();
                appUpdate.checkUpdateInfo(this, true);
                break;
            }
            case R.id.layout_user_agreement: {
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", AppUtil.getUserContract());
                // The user agreement and the privacy policy send the same h5_type value, so
                // H5Activity can tell them apart only by the url extra.
                intent.putExtra("h5_type", "h5_type_register_agreement");
                startActivity(intent);
                break;
            }
            case R.id.layout_privacy_policy: {
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", AppUtil.getPrivacyPolicy());
                intent.putExtra("h5_type", "h5_type_register_agreement");
                startActivity(intent);
                break;
            }
            case R.id.layout_instructions: {
                Intent intent = new Intent(this, H5Activity.class);
                // The instructions row sends no h5_type extra, so H5Activity receives only the url
                // for this page.
                intent.putExtra("url", AppUtil.getInstructions());
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
