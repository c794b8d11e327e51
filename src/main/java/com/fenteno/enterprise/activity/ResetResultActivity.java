/*
 * Shows the password reset result screen under the title 找回密码 and closes when the OK button is
 * tapped.
 */
package com.fenteno.enterprise.activity;

import android.os.Bundle;
import android.view.View;

import com.fenteno.enterprise.R;

/**
 *  重置密码结果
 */
public class ResetResultActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected int setContentViewId() {
        return R.layout.activity_reset_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("找回密码");
        initView();
        // Marks success for the caller at creation, with null data, before the user taps anything.
        setOnActivityResultSuccess(null);
    }

    private void initView() {
        findViewById(R.id.text_view_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_view_ok:
                // 确定
                finish();
                break;
            default:
                break;
        }
    }

}
