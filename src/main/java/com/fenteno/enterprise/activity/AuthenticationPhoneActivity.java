/*
 * Binds a phone number. The user enters a number and an SMS code, and OK is enabled only while
 * both fields hold text. Asking for a code checks the number, stores the target TextView and URL
 * in fields, then starts the GeetestUtil custom flow. Its onSuccess reads those fields and calls
 * sendVerificationCode, which disables the button and, on success, starts a countdown on it. OK
 * checks the input again and posts it through ChangPhoneNetwork, closing the screen on success.
 * onDestroy cancels every countdown that was started and calls destory on the Geetest helper.
 */
package com.fenteno.enterprise.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvarel.sdk.util.JsonData;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.network.ChangPhoneNetwork;
import com.fenteno.enterprise.network.VerificationCodeNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.GeetestUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.util.VerificationCodeCountDown;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEditTextPhone;
    private EditText mEditTextVerificationCode;
    private TextView mTextViewVerificationCode;
    private TextView mTextViewOk;

    /**
     * Each successful code request adds one countdown here, so onDestroy can cancel all of them,
     * including earlier ones still running.
     */
    private List<VerificationCodeCountDown> mListVerificationCodeCountDown = new ArrayList<>();

    @Override
    protected int setContentViewId() {
        return R.layout.activity_authentication_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("绑定手机");
        initView();
    }

    private void initView() {
        // onSuccess runs after the Geetest check passes and reads mGeetestTextViewVerificationCode
        // and mGeetestUrl. onClick must set both before calling startCustomFlow, or the request
        // would get null values.
        mGeetestUtil = new GeetestUtil(this) {
            @Override
            public void onSuccess(String challenge, String gtCaptcha, String secCode, String gtToken) {
                sendVerificationCode(mGeetestTextViewVerificationCode, challenge, mGeetestUrl, gtCaptcha, secCode, gtToken);
            }
        };
        mEditTextPhone = (EditText) findViewById(R.id.edit_text_phone);
        mTextViewOk = (TextView) findViewById(R.id.text_view_ok);
        mEditTextVerificationCode = (EditText) findViewById(R.id.edit_text_verification_code);
        mTextViewVerificationCode = (TextView) findViewById(R.id.text_view_verification_code);

        mTextViewOk.setOnClickListener(this);
        mTextViewVerificationCode.setOnClickListener(this);

        mEditTextPhone.addTextChangedListener(mTextWatcher);
        mEditTextVerificationCode.addTextChangedListener(mTextWatcher);
    }

    /**
     * The phone format is checked before the code, and the first failure shows one toast and
     * stops. For example, a bad number with an empty code shows only the phone message.
     */
    private void checkPhoneData() {
        String phone = mEditTextPhone.getText().toString();
        if (!AppUtil.isPhoneNumber(phone)) {
            showToast(getString(R.string.enter_correct_phone));
            return;
        }
        String verificationCode = mEditTextVerificationCode.getText().toString();
        if (TextUtils.isEmpty(verificationCode)) {
            showToast(getString(R.string.enter_verification_code));
            return;
        }
        changePhone(phone, verificationCode);
    }

    /**
     * Both fields share this watcher, so an edit in either one re-reads both. It checks only that
     * the fields are not empty; the phone format is checked later in checkPhoneData.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phone = mEditTextPhone.getText().toString();
            String verificationCode = mEditTextVerificationCode.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verificationCode)) {
                mTextViewOk.setEnabled(false);
            } else {
                mTextViewOk.setEnabled(true);
            }
        }
    };

    private GeetestUtil mGeetestUtil;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_view_ok:
                checkPhoneData();
                break;
            case R.id.text_view_verification_code:
                // The number is kept in a field and passed to startCustomFlow; the code request
                // itself runs later, in the Geetest success callback.
                mPhone = mEditTextPhone.getText().toString();
                if (!AppUtil.isPhoneNumber(mPhone)) {
                    showToast(getString(R.string.enter_correct_phone));
                    return;
                }
                mGeetestTextViewVerificationCode = mTextViewVerificationCode;
                // Tapping the button always targets SEND_VERIFY_PHONE_CODE and this screen's code
                // button.
                mGeetestUrl = UrlConstants.SEND_VERIFY_PHONE_CODE;
                mGeetestUtil.startCustomFlow(mPhone);
                break;
            default:
                break;
        }
    }

    private void changePhone(String phone, String verificationCode) {
        // The wait dialog is closed in both callbacks, so neither success nor failure leaves it on
        // screen.
        showWaitDialog();
        ChangPhoneNetwork changPhoneNetwork = new ChangPhoneNetwork() {
            @Override
            public void onOK(String message) {
                dismissWaitDialog();
                showToast(message);
                // Success closes the screen. Failure leaves the inputs in place so the user can
                // try again.
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        };
        changPhoneNetwork.request(AuthenticationPhoneActivity.this, phone, verificationCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (VerificationCodeCountDown verificationCodeCountDown : mListVerificationCodeCountDown) {
            if (verificationCodeCountDown != null) {
                verificationCodeCountDown.cancel();
            }
        }
        // mGeetestUtil is assigned in initView, which onCreate calls, so it is set here as long as
        // onCreate completed.
        mGeetestUtil.destory();
    }

    private String mPhone;
    private String mGeetestUrl;
    private TextView mGeetestTextViewVerificationCode;
    /**
     * 请求验证码
     */
    private void sendVerificationCode(final TextView textViewVerificationCode, String challenge, String url, String gtCaptcha, String secCode, String gtToken) {
        // The button is disabled before the request so repeated taps cannot send twice while it is
        // pending. Failure enables it again; success leaves it to the countdown.
        textViewVerificationCode.setEnabled(false);
        VerificationCodeNetwork verificationCodeNetwork = new VerificationCodeNetwork() {
            @Override
            public void onOK(JsonData jsonData) {
                VerificationCodeCountDown verificationCodeCountDown = new VerificationCodeCountDown();
                // The countdown runs with a count of 60 and uses the get_verification_code text on
                // the button.
                verificationCodeCountDown.startCountDown(textViewVerificationCode, getString(R.string.get_verification_code), 60);
                mListVerificationCodeCountDown.add(verificationCodeCountDown);
            }

            @Override
            public void onFail(String message, String code) {
                showToast(message);
                textViewVerificationCode.setEnabled(true);
            }
        };
        verificationCodeNetwork.request(this, challenge, url, gtCaptcha, secCode, gtToken);
    }
}
