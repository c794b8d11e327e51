/*
 * Hosts LoginOrBindingWxView in one of two modes chosen by the wx_binding extra: plain login with
 * a new-company registration button, or login that binds a WeChat account using the unionid,
 * openid, nickname and headimgurl extras. onCreate hands the mode and WeChat data to the view,
 * shows it, and starts an update check. When a result carries app_update_dialog_finish, the user
 * agreement check runs. Login success either opens MainActivity on tab 4 or, in the WeChat path,
 * returns a result to the caller. Resume, destroy and back events are forwarded to the view.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.listener.LoginOrBindingWxListener;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.view.LoginOrBindingWxView;
import com.fenteno.enterprise.wrapperclass.AppUpdate;
import com.fenteno.enterprise.wrapperclass.UserAgreementHandle;

//登录与绑定微信
public class LoginOrBindingWxActivity extends BaseActivity implements View.OnClickListener{

    private LoginOrBindingWxView mLoginOrBindingWxView;//登录与绑定微信页面

    private long mClickTime = 0;
    /**
     * initView and setWxData both read this flag, so it has to be set from the intent before
     * onCreate calls initView.
     */
    private boolean isWxBinding;
    private String mWxUnionid,mWxOpenId,mWxNickName,mWxHeadImgUrl;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_login_or_binding_wx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The WeChat fields are passed even when binding is off, in which case they are null.
        mLoginOrBindingWxView.setWxData(isWxBinding,mWxUnionid,mWxOpenId,mWxNickName,mWxHeadImgUrl);
        mLoginOrBindingWxView.initData(this,mLoginOrBindingWxListener,"to_wx_binding");
        mLoginOrBindingWxView.setVisibility(View.VISIBLE);

        AppUpdate appUpdate = new AppUpdate();
        // An update check runs each time the activity is created; its dialog's close is reported
        // back through onActivityResult.
        appUpdate.checkUpdateInfo(this,false);
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        isWxBinding = intent.getBooleanExtra("wx_binding",false);
        if(isWxBinding){
            mWxUnionid = intent.getStringExtra("unionid");
            mWxOpenId = intent.getStringExtra("openid");
            mWxNickName = intent.getStringExtra("nickname");
            mWxHeadImgUrl = intent.getStringExtra("headimgurl");
        }
    }

    private void initView() {
        mLoginOrBindingWxView = findViewById(R.id.login_or_binding_wx_view);

        // Binding mode only relabels the titles and login buttons. Normal mode adds the register
        // button and hides the back icon as INVISIBLE, which keeps its space in the title bar.
        if(isWxBinding){
            TextView mTextViewTitlePassword = findViewById(R.id.text_view_title_password);
            mTextViewTitlePassword.setText("微信绑定");
            TextView mTextViewTitleVerificationCode = findViewById(R.id.text_view_title_verification_code);
            mTextViewTitleVerificationCode.setText("微信绑定");

            TextView mTextViewLogin = findViewById(R.id.text_view_login);
            mTextViewLogin.setText("登录并绑定账号");
            TextView mTextViewLoginPassword = findViewById(R.id.text_view_login_password);
            mTextViewLoginPassword.setText("登录并绑定账号");
        }else{
            mIconTextViewRight.setText("新企业注册");
            mIconTextViewRight.setTextColor(getResources().getColor(R.color.color_theme));
            mIconTextViewRight.setOnClickListener(this);

            mIconTextViewBack.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when a returning activity set no result, so the null check comes first.
        if(data != null){
            //升级弹窗关闭后，检查用户协议
            boolean appUpdateDialogFinish = data.getBooleanExtra("app_update_dialog_finish",false);
            if(appUpdateDialogFinish){
                UserAgreementHandle userAgreementHandle = new UserAgreementHandle();
                userAgreementHandle.check(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.icon_text_view_right:
                // Registration is started for a result; its success comes back through
                // onActivityResultSuccess with result_success_type.
                startActivityForResult(getStartActivityIntent(RegisterActivity.class), Constants.REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLoginOrBindingWxView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoginOrBindingWxView.onDestroy();
    }

    private void finishActivity() {
        finish();
        mLoginOrBindingWxView.onDestroy();
    }

    @Override
    protected void backOnClick() {
        super.backOnClick();
        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and does nothing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // While the reminder view is visible, back is consumed and nothing else happens.
            // Otherwise back finishes the activity; in both cases it returns true.
            if(mLoginOrBindingWxView.mLoginReminderView.getVisibility() == View.VISIBLE){
                return true;
            }
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onLoginSuccess opens MainActivity on tab 4 with CLEAR_TOP. onLoginSuccessWx instead reports
     * on_login_success_wx back to the caller. Both then finish this screen.
     */
    private LoginOrBindingWxListener mLoginOrBindingWxListener = new LoginOrBindingWxListener() {
        @Override
        public void onLoginSuccess() {
            Intent intent = new Intent(LoginOrBindingWxActivity.this, MainActivity.class);
            intent.putExtra("select_tab",4);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finishActivity();
        }

        @Override
        public void onLoginSuccessWx() {
            Intent intent = new Intent();
            intent.putExtra("on_login_success_wx",true);
            setOnActivityResultSuccess(intent);

            finishActivity();
        }

    };

    @Override
    protected void onActivityResultSuccess(Intent intent) {
        super.onActivityResultSuccess(intent);

        String activityResultSuccessType = intent.getStringExtra("result_success_type");
        // A registration result only closes this page and is not forwarded. Any other success is
        // passed on to this activity's caller, and then MainActivity is opened on tab 4.
        if("result_success_type_register".equals(activityResultSuccessType)){
            finishActivity();//注册成功后，结束当前页面
            return;
        }

        setOnActivityResultSuccess(intent);

        Intent intentMain = new Intent(LoginOrBindingWxActivity.this, MainActivity.class);
        intentMain.putExtra("select_tab",4);
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentMain);

        finishActivity();
    }

}
