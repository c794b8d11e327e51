/*
 * Custom RelativeLayout that runs phone login in two modes, password or SMS code, plus a WeChat
 * authorization entry, and reports success to a LoginOrBindingWxListener. The host calls initData,
 * and setWxData if needed, before showing it. The first setVisibility(VISIBLE) after that looks up
 * the views and creates the WeChat API, the captcha helper, the loading dialog and a broadcast
 * receiver. Later calls that make a hidden view visible reset the form to password mode. Clicks go
 * through onClick to validation, captcha-gated code sending and two LoginNetwork requests, while
 * the receiver handles WeChat broadcasts. The host must forward onResume and onDestroy, which do
 * nothing before initialization.
 */
package com.fenteno.enterprise.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.util.FastClick;
import com.zalvarel.sdk.util.IconTextView;
import com.zalvarel.sdk.util.JsonData;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.ForgetPasswordActivity;
import com.fenteno.enterprise.activity.LoginOrBindingWxActivity;
import com.fenteno.enterprise.entity.LoginRegisterEntity;
import com.fenteno.enterprise.listener.LoginOrBindingWxListener;
import com.fenteno.enterprise.listener.LoginReminderListener;
import com.fenteno.enterprise.network.LoginNetwork;
import com.fenteno.enterprise.network.VerificationCodeNetwork;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.GeetestUtil;
import com.fenteno.enterprise.util.TextViewClickableSpan;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.util.VerificationCodeCountDown;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 登录/绑定微信UI
 */
public class LoginOrBindingWxView extends RelativeLayout implements View.OnClickListener {


    /**
     * Set once by the first visible setVisibility call after initData; onDestroy and onResume
     * check it so they never touch views or helpers that were not created.
     */
    private boolean hasInit = false;
    /**
     * Host activity from initData; while it is null, setVisibility skips initialization and only
     * changes visibility.
     */
    private Activity mActivity;
    /**
     * 极验验证管理
     */
    private GeetestUtil mGeetestUtil;
    /**
     * 极验验证码链接
     */
    private String mGeetestUrl;
    /**
     * Button the captcha success callback disables and counts down on; onClick stores it just
     * before starting the captcha flow.
     */
    private TextView mGeetestTextViewVerificationCode;
    private LinearLayout mLayoutWXLogin;
    /**
     * Each countdown started by a successful code send is kept here so login success or onDestroy
     * can cancel it; entries are never removed.
     */
    private List<VerificationCodeCountDown> mListVerificationCodeCountDown =
            new ArrayList<>();

    /**
     * 验证码登录布局
     */
    private View mLayoutLoginVerificationCode;
    /**
     * 密码登录布局
     */
    private View mLayoutLoginPassword;
    /**
     * 密码登录手机输入框
     */
    private EditText mEditTextPhoneLoginPassword;
    /**
     * 密码登录密码输入框
     */
    private EditText mEditTextLoginPassword;
    /**
     * 验证码登录手机输入框
     */
    private EditText mEditTextPhoneLogin;
    /**
     * 验证码登录验证码输入框
     */
    private EditText mEditTextVerificationCodeLogin;
    /**
     * 验证码登录
     */
    private TextView mTextViewVerificationCodeLogin;
    /**
     * 登录密码
     */
    private TextView mTextViewLoginPassword;
    /**
     * 是否隐藏登录密码
     */
    private boolean isHidePassword = true;
    /**
     * 密码图标
     */
    private IconTextView mIconTextViewEye;
    /**
     * 忘记密码
     */
    private TextView mTextViewForgetThePassword;
    /**
     * 登录
     */
    private TextView mTextViewLogin;
    /**
     * 勾选图标
     */
    private IconTextView mIconTextViewSelect;

    /**
     * Enables the code-login button only when both the phone and code fields are non-empty, and is
     * attached to both fields so an edit in either rechecks; typing a phone while the code field
     * is empty leaves the button disabled.
     */
    private TextWatcher mTextWatcherVerificationCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = mEditTextPhoneLogin.getText().toString();
            String verificationCode = mEditTextVerificationCodeLogin.getText().toString();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verificationCode)) {
                mTextViewLogin.setEnabled(true);
            } else {
                mTextViewLogin.setEnabled(false);
            }
        }
    };
    /**
     * Same rule for password mode: the password-login button is enabled only while both the phone
     * and password fields have text.
     */
    private TextWatcher mTextWatcherPassword = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = mEditTextPhoneLoginPassword.getText().toString();
            String password = mEditTextLoginPassword.getText().toString();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                mTextViewLoginPassword.setEnabled(true);
            } else {
                mTextViewLoginPassword.setEnabled(false);
            }
        }
    };
    /**
     * Created and registered in initView and set to null when unregistered; onReceive checks this
     * field, so a broadcast delivered after unregistering is ignored.
     */
    private BaseBroadcastReceiver mBaseBroadcastReceiver;
    private LoadingDialog mLoadingDialog;
    /**
     * Once true, showWaitDialog and dismissWaitDialog return early, so network callbacks arriving
     * after onDestroy leave the dialog alone.
     */
    private boolean isDestroy = false;
    private LoginOrBindingWxListener mLoginOrBindingWxListener;
    /**
     * wx授权管理
     */
    private IWXAPI mWxApi;
    /**
     * Broadcast type that means open the binding screen, also copied into Constants.toWxBinding
     * before a WeChat request; initData replaces this default, and the receiver calls equals on
     * it, so it must not be null.
     */
    private String mToWxBinding = "to_wx_binding";
    /**
     * Shown instead of reporting success after a password login that flags a company abnormality
     * when no reminder date for today is saved.
     */
    public LoginReminderView mLoginReminderView;

    /**
     * When true, success goes to onLoginSuccessWx instead of onLoginSuccess and the WeChat entry
     * stays hidden; the unionid, nickname and avatar URL are sent with every login request.
     */
    private boolean isWxBinding;
    private String mWxUnionid;
    private String mWxOpenId;
    private String mWxNickName;
    private String mWxHeadImgUrl;

    public LoginOrBindingWxView(Context context) {
        super(context);
        inflateView(context);
    }

    public LoginOrBindingWxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // Inflates with this view as the root, so later findViewById calls on this view find the
        // children; the lookups wait until initView.
        LayoutInflater.from(context).inflate(R.layout.layout_login_or_binding_wx, this);
    }

    /**
     * @param isWxBinding 是否登录绑定微信
     */
    public void setWxData(boolean isWxBinding, String unionid,
                          String openid, String nickname,
                          String headimgurl) {
        // Only stores the values; they are used by the next login request and the next onResume
        // visibility check.
        this.isWxBinding = isWxBinding;
        this.mWxUnionid = unionid;
        this.mWxOpenId = openid;
        this.mWxNickName = nickname;
        this.mWxHeadImgUrl = headimgurl;

    }

    public void initData(Activity activity, LoginOrBindingWxListener loginOrBindingWxListener,
                         String toWxBinding) {
        // Must run before the view is made visible, because setVisibility initializes only once an
        // activity is set.
        this.mActivity = activity;
        this.mToWxBinding = toWxBinding;
        this.mLoginOrBindingWxListener = loginOrBindingWxListener;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE && null != mActivity) {
            if (!hasInit) {
                hasInit = true;
                initView();
            } else {
                // Making a hidden view visible again resets it to password mode and clears all
                // four inputs; clearing fires the text watchers, which disable both login buttons.
                if (getVisibility() != VISIBLE) {
                    if (getVisibility() != VISIBLE) {
                        mLayoutLoginPassword.setVisibility(VISIBLE);
                        mLayoutLoginVerificationCode.setVisibility(GONE);
                        mEditTextPhoneLogin.setText("");
                        mEditTextVerificationCodeLogin.setText("");
                        mEditTextPhoneLoginPassword.setText("");
                        mEditTextLoginPassword.setText("");
                    }
                }
            }
        }
        // The parent call comes after the checks above, because those compare against the
        // visibility before this change.
        super.setVisibility(visibility);
    }

    private void initView() {
        mIconTextViewSelect = findViewById(R.id.icon_text_view_select);
        mLoginReminderView = findViewById(R.id.login_reminder_view);
        mLoginReminderView.setLoginReminderListener(mLoginReminderListener);
        // One API instance serves both the install checks and sendReq for the authorization
        // request.
        mWxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        //初始化极验
        mGeetestUtil = new GeetestUtil(mActivity) {
            @Override
            public void onSuccess(String geetestChallenge, String geetestValidate, String geetestSeccode, String geetestExtra) {
                sendVerificationCode(mGeetestTextViewVerificationCode, geetestChallenge,
                        mGeetestUrl, geetestValidate, geetestSeccode, geetestExtra);
            }
        };
        mLoadingDialog = new LoadingDialog(mActivity);
        // Registered as not exported, so only broadcasts from within the app with this action
        // arrive.
        initBroadcastReceiver("action_start_wx_binding_activity");
        mLayoutLoginVerificationCode = findViewById(R.id.layout_login_verification_code);
        mLayoutLoginPassword = findViewById(R.id.layout_login_password);
        mEditTextPhoneLogin = findViewById(R.id.edit_text_phone_login);
        mEditTextVerificationCodeLogin = findViewById(R.id.edit_text_verification_code);

        mEditTextPhoneLoginPassword = findViewById(R.id.edit_text_phone_login_password);
        mEditTextLoginPassword = findViewById(R.id.edit_text_new_password);

        mTextViewLogin = findViewById(R.id.text_view_login);
        mTextViewForgetThePassword = findViewById(R.id.text_view_forget_the_password);
        mLayoutWXLogin = findViewById(R.id.layout_wx_login);

        mIconTextViewEye = findViewById(R.id.icon_text_view_eye);
        mTextViewVerificationCodeLogin = findViewById(R.id.text_view_verification_code_login);
        mTextViewLoginPassword = findViewById(R.id.text_view_login_password);
        mIconTextViewEye.setOnClickListener(this);
        mTextViewVerificationCodeLogin.setOnClickListener(this);
        mTextViewLogin.setOnClickListener(this);
        mLayoutWXLogin.setOnClickListener(this);
        findViewById(R.id.text_view_to_login_verification_code).setOnClickListener(this);
        findViewById(R.id.text_view_to_login_password).setOnClickListener(this);
        mTextViewLoginPassword.setOnClickListener(this);
        mTextViewForgetThePassword.setOnClickListener(this);
        mIconTextViewSelect.setOnClickListener(this);
        //协议可点击字体
        setTextViewClickableSpan();
        mEditTextPhoneLogin.addTextChangedListener(mTextWatcherVerificationCode);
        mEditTextVerificationCodeLogin.addTextChangedListener(mTextWatcherVerificationCode);
        mEditTextPhoneLoginPassword.addTextChangedListener(mTextWatcherPassword);
        mEditTextLoginPassword.addTextChangedListener(mTextWatcherPassword);
        //改变登录布局高度
        int spaceHeight = DisplayUtils.dp2px(mActivity, AppUtil.getStringDimen(mActivity, R.string.string_dimen_205));
        findViewById(R.id.layout_content).getLayoutParams().height = AppUtil.getHeightPixels() - spaceHeight;
    }

    /**
     * 注册广播
     *
     * @param action
     */
    private void initBroadcastReceiver(String action) {
        mBaseBroadcastReceiver = new BaseBroadcastReceiver();
        // API 33 and later take the not-exported flag directly; older versions go through
        // ContextCompat with the same flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(mBaseBroadcastReceiver, new IntentFilter(action),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(mActivity, mBaseBroadcastReceiver, new IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * 注销广播
     */
    private void unregisterReceiver() {
        // The null check makes repeated calls harmless, and clearing the field makes onReceive
        // ignore anything delivered afterwards.
        if (null != mBaseBroadcastReceiver) {
            mActivity.unregisterReceiver(mBaseBroadcastReceiver);
            mBaseBroadcastReceiver = null;
        }
    }

    /**
     * The dialog is dismissed before isDestroy is set, because once the flag is true
     * dismissWaitDialog returns without closing it.
     */
    public void onDestroy() {
        if (!hasInit) {
            return;
        }
        unregisterReceiver();
        dismissWaitDialog();
        isDestroy = true;
        cancelVerificationCodeCountDown();
        mGeetestUtil.destory();
    }

    /**
     * Rechecks the WeChat entry on each resume, so installing or removing WeChat while away
     * changes whether it shows.
     */
    public void onResume() {
        if (!hasInit) {
            return;
        }
        checkWxAppInstalled();
    }

    /**
     * 验证码登录
     */
    private void checkLoginPhoneData() {
        // Checks in order: non-empty phone, phone format, non-empty code. The first failure shows
        // a toast and stops. On success it calls login with a null account and password, plus the
        // phone and code.
        String phone = mEditTextPhoneLogin.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!AppUtil.isPhoneNumber(phone)) {
            showToast(mActivity.getString(R.string.enter_correct_phone));
            return;
        }
        String verificationCode = mEditTextVerificationCodeLogin.getText().toString();
        if (TextUtils.isEmpty(verificationCode)) {
            showToast(mActivity.getString(R.string.enter_verification_code));
            return;
        }
        login(false, null, null,
                phone, verificationCode);
    }

    private void showToast(String text) {
        ToastUtil.show(mActivity, text);
    }

    /**
     * 密码登录
     */
    private void checkLoginPasswordData() {
        // Password mode checks only that the phone and password are non-empty, not the phone
        // format; the phone goes in the account argument with a null phone and code.
        String phone = mEditTextPhoneLoginPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(mActivity.getString(R.string.enter_right_em_phone));
            return;
        }
        String password = mEditTextLoginPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(mActivity.getString(R.string.enter_login_password));
            return;
        }
        passwordLogin(true, phone, password,
                null, null);
    }

    /**
     * 发送验证码
     *
     * @param textViewVerificationCode 获取验证码按钮
     */
    private void sendVerificationCode(final TextView textViewVerificationCode,
                                      String geetestChallenge, String url,
                                      String geetestValidate,
                                      String geetestSeccode, String geetestExtra) {
        // Disabled before the request so it cannot be tapped again; only a failure re-enables it,
        // while on success the countdown takes over the button.
        textViewVerificationCode.setEnabled(false);
        //发送验证码
        new VerificationCodeNetwork() {

            @Override
            public void onOK(JsonData jsonData) {
                // Starts a countdown on the button with the value 60 and the get-code label, and
                // tracks it so it can be cancelled later.
                VerificationCodeCountDown countDown = new VerificationCodeCountDown();
                countDown.startCountDown(textViewVerificationCode,
                        mActivity.getString(R.string.get_verification_code), 60);
                mListVerificationCodeCountDown.add(countDown);
            }

            @Override
            public void onFail(String msg, String msgCode) {
                showToast(msg);
                textViewVerificationCode.setEnabled(true);
            }
        }.request(mActivity, geetestChallenge, url,
                geetestValidate, geetestSeccode, geetestExtra);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //切换是否隐藏密码
            case R.id.icon_text_view_eye:
                // Swaps between plain and masked display of the password, and changes the eye icon
                // text with it; the flag flips after either branch.
                if (isHidePassword) {
                    mEditTextLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIconTextViewEye.setText(R.string.icon_text_eye_close);
                } else {
                    mEditTextLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIconTextViewEye.setText(R.string.icon_text_eye_open);
                }
                // Changing the transformation method can move the cursor, so it is placed back at
                // the end of the text.
                Editable etable = mEditTextLoginPassword.getText();
                Selection.setSelection(etable, etable.length());
                isHidePassword = !isHidePassword;
                break;
            //发送验证码
            case R.id.text_view_verification_code_login:
                // FastClick rejects rapid repeat taps; a rejected tap returns from onClick without
                // doing anything.
                if (FastClick.isFastClick()) {
                    return;
                }
                String phone = mEditTextPhoneLogin.getText().toString();
                // For a valid phone, stores the target button and the login-code URL in the fields
                // the captcha callback reads, then starts the captcha for that phone; the code is
                // requested only after the captcha succeeds.
                if (AppUtil.isPhoneNumber(phone)) {
                    mGeetestTextViewVerificationCode = mTextViewVerificationCodeLogin;
                    mGeetestUrl = UrlConstants.SEND_LOGIN_PHONE_CODE;
                    mGeetestUtil.startCustomFlow(phone);
                } else {
                    showToast(mActivity.getString(R.string.enter_correct_phone));
                }
                break;
            case R.id.text_view_to_login_verification_code:
            case R.id.text_view_to_login_password:
                switchLoginMode();
                break;
            case R.id.icon_text_view_select:
                // The agreement state lives only in the icon text: each tap swaps between the f36b
                // and f371 icon strings and their colors, and isUserAgreementSelected compares
                // against f371.
                if (isUserAgreementSelected()) {
                    mIconTextViewSelect.setText(R.string.icon_text_f36b);
                    mIconTextViewSelect.setTextColor(getResources().getColor(R.color.color_666666));
                } else {
                    mIconTextViewSelect.setText(R.string.icon_text_f371);
                    mIconTextViewSelect.setTextColor(getResources().getColor(R.color.color_theme));
                }
                break;
            case R.id.layout_wx_login:
                //改变微信回调标识
                if (FastClick.isFastClick()) {
                    return;
                }
                // Without WeChat installed only a toast appears; otherwise the shared binding tag
                // is updated and an auth request with the userinfo scope is sent.
                if (mWxApi.isWXAppInstalled()) {
                    ALogUtil.d(getClass().toString(), "启动微信登录授权");
                    Constants.toWxBinding = mToWxBinding;
                    //填写微信申请授权参数
                    SendAuth.Req req = new SendAuth.Req();
                    //应用授权域
                    req.scope = "snsapi_userinfo";
                    //用于保持请求和回调的状态
                    req.state = "com_zalvarel_Job365";
                    mWxApi.sendReq(req);
                } else {
                    showToast("您未安装微信");
                }
                break;
            case R.id.text_view_forget_the_password:
                if (FastClick.isFastClick()) {
                    return;
                }
                //忘记密码
                Intent intent = new Intent(mActivity, ForgetPasswordActivity.class);
                mActivity.startActivity(intent);
                break;
            //密码登录
            case R.id.text_view_login_password:
                if (FastClick.isFastClick()) {
                    return;
                }
                // Both login buttons require the agreement to be ticked before any field
                // validation runs.
                if (!isUserAgreementSelected()) {
                    showToast(mActivity.getString(R.string.please_agreement));
                    return;
                }
                checkLoginPasswordData();
                break;
            //验证码登录
            case R.id.text_view_login:
                if (FastClick.isFastClick()) {
                    return;
                }
                if (!isUserAgreementSelected()) {
                    showToast(mActivity.getString(R.string.please_agreement));
                    return;
                }
                checkLoginPhoneData();
                break;
            default:
                break;
        }
    }

    /**
     * 是否勾选了用户协议
     *
     * @return
     */
    private boolean isUserAgreementSelected() {
        // Selected means the icon shows the f371 string, the same text onClick sets when the box
        // is ticked.
        return mIconTextViewSelect.getText()
                .toString().equals(mActivity.getString(R.string.icon_text_f371));
    }

    /**
     * 切换登录界面模式
     */
    private void switchLoginMode() {
        // Flips the two mode layouts so one is shown and the other is gone; both switch links call
        // this, so each tap toggles the mode whichever link was used.
        if (mLayoutLoginPassword.getVisibility() == View.VISIBLE) {
            mLayoutLoginPassword.setVisibility(View.GONE);
            mLayoutLoginVerificationCode.setVisibility(View.VISIBLE);
        } else {
            mLayoutLoginPassword.setVisibility(View.VISIBLE);
            mLayoutLoginVerificationCode.setVisibility(View.GONE);
        }
    }

    /**
     * 协议，注册可点击字体
     */
    private void setTextViewClickableSpan() {
        TextView textViewPrivacyPolicy = findViewById(R.id.text_view_login_agreement);
        String str = mActivity.getString(R.string.login_agreement);
        TextViewClickableSpan textViewClickableSpan = new TextViewClickableSpan();
        // The numbers 3, 17, 18 and 24 are passed along with the login_agreement string and are
        // tied to its text, so changing that string may require changing them.
        textViewClickableSpan.setClick(mActivity, textViewPrivacyPolicy, str,
                3, 17, 18, 24, R.color.color_333333);
    }

    /**
     * 绑定微信时或未安装微信时不显示微信登录
     */
    private void checkWxAppInstalled() {
        // In binding mode the WeChat entry is hidden even when WeChat is installed; otherwise it
        // is shown only when WeChat is installed.
        if (isWxBinding) {
            mLayoutWXLogin.setVisibility(View.GONE);
        } else {
            if (mWxApi.isWXAppInstalled()) {
                mLayoutWXLogin.setVisibility(View.VISIBLE);
            } else {
                mLayoutWXLogin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 密码登录
     *
     * @param isPasswordLogin    是否密码登录
     * @param account            账号
     * @param password           密码
     * @param phone              手机号
     * @param verificationNumber 验证码
     */
    private void passwordLogin(boolean isPasswordLogin, final String account,
                               final String password, final String phone,
                               String verificationNumber) {
        // Differs from login only in the reminder check. A response with a non-zero
        // has_company_abnormal flag, when no reminder date for today is saved, shows the reminder
        // view instead of reporting success; the reminder's dismiss listener reports success
        // later.
        showWaitDialog();
        LoginNetwork loginNetwork = new LoginNetwork() {
            @Override
            public void onOK(LoginRegisterEntity loginRegisterEntity) {
                dismissWaitDialog();
                if (loginRegisterEntity.getHas_company_abnormal() != 0 && showLoginReminderView()) {
                    mLoginReminderView.setVisibility(VISIBLE);
                } else {
                    if (mLoginOrBindingWxListener != null) {
                        if (isWxBinding) {
                            mLoginOrBindingWxListener.onLoginSuccessWx();
                        } else {
                            mLoginOrBindingWxListener.onLoginSuccess();
                        }
                    }
                }
                // Countdowns are cancelled on every success, including when the reminder view is
                // shown instead of reporting success.
                cancelVerificationCodeCountDown();
            }

            @Override
            public void onFail(String msg) {
                // On failure the dialog closes and the server message is shown, while any running
                // countdown keeps going.
                dismissWaitDialog();
                showToast(msg);
            }
        };
        // The WeChat unionid, nickname and avatar URL are sent with every request and are null
        // unless setWxData supplied them.
        loginNetwork.request(mActivity, isPasswordLogin, account, password,
                phone, verificationNumber, mWxUnionid, mWxNickName, mWxHeadImgUrl);
    }

    /**
     * 是否显示登录提醒弹窗
     * 当天保存的日期不是今天时显示
     *
     * @return
     */
    private boolean showLoginReminderView() {
        // Compares today's date in yyyy-MM-dd format with the value saved under the user id plus
        // login_reminder_setting. A missing entry gives null, which never equals the date, so the
        // reminder shows. If the saved value is an earlier day this returns true; if it matches
        // today, false.
        Date date = new Date();
        String currentDate = AppUtil.getTime(date, "yyyy-MM-dd");
        String savedDate = AppUtil.sharedPreferencesGetString(AppUtil.getUid() + "login_reminder_setting", null);
        return !currentDate.equals(savedDate);
    }

    /**
     * 取消验证码倒计时
     */
    private void cancelVerificationCodeCountDown() {
        // Cancels every tracked countdown; the entries stay in the list, so later calls cancel the
        // same ones again.
        for (VerificationCodeCountDown verificationCodeCountDown : mListVerificationCodeCountDown) {
            if (null != verificationCodeCountDown) {
                verificationCodeCountDown.cancel();
            }
        }
    }

    /**
     * 验证码登录
     *
     * @param isPasswordLogin    是否密码登录
     * @param account            账号
     * @param password           密码
     * @param phone              手机号
     * @param verificationNumber 验证码
     */
    private void login(boolean isPasswordLogin, final String account, final String password,
                       final String phone, String verificationNumber) {
        // Code login reports success directly, without the company-abnormality reminder check that
        // passwordLogin does.
        showWaitDialog();
        LoginNetwork loginNetwork = new LoginNetwork() {
            @Override
            public void onOK(LoginRegisterEntity loginRegisterEntity) {
                dismissWaitDialog();
                if (mLoginOrBindingWxListener != null) {
                    if (isWxBinding) {
                        mLoginOrBindingWxListener.onLoginSuccessWx();
                    } else {
                        mLoginOrBindingWxListener.onLoginSuccess();
                    }
                }
                cancelVerificationCodeCountDown();
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                showToast(msg);
            }
        };
        loginNetwork.request(mActivity, isPasswordLogin, account, password,
                phone, verificationNumber, mWxUnionid, mWxNickName, mWxHeadImgUrl);
    }

    /**
     * Shows the dialog only if it is not already showing, so back-to-back requests do not stack
     * it; does nothing after onDestroy.
     */
    public void showWaitDialog() {
        if (isDestroy) {
            return;
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Closes the dialog only if it is showing; does nothing after onDestroy, when onDestroy has
     * already closed it.
     */
    public void dismissWaitDialog() {
        if (isDestroy) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 广播
     */
    private class BaseBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored when there is no intent or when the receiver has already been unregistered.
            if (null == intent) {
                return;
            }
            if (null == mBaseBroadcastReceiver) {
                return;
            }
            // The broadcast_receiver_type extra selects the action. The binding type reopens
            // LoginOrBindingWxActivity for a result with wx_binding set to true. wx_login_success
            // reports WeChat login success. empty_password_input clears the password field.
            String broadcastReceiverType = intent.getStringExtra("broadcast_receiver_type");
            if (mToWxBinding.equals(broadcastReceiverType)) {//微信
                // Reuses the received intent, so its other extras are carried into the binding
                // activity.
                intent.setClass(mActivity, LoginOrBindingWxActivity.class);
                intent.putExtra("wx_binding", true);
                mActivity.startActivityForResult(intent, Constants.REQUEST_CODE);
            } else if ("wx_login_success".equals(broadcastReceiverType)) {//登录成功
                if (mLoginOrBindingWxListener != null) {
                    mLoginOrBindingWxListener.onLoginSuccessWx();
                }
            } else if ("empty_password_input".equals(broadcastReceiverType)) {
                if (hasInit) {
                    mEditTextLoginPassword.setText("");
                }
            }
        }
    }

    /**
     * Called when the reminder view is dismissed; it reports success the same way a login without
     * a reminder does, picking the WeChat callback in binding mode.
     */
    private LoginReminderListener mLoginReminderListener = new LoginReminderListener() {
        @Override
        public void onDismiss() {//登陆成功了
            if (mLoginOrBindingWxListener != null) {
                if (isWxBinding) {
                    mLoginOrBindingWxListener.onLoginSuccessWx();
                } else {
                    mLoginOrBindingWxListener.onLoginSuccess();
                }
            }
        }
    };
}
