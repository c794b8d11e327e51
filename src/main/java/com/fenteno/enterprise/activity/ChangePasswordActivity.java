/*
 * Lets the user change the login password by reading an old and a new password from two fields,
 * checking them locally, then sending them through ChangePasswordNetwork. On success it shows a
 * dialog whose confirm button closes the screen. One click handler serves both the eye icon and
 * the OK button. The eye icon toggles whether the new password is shown in plain text, and the OK
 * button starts validation. The isHidePassword flag and the new-password field's transformation
 * method change together, so the icon text matches what is displayed.
 */
package com.fenteno.enterprise.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.zalvarel.sdk.util.IconTextView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.interfaces.PositiveButtonListener;
import com.fenteno.enterprise.network.ChangePasswordNetwork;
import com.fenteno.enterprise.util.AppUtil;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{

    private EditText mEditTextNewPassword;
    private EditText mEditTextOldPassword;
    private IconTextView mIconTextViewEye;  //密码是否可见
    /**
     * Starts true, so the first eye click treats the new password as masked and reveals it; it is
     * flipped after every eye click so the next click does the opposite.
     */
    private boolean isHidePassword = true;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("修改密码");
        initView();
    }

    private void initView() {
        mEditTextNewPassword = findViewById(R.id.edit_text_new_password);
        mEditTextOldPassword = findViewById(R.id.edit_text_phone);

        mIconTextViewEye = findViewById(R.id.icon_text_view_eye);

        findViewById(R.id.text_view_ok).setOnClickListener(this);
        mIconTextViewEye.setOnClickListener(this);

    }

    /**
     * Checks run in order: an empty old password stops with a toast before the new one is looked
     * at. The new password must then pass AppUtil.isNumberAndLetter with the argument "6,18", or
     * another toast is shown. The request is sent only when both checks pass.
     */
    private void checkLoginPasswordData(){
        String editOldPassword = mEditTextOldPassword.getText().toString();
        if(TextUtils.isEmpty(editOldPassword)){
            showToast(getString(R.string.old_password));
            return;
        }

        //密码
        String editPasswordStr = mEditTextNewPassword.getText().toString();
        if(!AppUtil.isNumberAndLetter(editPasswordStr,"6,18")){
            showToast(getString(R.string.new_password));
            return;
        }

        changePassword(editOldPassword,editPasswordStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_text_view_eye:
                // While hidden, HideReturnsTransformationMethod shows the characters as typed; the
                // else branch puts PasswordTransformationMethod back to mask them again.
                if (isHidePassword) {
                    mEditTextNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIconTextViewEye.setText(R.string.icon_text_eye_close);
                } else {
                    mEditTextNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIconTextViewEye.setText(R.string.icon_text_eye_open);
                }
                // After the display mode changes, the cursor is placed back at the end of the
                // current text so typing continues where it left off.
                Editable etable = mEditTextNewPassword.getText();
                Selection.setSelection(etable, etable.length());  //设置光标位置
                isHidePassword = !isHidePassword;
                break;
            case R.id.text_view_ok:
                checkLoginPasswordData();
                break;
        }
    }

    @Override
    protected void backOnClick() {
        // Hides the soft keyboard before the base back handling runs, so it does not stay open
        // after leaving the screen.
        AppUtil.hideSoftInput(ChangePasswordActivity.this);
        super.backOnClick();
    }

    //修改密码
    private void changePassword(final String oldPassword,final String newPassword) {
        // The wait dialog is dismissed in both callbacks. Only onOK leads to the dialog that
        // finishes the activity; onFail leaves the user on this screen with the server text as a
        // toast.
        showWaitDialog();
        new ChangePasswordNetwork(){
            @Override
            public void onOK(String message) {
                dismissWaitDialog();

                showRegisterSuccessDialog(message);
            }

            @Override
            public void onFail(String content) {
                dismissWaitDialog();
                showToast(content);
            }
        }.request(ChangePasswordActivity.this, oldPassword, newPassword);
    }

    /**
     * Shows the server message with a single confirm button; pressing it finishes the activity, so
     * the screen closes only after the user acknowledges the change.
     */
    private void showRegisterSuccessDialog(String msg) {
        showCustomNormalDialog(msg, "确定", new PositiveButtonListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
}
