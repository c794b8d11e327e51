/*
 * Drives enterprise sign-up. The form collects enterprise name, area, contact name, phone, SMS
 * code, account and password, and submits them through RegisterNetwork once the agreement is
 * ticked and checkData passes. District data is requested at creation and must arrive before the
 * area picker can open; a failed load shows an empty view that retries when tapped. The SMS code
 * is requested in two steps: a GeetestUtil challenge first, then VerificationCodeNetwork from its
 * success callback, with the target view and URL handed over through fields. When the enterprise
 * name or account field loses focus, the server is asked whether the value is taken; a taken
 * enterprise name raises a dialog, which waits while the area picker is open.
 */
package com.fenteno.enterprise.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.zalvarel.sdk.interfaces.RequestPermissionsListener;
import com.zalvarel.sdk.util.FastClick;
import com.zalvarel.sdk.util.IconTextView;
import com.zalvarel.sdk.util.JsonData;
import com.zalvarel.sdk.view.EmptyView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.AreaEntity;
import com.fenteno.enterprise.entity.LoginRegisterEntity;
import com.fenteno.enterprise.network.CheckSameNameNetwork;
import com.fenteno.enterprise.network.DistrictInfoNetwork;
import com.fenteno.enterprise.network.RegisterNetwork;
import com.fenteno.enterprise.network.VerificationCodeNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.GeetestUtil;
import com.fenteno.enterprise.util.TextViewClickableSpan;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.util.VerificationCodeCountDown;
import com.fenteno.enterprise.view.AlreadyRegisterDialog;
import com.fenteno.enterprise.view.AreaPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业注册
 */
public class RegisterActivity extends NoAnimActivity implements View.OnClickListener {

    /**
     * Agreement checkbox drawn as an icon glyph; its current text is the only record of whether
     * the agreement is accepted (see isUserAgreementSelected).
     */
    private IconTextView mIconTextViewSelect;
    private EditText mEditTextPhone;
    private EditText mEditTextVerificationCode;
    private EditText mEditTextAccount;
    private EditText mEditTextPassword;
    private EditText mEditTextContactsName;
    private EditText mEditTextEnterpriseName;
    private TextView mTextViewArea;
    /**
     * Null until district data loads; the area click handler treats null as "not ready" and starts
     * another load.
     */
    private AreaPickerDialog mAreaPickerDialog;
    private GeetestUtil mGeetestUtil;
    private TextView mTextViewGetVerificationCode;
    /**
     * Every countdown started after a code is sent is kept here so onDestroy can cancel them all.
     */
    private List<VerificationCodeCountDown> mListVerificationCodeCountDown = new ArrayList<>();
    /** 极验验证码URL **/
    private String mGeetestUrl;
    /**
     * The button that sendVerificationCode disables and counts down. It is set together with
     * mGeetestUrl just before the Geetest flow starts, because the success callback only receives
     * the phone and challenge values.
     */
    private TextView mGeetestTextViewVerificationCode;
    private IconTextView mIconTextViewEye;
    /**
     * True while the password is masked; toggled by the eye icon, and starts true to match the
     * masking applied in initView.
     */
    private boolean isHidePassword = true;
    /**
     * Province and optional sub-area last chosen in the picker; checkData sends mAreaEntity's id
     * and mAreaSub's id, or null when there is no sub-area.
     */
    private AreaEntity mAreaEntity;
    private AreaEntity.AreaSub mAreaSub;
    private View mViewLoading;
    private EmptyView mEmptyView;
    /** 企业名称是否重复 **/
    private boolean isSameName = false;
    /** 企业名称已注册 弹框 **/
    private AlreadyRegisterDialog mAlreadyRegisterDialog = null;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("企业注册");
        // The Geetest success callback forwards to sendVerificationCode, using the view and URL
        // stored before startCustomFlow was called.
        mGeetestUtil = new GeetestUtil(this) {
            @Override
            public void onSuccess(String phone, String challenge, String gt_server_status_code, String validate) {
                sendVerificationCode(mGeetestTextViewVerificationCode, phone, mGeetestUrl, challenge, gt_server_status_code, validate);
            }
        };
        initView();
        // Starts the district request at once so the area picker can be built before the user taps
        // the area row.
        loadDistrictInfo();
    }

    private void initView() {
        mIconTextViewSelect = (IconTextView) findViewById(R.id.icon_text_view_select);
        mEditTextPhone = (EditText) findViewById(R.id.edit_text_phone);
        mEditTextVerificationCode = (EditText) findViewById(R.id.edit_text_verification_code);
        mEditTextAccount = (EditText) findViewById(R.id.edit_text_account);
        mEditTextPassword = (EditText) findViewById(R.id.edit_text_password);
        mEditTextContactsName = (EditText) findViewById(R.id.edit_text_contacts_name);
        mEditTextEnterpriseName = (EditText) findViewById(R.id.edit_text_enterprise_name);
        mTextViewArea = (TextView) findViewById(R.id.text_view_area);
        mTextViewGetVerificationCode = (TextView) findViewById(R.id.text_view_get_verification_code);
        mIconTextViewEye = (IconTextView) findViewById(R.id.icon_text_view_eye);
        mViewLoading = findViewById(R.id.view_loading);
        // The loading cover stays visible until loadDistrictInfo reports success or failure.
        mViewLoading.setVisibility(View.VISIBLE);

        findViewById(R.id.text_view_ok).setOnClickListener(this);

        findViewById(R.id.layout_area).setOnClickListener(this);
        mIconTextViewSelect.setOnClickListener(this);

        setTextViewClickableSpan();

        mTextViewGetVerificationCode.setOnClickListener(this);
        mIconTextViewEye.setOnClickListener(this);
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        // The empty view only becomes visible after a failed district load, so tapping it retries.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDistrictInfo();
            }
        });
        // Starts masked to match isHidePassword being true.
        mEditTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Checks the name only on blur and skips empty text, so no request is sent for a blank
        // field. The account listener below works the same way, but reports a duplicate with a
        // toast instead of the dialog.
        mEditTextEnterpriseName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // 失去焦点
                    String enterpriseName = mEditTextEnterpriseName.getText().toString();
                    if (!TextUtils.isEmpty(enterpriseName)) {
                        checkSameName(mEditTextEnterpriseName, UrlConstants.CHECK_SAME_COMPANY_NAME, enterpriseName, null, true);
                    }
                }
            }
        });
        mEditTextAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // 失去焦点
                    String account = mEditTextAccount.getText().toString();
                    if (!TextUtils.isEmpty(account)) {
                        checkSameName(mEditTextAccount, UrlConstants.CHECK_SAME_ACCOUNT, null, account, false);
                    }
                }
            }
        });
    }

    /**
     * Hands the agreement line's text and view to TextViewClickableSpan, which sets up its
     * clickable parts.
     */
    private void setTextViewClickableSpan() {
        TextView textViewLoginAgreement = (TextView) findViewById(R.id.text_view_login_agreement);
        String text = getString(R.string.login_agreement);
        TextViewClickableSpan textViewClickableSpan = new TextViewClickableSpan();
        textViewClickableSpan.setClick(this, textViewLoginAgreement, text, 3, 17, 18, 24, R.color.color_333333);
    }

    /**
     * Validates the fields in a fixed order and stops at the first failure with a toast, so each
     * tap reports one problem. The account must pass either the letters-and-digits check or the
     * letters-only check with range "6,18"; the password must pass only the letters-and-digits
     * one.
     */
    private void checkData() {
        String enterpriseName = mEditTextEnterpriseName.getText().toString();
        if (TextUtils.isEmpty(enterpriseName)) {
            showToast(getResources().getString(R.string.please_fill_enterprise_name));
            return;
        }
        // In this class the area text is filled by onSelect, which sets mAreaEntity at the same
        // time, so a non-empty value stands for a chosen area.
        String areaStr = mTextViewArea.getText().toString();
        if (TextUtils.isEmpty(areaStr)) {
            showToast("请选择企业所在地");
            return;
        }
        String contactsName = mEditTextContactsName.getText().toString();
        if (TextUtils.isEmpty(contactsName)) {
            showToast(getResources().getString(R.string.please_fill_contacts_name));
            return;
        }
        String phoneNumber = mEditTextPhone.getText().toString();
        if (!AppUtil.isPhoneNumber(phoneNumber)) {
            showToast("请填写正确的手机号");
            return;
        }
        String verificationCode = mEditTextVerificationCode.getText().toString();
        if (TextUtils.isEmpty(verificationCode)) {
            showToast(getResources().getString(R.string.please_input_verification_code));
            return;
        }
        String account = mEditTextAccount.getText().toString();
        if (!(AppUtil.isNumberAndLetter(account, "6,18") || AppUtil.isLetter(account, "6,18"))) {
            showToast(getResources().getString(R.string.please_setting_account));
            return;
        }
        String password = mEditTextPassword.getText().toString();
        if (!(AppUtil.isNumberAndLetter(password, "6,18"))) {
            showToast("请设置6-18位字母或数字组合的密码");
            return;
        }
        // cityId is null when the picked province has no sub-area.
        register(account, password, enterpriseName, contactsName, phoneNumber, verificationCode, mAreaEntity.getId(),
                mAreaSub == null ? null : mAreaSub.getId());
    }

    @Override
    public void onClick(View view) {
        Editable editable;
        switch (view.getId()) {
            // The first tap reveals the characters and shows the closed-eye icon; the next tap
            // masks them again and restores the open-eye icon.
            case R.id.icon_text_view_eye:
                // 切换密码可见状态及眼睛图标
                if (isHidePassword) {
                    // 字符显示
                    mEditTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIconTextViewEye.setText(R.string.icon_text_eye_close);
                } else {
                    // 密码显示
                    mEditTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIconTextViewEye.setText(R.string.icon_text_eye_open);
                }
                // Puts the cursor back at the end of the text after the transformation is swapped.
                editable = mEditTextPassword.getText();
                Selection.setSelection(editable, editable.length());
                isHidePassword = !isHidePassword;
                break;
            // Flips the icon between the selected glyph in the theme color and the unselected
            // glyph in grey; the glyph text is itself the selection state.
            case R.id.icon_text_view_select:
                // 用户注册协议选中
                if (isUserAgreementSelected()) {
                    mIconTextViewSelect.setText(R.string.icon_text_f36b);
                    mIconTextViewSelect.setTextColor(getResources().getColor(R.color.color_666666));
                } else {
                    mIconTextViewSelect.setText(R.string.icon_text_f371);
                    mIconTextViewSelect.setTextColor(getResources().getColor(R.color.color_theme));
                }
                break;
            case R.id.layout_area:
                // FastClick drops rapid repeat taps, here and in the other branches that open
                // dialogs or send requests.
                if (FastClick.isFastClick()) {
                    return;
                }
                AppUtil.hideSoftInput(this);
                // No picker yet means the district data hasn't arrived; the tap restarts the load
                // and tells the user to wait instead of opening anything.
                if (mAreaPickerDialog == null) {
                    loadDistrictInfo();
                    showToast("正在获取数据…");
                    return;
                }
                mAreaPickerDialog.show();
                break;
            case R.id.text_view_get_verification_code:
                if (FastClick.isFastClick()) return;
                // 获取验证码
                String phoneNumber = mEditTextPhone.getText().toString();
                if (AppUtil.isPhoneNumber(phoneNumber)) {
                    // Both fields must be set before startCustomFlow, since the Geetest success
                    // callback reads them to send the code.
                    mGeetestTextViewVerificationCode = mTextViewGetVerificationCode;
                    mGeetestUrl = UrlConstants.SEND_REGISTER_VERIFICATION_CODE;
                    mGeetestUtil.startCustomFlow(phoneNumber);
                } else {
                    showToast("请填写正确的手机号");
                }
                break;
            case R.id.text_view_ok:
                // 确认按钮
                if (FastClick.isFastClick()) return;
                // The agreement must be ticked before any field is validated.
                if (!isUserAgreementSelected()) {
                    showToast(getString(R.string.please_agreement));
                    return;
                }
                checkData();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the state from the icon's text: the agreement counts as selected only when the text
     * equals icon_text_f371.
     */
    private boolean isUserAgreementSelected() {
        String text = mIconTextViewSelect.getText().toString();
        return text.equals(getString(R.string.icon_text_f371));
    }

    /**
     * 检查企业名称或者用户名是否重复
     */
    private void checkSameName(final EditText editText, String url, String enterpriseName, String account,
                               final boolean isCompanyName) {
        // A failed request is ignored and leaves the form unchanged.
        new CheckSameNameNetwork() {

            @Override
            public void onOK(boolean isSameName, String message) {
                if (isSameName) {
                    // 企业名称或账号已注册
                    editText.requestFocus();
                    if (isCompanyName) {
                        // While the area picker is open the dialog is not raised; the result is
                        // parked in isSameName, and the picker's dismiss listener shows the dialog
                        // afterwards.
                        if (mAreaPickerDialog != null && mAreaPickerDialog.isShowing()) {
                            // Qualified with RegisterActivity.this because the callback parameter
                            // shadows the field of the same name.
                            RegisterActivity.this.isSameName = true;
                        } else {
                            showAlreadyRegisterDialog();
                        }
                    } else {
                        // 账号已注册
                        showToast("账号已注册");
                    }
                }
            }

            @Override
            public void onFail(String message) {
                // 请求失败
            }
        }.request(url, enterpriseName, account);
    }

    /**
     * 企业名称已注册 弹框
     */
    private void showAlreadyRegisterDialog() {
        // Clears the deferred flag first, so a later picker dismiss doesn't raise the dialog
        // again.
        isSameName = false;
        // Returns early so a second dialog is not stacked on one that is still showing.
        if (mAlreadyRegisterDialog != null && mAlreadyRegisterDialog.isShowing()) {
            return;
        }
        List<String> phoneList = AppUtil.getCustomerServicePhone();
        // Offers the customer service numbers from AppUtil; choosing one dials it through call,
        // and the login option closes this screen.
        mAlreadyRegisterDialog = new AlreadyRegisterDialog(this, phoneList) {

            @Override
            public void onCall(String phone) {
                call(phone);
            }

            @Override
            public void onToLogin() {
                finish();
            }
        };
    }

    /**
     * 拨打电话
     *
     * @param phone 电话号码
     */
    private void call(final String phone) {
        // 1.申请运行时权限
        setRequestPermissionsListener(new RequestPermissionsListener() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Request code 100 matches the requestPermissions call below. If the permission
                // was granted, call runs again, now finds the permission and dials.
                if (100 == requestCode && AppUtil.hasPermissions(RegisterActivity.this, Manifest.permission.CALL_PHONE)) {
                    call(phone);
                }
            }
        });
        // 2.判断是否拥有了某个运行时权限
        boolean has = AppUtil.hasPermissions(this, Manifest.permission.CALL_PHONE);
        // With the permission held, the call is placed directly with ACTION_CALL; otherwise the
        // system prompt is shown and the listener above places the call once the user grants it.
        if (has) {
            // 3.打电话
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
        }
    }

    private void register(String account, String password, String enterpriseName, String contactsName,
                          String phoneNumber, String verificationCode, String provinceId, String cityId) {
        // The keyboard is hidden and a wait dialog stays up until the request reports back; both
        // callbacks dismiss it.
        AppUtil.hideSoftInput(this);
        showWaitDialog();
        new RegisterNetwork() {
            @Override
            public void onOK(LoginRegisterEntity entity) {
                // On success the result is marked as a registration for the caller, then
                // MainActivity opens with select_tab 4 and CLEAR_TOP, and this screen finishes.
                Intent intent = new Intent();
                intent.putExtra("result_success_type", "result_success_type_register");
                setOnActivityResultSuccess(intent);
                Intent intent2 = new Intent(RegisterActivity.this, MainActivity.class);
                intent2.putExtra("select_tab", 4);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                dismissWaitDialog();
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(this, account, password, enterpriseName, contactsName, phoneNumber, verificationCode, provinceId, cityId);
    }

    /**
     * Called from onCreate, from the empty view as a retry, and from an area tap while no picker
     * exists; each call starts a new request.
     */
    private void loadDistrictInfo() {
        showDialog();
        new DistrictInfoNetwork() {
            @Override
            public void onOK(List<AreaEntity> list) {
                initAreaPickerDialog(list);
                mViewLoading.setVisibility(View.GONE);
                // Hides the empty view on success in case this load was a retry after a failure.
                mEmptyView.setVisibility(View.INVISIBLE);
                dismissDialog();
            }

            @Override
            public void onFail(String message) {
                dismissDialog();
                showToast(message);
                mViewLoading.setVisibility(View.GONE);
                // Shows the empty view so a tap can retry.
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }.request();
    }

    /**
     * Each successful load replaces the picker with one built from the new list.
     */
    private void initAreaPickerDialog(List<AreaEntity> list) {
        mAreaPickerDialog = new AreaPickerDialog(this, null, null, list) {

            @Override
            public void onSelect(AreaEntity areaEntity, AreaEntity.AreaSub areaSub) {
                mAreaEntity = areaEntity;
                mAreaSub = areaSub;
                // The label shows only the province when there is no sub-area or the sub-area has
                // the same name; otherwise it joins both names. For example, 北京 with sub-area 北京
                // shows 北京, not 北京北京.
                if (areaSub == null) {
                    mTextViewArea.setText(areaEntity.getName());
                    return;
                }
                if (areaEntity.getName().equals(areaSub.getName())) {
                    mTextViewArea.setText(areaEntity.getName());
                    return;
                }
                mTextViewArea.setText(areaEntity.getName() + areaSub.getName());
            }
        };
        // Dismissing the picker shows the already-registered dialog if a duplicate enterprise name
        // was reported while it was open.
        mAreaPickerDialog.mOptionsPickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // 企业名称已注册 弹框
                if (isSameName) {
                    showAlreadyRegisterDialog();
                }
            }
        });
    }

    @Override
    protected void backOnClick() {
        super.backOnClick();
        // Hides the keyboard after the base back handling.
        AppUtil.hideSoftInput(this);
    }


    /**
     * 发送验证码
     *
     * @param phone                  手机号
     * @param url                    URL地址
     * @param challenge              challenge
     * @param gt_server_status_code  gt_server_status_code
     * @param validate               validate
     */
    private void sendVerificationCode(final TextView textViewVerificationCode, String phone, String url, String challenge, String gt_server_status_code, String validate) {
        // Disabled at once so the code can't be requested twice. It is re-enabled on failure; on
        // success a VerificationCodeCountDown starts on it with get_verification_code as its label
        // and 60 as its length.
        textViewVerificationCode.setEnabled(false);
        new VerificationCodeNetwork() {
            @Override
            public void onOK(JsonData jsonData) {
                VerificationCodeCountDown verificationCodeCountDown = new VerificationCodeCountDown();
                verificationCodeCountDown.startCountDown(textViewVerificationCode, getString(R.string.get_verification_code), 60);
                // Recorded so onDestroy can cancel it.
                mListVerificationCodeCountDown.add(verificationCodeCountDown);
            }

            @Override
            public void onFail(String message, String jsonName) {
                showToast(message);
                textViewVerificationCode.setEnabled(true);
            }
        }.request(this, phone, url, challenge, gt_server_status_code, validate);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the Geetest dialog adjust its layout to the new configuration.
        mGeetestUtil.changeDialogLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every countdown still tied to this screen's views, then releases the Geetest
        // helper.
        for (VerificationCodeCountDown countDown : mListVerificationCodeCountDown) {
            if (countDown != null) {
                countDown.cancel();
            }
        }
        mGeetestUtil.destory();
    }

}
