/*
 * Runs the first step of password recovery. The user enters the company name and the bound phone
 * number; both must be non-empty before ValidPhoneNetwork asks the server whether they match. A
 * match opens ResetResultActivity for a result, and when that screen reports success through
 * onActivityResultSuccess, this screen closes too.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.network.ValidPhoneNetwork;
import com.fenteno.enterprise.util.Constants;

/**
 * 找回密码活动类
 */

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEditTextPhone;
    private EditText mEditTextCompanyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("找回密码");
        initView();
    }

    //模块初始化
    private void initView() {
        mEditTextPhone = (EditText) findViewById(R.id.edit_text_phone);
        mEditTextCompanyName = (EditText) findViewById(R.id.edit_text_company);
        findViewById(R.id.text_view_ok).setOnClickListener(this);
    }

    //验证电话数据是否正常
    private void checkPhoneData() {
        // The company name is checked before the phone, so only the first missing field is
        // reported.
        String companyName = mEditTextCompanyName.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            showToast("请输入营业执照上的企业名称");
            return;
        }
        String phone = mEditTextPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入已绑定的手机号");
            return;
        }
        changePhone(companyName, phone);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_view_ok:
                checkPhoneData();
                break;
        }
    }

    /**
     * 查看手机与公司名称是否能匹配
     *
     * @param companyName 公司名称
     * @param phone       手机号
     */
    private void changePhone(String companyName, String phone) {
        // The wait dialog is dismissed in both callbacks.
        showWaitDialog();
        new ValidPhoneNetwork() {
            @Override
            public void onOK() {
                dismissWaitDialog();
                Intent intent = new Intent(ForgetPasswordActivity.this, ResetResultActivity.class);
                // Started for a result, so the reset screen's success can come back to
                // onActivityResultSuccess.
                startActivityForResult(intent, Constants.REQUEST_CODE);
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(this, companyName, phone);
    }

    @Override
    protected void onActivityResultSuccess(Intent data) {
        super.onActivityResultSuccess(data);
        finish();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_forget_password;
    }
}
