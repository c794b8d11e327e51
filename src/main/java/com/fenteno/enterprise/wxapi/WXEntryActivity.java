/*
 * Receives WeChat SDK callbacks for login and share. onCreate, onNewIntent and onActivityResult
 * pass intents to the SDK, which calls onResp. A successful login code is exchanged for the user's
 * WeChat info, which is then either saved to the logged-in account or used for a unionid login.
 * That login opens the main screen, shows a once-a-day reminder view first, or broadcasts a
 * request to bind WeChat when the account is not bound. Results reach other screens through
 * broadcasts limited to this app's package, and most paths finish this screen.
 */
package com.fenteno.enterprise.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.activity.NoAnimActivity;
import com.fenteno.enterprise.entity.LoginRegisterEntity;
import com.fenteno.enterprise.entity.WxUserInfoEntity;
import com.fenteno.enterprise.listener.LoginReminderListener;
import com.fenteno.enterprise.network.UnionidLoginNetwork;
import com.fenteno.enterprise.network.UserSaveWxUnionIdNetwork;
import com.fenteno.enterprise.network.WxAccessTokenNetwork;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.LoginReminderView;

import java.util.Date;

/**
 * 微信登录后回调的界面
 * 处理微信分享后回调处理逻辑。
 */
public class WXEntryActivity extends NoAnimActivity implements IWXAPIEventHandler
{
    //登录提醒View
    private LoginReminderView mLoginReminderView;
    //登录提醒的监听器
    private LoginReminderListener mLoginReminderListener = new LoginReminderListener()
    {
        /**
         * 登录提醒关闭后的回调
         */
        @Override
        public void onDismiss()
        {
            //启动主页界面
            startMainActivity();
        }
    };

    //微信api对象
    private IWXAPI api;

    //返回消息类型为登录
    private final int RETURN_MSG_TYPE_LOGIN = 1;
    //返回消息类型为分享
    private final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected int setContentViewId()
    {
        return R.layout.activity_wx_entry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The view must be found and wired here, because onKeyDown reads its visibility and the
        // listener's dismiss callback leads to the main screen.
        mLoginReminderView = (LoginReminderView) findViewById(R.id.login_reminder_view);
        mLoginReminderView.setLoginReminderListener(mLoginReminderListener);

        //创建微信api，并把微信id传递过去
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        // Any exception from the SDK is only printed, and the screen stays open.
        try
        {
            //如果handleIntent方法返回值为false，说明微信请求或者回调参数不合法，未被SDK处理，应用程序需要要进行正确性的判断。
            if (!api.handleIntent(getIntent(), this))
            {
                ALogUtil.d(getClass().toString(), "参数不合法，未被SDK处理，退出");

                finish();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from a screen this activity started are also passed to the SDK, which may call
        // onResp again.
        api.handleIntent(data, this);

    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent() returns it. The screen closes here only when the
        // SDK does not handle it.
        setIntent(intent);
        if (!api.handleIntent(intent, this))
        {
            finish();
        }
    }

    /**
     * 微信发送到应用的请求
     */
    @Override
    public void onReq(BaseReq baseReq)
    {
    }

    /**
     * 请求微信后的返回消息
     */
    @Override
    public void onResp(BaseResp baseResp)
    {
        //获取消息类型
        int type = baseResp.getType();

        // type decides what a success means, and errCode decides whether it was a success.
        ALogUtil.d(getClass().toString(), "type=" + type);

        //获取错误码
        int errCode = baseResp.errCode;

        // Only errCode 0 does any work; every other code, including the listed rejection and
        // cancel cases, just closes the screen.
        switch (errCode)
        {
            //成功返回
            case 0:
                //根据消息类型来做对应的处理
                if (type == RETURN_MSG_TYPE_LOGIN)
                {
                    //微信登录消息，加载微信用户信息
                    loadWxUserInfo(((SendAuth.Resp) baseResp).code);
                }
                else if (type == RETURN_MSG_TYPE_SHARE)
                {
                    //微信分享消息
                    finish();
                }
                break;
            //被禁止
            case -6:
                finish();
                break;
            //授权被拒绝
            case -4:
                finish();
                break;
            //用户取消
            case -2:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 加载微信用户信息
     *
     * @param code 微信登录返回来的code码
     */
    private void loadWxUserInfo(String code)
    {
        // The progress dialog stays up across the chained requests; the later request callbacks
        // dismiss it.
        showDialog();
        //请求微信获取用户信息
        new WxAccessTokenNetwork()
        {
            @Override
            public void onOK(WxUserInfoEntity entity)
            {
                // A logged-in user is binding WeChat to their account; otherwise WeChat is being
                // used to sign in.
                if (AppUtil.isLogin())
                {
                    //保存微信unionid
                    userSaveWxUnionId(entity);
                }
                else
                {
                    //请求接口，判断是否需要绑定微信
                    unionidIdLogin(entity);
                }
            }

            @Override
            public void onFail(String error)
            {
                dismissDialog();

                showToast(error);

                finish();
            }

        }.request(this, code);
    }

    /**
     * 保存微信unionid，绑定微信
     *
     * @param entity 微信用户信息实体
     */
    private void userSaveWxUnionId(WxUserInfoEntity entity)
    {
        new UserSaveWxUnionIdNetwork()
        {
            @Override
            public void onOK(String info)
            {
                //绑定微信成功
                dismissDialog();

                //关闭
                finish();
            }

            @Override
            public void onFail(String error)
            {
                dismissDialog();

                //关闭
                finish();

                //错误提示发送广播
                Intent intent = new Intent("action_start_wx_binding_error");
                // Limiting the broadcast to this app's package keeps the binding error inside the
                // app.
                intent.setPackage(WXEntryActivity.this.getPackageName());
                intent.putExtra("wx_binding_error_key", error);
                sendBroadcast(intent);
            }

        }.request(this, entity.getUnionid(), entity.getNickname(), entity.getHeadimgurl(), entity.getOpenid());
    }

    /**
     * 微信unionid登录，判断是否绑定了微信。没有绑定会发送广播去绑定微信
     *
     * @param wxUserInfoEntity 微信用户信息实体
     */
    private void unionidIdLogin(final WxUserInfoEntity wxUserInfoEntity)
    {
        new UnionidLoginNetwork()
        {
            @Override
            public void onOK(LoginRegisterEntity entity)
            {
                dismissDialog();
                //存在异常公司，且今天还没有提醒过
                if(entity.getHas_company_abnormal()!=0 && showLoginReminderView())
                {
                    //显示登录提醒view
                    mLoginReminderView.setVisibility(View.VISIBLE);
                }
                else
                {
                    //启动主页界面
                    startMainActivity();
                }
            }

            @Override
            public void onFail(String error)
            {
                ToastUtil.show(WXEntryActivity.this, error);

                finish();
            }

            @Override
            public void unboundWx()
            {
                //发送广播做出对应的处理
                Intent intent = new Intent("action_start_wx_binding_activity");
                intent.setPackage(WXEntryActivity.this.getPackageName());
                intent.putExtra("broadcast_receiver_type", "to_wx_binding");
                intent.putExtra("unionid", wxUserInfoEntity.getUnionid());
                intent.putExtra("openid", wxUserInfoEntity.getOpenid());
                intent.putExtra("nickname", wxUserInfoEntity.getNickname());
                intent.putExtra("headimgurl", wxUserInfoEntity.getHeadimgurl());
                sendBroadcast(intent);

                finish();
            }

        }.request(this, wxUserInfoEntity.getUnionid());
    }

    /**
     * 根据共享参数判断是否显示登录提醒
     *
     * @return boolean true表示显示，false表示不显示
     */
    private boolean showLoginReminderView()
    {
        //判断提醒的日期和app本机日期是否一致
        String str_time = AppUtil.sharedPreferencesGetString(AppUtil.getUid() + "login_reminder_setting", null);
        // Example: a stored date from an earlier day differs from today's yyyy-MM-dd string, so
        // the method returns true.
        String time = AppUtil.getTime(new Date(),"yyyy-MM-dd");
        return !time.equals(str_time);
    }
    //启动主页界面
    private void startMainActivity()
    {
        //启动主界面
        Intent intent = new Intent(this, MainActivity.class);
        // Opens the main screen on tab index 4. CLEAR_TOP removes any activities above an existing
        // MainActivity.
        intent.putExtra("select_tab", 4);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        //发送微信登录成功的广播
        Intent start_wx_binding_intent = new Intent("action_start_wx_binding_activity");
        start_wx_binding_intent.setPackage(getPackageName());
        // Receivers tell this success apart from the binding request by broadcast_receiver_type,
        // since both use the same action.
        start_wx_binding_intent.putExtra("broadcast_receiver_type", "wx_login_success");
        sendBroadcast(start_wx_binding_intent);

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //登录提醒显示时屏蔽返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mLoginReminderView.getVisibility() == View.VISIBLE)
        {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
