/*
 * Account deletion screen whose main action is the OK button, which hands a fixed phone number to
 * CallPhone.check rather than deleting anything in this code.
 */
package com.fenteno.enterprise.activity;

import android.os.Bundle;
import android.view.View;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.permissions.CallPhone;
import com.fenteno.enterprise.util.AppUtil;

/**
 * <B>说明：</B><BR>
 * 注销账号界面
 */
public class DeleteAccountActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int setContentViewId() {
        return R.layout.activity_delete_account;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("注销账号");
        initView();
    }

    private void initView() {
        findViewById(R.id.text_view_ok).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_ok:
                // The number is fixed in code, and this activity is passed as the first argument.
                new CallPhone().check(this, "05550123456");
                break;

            default:
                break;
        }

    }
    @Override
    protected void backOnClick() {
        // The keyboard is hidden before the base class handles the back action.
        AppUtil.hideSoftInput(this);
        super.backOnClick();
    }
}
