/*
 * Settings screen: each resume first draws account state from AppUtil.getUserInfo(), then requests
 * fresh user info and redraws on success. updateView always re-reads AppUtil.getUserInfo() rather
 * than using the entity passed to onOK. While no user info is held, an empty view covers the page,
 * and tapping it retries the request. Row taps open sub-screens, start WeChat authorization, clear
 * the cache or log out, and the WeChat row reads the same stored user info to choose its action.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvarel.sdk.baserx.RxBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.network.MainInfoNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.DataCleanManager;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    //wx绑定状态
    private TextView mTextViewWxBind;

    //电话绑定状态
    private TextView mTextViewPhoneBind;

    //清除缓存
    private TextView mTextViewClearCache;

    //空页面显示
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound here so the fields exist by the time onResume calls updateView.
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("设置");
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mTextViewWxBind = (TextView) findViewById(R.id.text_view_wx_bind);
        mTextViewPhoneBind = (TextView) findViewById(R.id.text_view_phone_bind);
        findViewById(R.id.layout_change_password).setOnClickListener(this);
        findViewById(R.id.layout_wx_bind).setOnClickListener(this);
        findViewById(R.id.layout_clear_cache).setOnClickListener(this);
        findViewById(R.id.text_view_logout).setOnClickListener(this);
        findViewById(R.id.layout_phone_bind).setOnClickListener(this);
        findViewById(R.id.layout_say_hello_setting).setOnClickListener(this);
        findViewById(R.id.layout_custom_push_setting).setOnClickListener(this);
        findViewById(R.id.layout_delete_account).setOnClickListener(this);
        findViewById(R.id.layout_person_info).setOnClickListener(this);
        mTextViewClearCache = (TextView) findViewById(R.id.text_view_clear_cache);
        mEmptyView = findViewById(R.id.empty_view);
        // The empty view is visible only while AppUtil.getUserInfo() returns null, so a tap on it
        // retries the user info request.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUserInfo();
            }
        });
    }

    /**
     * 刷新缓存大小显示
     */
    private void notifyCacheView() {
        // The size text is recomputed from DataCleanManager on every call, so it reflects whatever
        // was cleared just before.
        mTextViewClearCache.setText(DataCleanManager.getTotalCacheSize(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drawing stored state first gives immediate content; loadUserInfo then redraws if the
        // server answers.
        updateView();
        loadUserInfo();
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        // Failures are ignored, so the screen keeps whatever updateView last drew, including the
        // empty view when nothing is stored.
        new MainInfoNetwork() {

            @Override
            public void onOK(UserInfoEntity userInfoEntity) {
                // The entity parameter is not used; the redraw reads the stored user info instead.
                updateView();
            }

            @Override
            public void onFail(String error) {
            }

        }.request(SettingActivity.this);
    }

    /**
     * 刷新界面
     */
    private void updateView() {
        UserInfoEntity userInfo = AppUtil.getUserInfo();
        // With no user info, only the empty view changes; the labels underneath keep their
        // previous text.
        if (userInfo == null) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            UserInfoEntity.Base userInfoBase = userInfo.getBase();
            // Only a flag value of 1 counts as bound; any other value, such as 0, shows the prompt
            // text.
            if (userInfoBase.getIfbindwx_unionid() == 1) {
                mTextViewWxBind.setText("已绑定");
            } else {
                mTextViewWxBind.setText("绑定后可直接用微信登录");
            }
            mTextViewPhoneBind.setText(AppUtil.getTextNoNull(userInfoBase.getPhone()));
            // The cache size is refreshed here only when user info exists; the clear-cache row
            // refreshes it separately.
            notifyCacheView();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_change_password: //修改密码
                Intent changePasswordIntent = new Intent(this, ChangePasswordActivity.class);
                startActivity(changePasswordIntent);
                break;
            case R.id.layout_wx_bind: //微信绑定状态
                // Uses the same bound flag as updateView: a bound account opens the unbinding
                // screen, and an unbound one starts a WeChat authorization request.
                if (AppUtil.getUserInfo().getBase().getIfbindwx_unionid() == 1) {
                    startActivity(new Intent(this, WxUnBindingActivity.class));
                } else {
                    final IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
                    if (api.isWXAppInstalled()) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        // The WeChat SDK returns the state value with the authorization response,
                        // so the reply can be matched to this request.
                        req.state = "com_fenteno_enterprise";
                        api.sendReq(req);
                    } else {
                        showToast("您未安装微信");
                    }
                }
                break;
            case R.id.layout_clear_cache: //清除缓存
                // Clears first, then re-reads the size, so the label shows the size after
                // clearing.
                DataCleanManager.clearAllCache(this);
                showToast("缓存清除成功");
                notifyCacheView();
                break;
            case R.id.text_view_logout: //退出登录
                // Order: drop the login state, open the login screen, broadcast "EXIT_APP" to
                // RxBus subscribers, then close this screen.
                AppUtil.exitLogin(SettingActivity.this);
                startActivity(new Intent(this, LoginOrBindingWxActivity.class));
                RxBus.getInstance().post("EXIT_APP", "");
                finish();
                break;
            case R.id.layout_phone_bind: //绑定手机号码
                startActivity(new Intent(this, AuthenticationPhoneActivity.class));
                break;
            case R.id.layout_say_hello_setting: //打招呼设置
                startActivity(new Intent(this, SayHelloSettingActivity.class));
                break;
            case R.id.layout_custom_push_setting: //推送设置
                startActivity(new Intent(this, CustomPushSettingActivity.class));
                break;
            // Opens the account deletion screen.
            case R.id.layout_delete_account:
                startActivity(new Intent(this, DeleteAccountActivity.class));
                break;
            case R.id.layout_person_info: //个人信息
                startActivity(new Intent(this, PersonInfoActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_setting;
    }
}
