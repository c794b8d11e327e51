/*
 * Base activity that the app's screens extend, with a fixed setup order in onCreate.
 * onSettingBaseActivity runs before the framework's onCreate. Then come the window, the optional
 * immersion bar, the layout from setContentViewId, the status bar mode, the title bar, the dialogs
 * and the kick-off receiver, and finally onIntentExtra and the close_all_activity subscription.
 * Subclasses hook in through empty protected methods and helpers for the title, two separate
 * loading dialogs, a non-exported broadcast receiver, result passing between screens and custom
 * dialogs. onDestroy undoes each registration and then sets isDestroy, which the wait-dialog
 * helpers check.
 */
package com.fenteno.enterprise.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalvarel.sdk.baserx.RxManager;
import com.zalvarel.sdk.immersionbar.Helper;
import com.zalvarel.sdk.interfaces.RequestPermissionsListener;
import com.zalvarel.sdk.util.IconTextView;
import com.zalvarel.sdk.view.CustomNormalDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.interfaces.PositiveButtonListener;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.CustomLoadingDialog;
import com.fenteno.enterprise.view.LoadingDialog;
import com.fenteno.enterprise.wrapperclass.KickOffOrLowVersionBroadcastReceiver;

import io.reactivex.functions.Consumer;

/**
 * 所有界面继承的基础父类
 */

public abstract class NoAnimActivity extends AppCompatActivity {

    /**
     * 是否被销毁
     */
    protected boolean isDestroy = false;

    // 是否沉浸式（默认true，具体看initImmersionBar方法）
    private boolean mImmersion = true;

    /**
     * Created in onCreate and cleared in onDestroy. It holds the close_all_activity subscription
     * and anything subclasses add through it.
     */
    protected RxManager mRxManager;
    /**
     * Null unless a subclass calls initBroadcastReceiver; the private unregisterReceiver skips the
     * unregister when it is null.
     */
    private BaseBroadcastReceiver mBaseBroadcastReceiver;

    /**
     * Driven by showDialog and dismissDialog. mLoadingDialog is separate and driven by the
     * wait-dialog methods, and onDestroy closes both.
     */
    private CustomLoadingDialog mCustomLoadingDialog;
    private LoadingDialog mLoadingDialog;

    // 标题栏
    private View mLayoutTitleBar;
    /**
     * The four title views are looked up in initTitle after setContentView. They are null before
     * super.onCreate returns, and a layout without their ids leaves them null.
     */
    protected IconTextView mIconTextViewBack;
    protected TextView mTextViewTitle;
    protected LinearLayout mLayoutRight;
    protected IconTextView mIconTextViewRight;

    /**
     * Only one listener is held, and each call to setRequestPermissionsListener replaces the
     * previous one.
     */
    private RequestPermissionsListener mRequestPermissionsListener;

    /**
     * Registered in onCreate and unregistered first in onDestroy.
     */
    private KickOffOrLowVersionBroadcastReceiver mKickOffOrLowVersionBroadcastReceiver;

    /**
     * Sets the content view.
     *
     * @return the content view id
     */
    protected abstract int setContentViewId();

    /**
     * 在intentExtra之前需要进行的流程
     */
    protected void onSettingBaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate and before mImmersion is read, so a subclass can call
        // setImmersion(false) here to skip both immersion steps.
        onSettingBaseActivity();
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be requested before the
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mImmersion) {
            initImmersionBar();
        }
        setContentView(setContentViewId());

        mRxManager = new RxManager();
        // 标题栏字体颜色
        int mode = Helper.statusBarLightMode(this);
        switch (mode) {
            case 1:
                Helper.statusBarLightMode(this, 1);
                break;
            case 2:
                Helper.statusBarLightMode(this, 2);
                break;
            case 3:
                Helper.statusBarLightMode(this, 3);
                break;
            default:
                break;
        }

        mLayoutTitleBar = findViewById(R.id.layout_activity_title_bar);
        if (mImmersion) {
            // Adjusts the title bar for the immersive status bar. It is skipped together with
            // initImmersionBar when immersion is off.
            ImmersionBar.setTitleBar(this, findViewById(R.id.layout_activity_title_bar));
        }

        // 对话框提示
        mCustomLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog = new LoadingDialog(this);

        // registerReceiver returns the wrapper itself, so the field keeps the same instance that
        // onDestroy unregisters.
        mKickOffOrLowVersionBroadcastReceiver = new KickOffOrLowVersionBroadcastReceiver(this).registerReceiver();

        // initTitle needs the layout set above, and onIntentExtra runs after it, so subclasses can
        // put values from the extras into the title views.
        initTitle();
        onIntentExtra(getIntent());
        initRxEvents();
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .keyboardMode(0)
                .navigationBarColor(R.color.black)
                .navigationBarWithKitkatEnable(false)
                .init();
        AppUtil.setStatusBarTextColor(this, false);
    }

    /**
     * 设置是否开启沉浸式（True代表开启，False代表关闭，不设置时默认开启）
     */
    public void setImmersion(boolean immersion) {
        // Takes effect only if called before onCreate reads the flag, for example from
        // onSettingBaseActivity.
        mImmersion = immersion;
    }

    private void initTitle() {
        mIconTextViewBack = findViewById(R.id.icon_text_view_back);
        mTextViewTitle = findViewById(R.id.text_view_title);
        mIconTextViewRight = findViewById(R.id.icon_text_view_right);
        mLayoutRight = findViewById(R.id.layout_right);
        // The back icon runs backOnClick and then always finishes. A layout without
        // icon_text_view_back makes this line throw.
        mIconTextViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backOnClick();
                finish();
            }
        });
    }

    /**
     * 返回键回调（finish之前）
     */
    protected void backOnClick() {

    }

    /**
     * 初始化RxBus订阅者
     * <p>
     * The entrance on receiving a event on subscribed
     */
    private void initRxEvents() {
        // Any activity built on this class finishes when an event with this tag is posted. The
        // subscription lasts until mRxManager.clear in onDestroy.
        mRxManager.on("close_all_activity", new Consumer<String>() {
            @Override
            public void accept(String notice) throws Exception {
                ALogUtil.d(getClass().toString(), "CLOSE_ALL_ACTIVITY");
                finish();
            }
        });
    }

    /**
     * 处理与此Activity相关的Intent的extra数据
     *
     * @param intent the intent
     */
    protected void onIntentExtra(Intent intent) {
    }

    /**
     * @return Bundle
     */
    public Bundle getFragmentBundle(Fragment fragment) {
        // The same bundle is set as the fragment's arguments and returned, so values the caller
        // puts in it afterwards reach the fragment.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return bundle;
    }

    @Override
    protected void onDestroy() {
        if (mKickOffOrLowVersionBroadcastReceiver != null) {
            mKickOffOrLowVersionBroadcastReceiver.unregisterReceiver();
        }
        // Both dialogs are dismissed while isDestroy is still false, because dismissWaitDialog
        // returns early once it is true.
        dismissWaitDialog();
        dismissDialog();
        super.onDestroy();
        // 解除沉浸式
        ImmersionBar.with(this).destroy();
        // This no-argument overload is the class's own, and it acts only if initBroadcastReceiver
        // ran.
        unregisterReceiver();
        if (mRxManager != null) {
            mRxManager.clear();
        }
        // Set last; from here on showWaitDialog and dismissWaitDialog do nothing.
        isDestroy = true;
    }

    protected void setTitle(String title) {
        mTextViewTitle.setText(title);
    }

    protected void setTitleBarThemeColor() {
        // The layout must contain layout_activity_title_bar and all three title views, or this
        // throws.
        mLayoutTitleBar.setBackgroundColor(getResources().getColor(R.color.color_theme));
        mTextViewTitle.setTextColor(getResources().getColor(R.color.text_white));
        mIconTextViewBack.setTextColor(getResources().getColor(R.color.text_white));
        mIconTextViewRight.setTextColor(getResources().getColor(R.color.text_white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResultSuccess fires only when the result is RESULT_OK and its extras hold
        // ON_ACTIVITY_RESULT_SUCCESS as true, as setOnActivityResultSuccess sets in the started
        // screen. A screen that never sets a result returns RESULT_CANCELED, which skips it.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    boolean isOnActivityResultSuccess = bundle.getBoolean("ON_ACTIVITY_RESULT_SUCCESS", false);
                    if (isOnActivityResultSuccess) {
                        onActivityResultSuccess(data);
                    }
                }
            }
        }
    }

    /**
     * ActivityResult显示成功时
     *
     * @param data data
     */
    protected void onActivityResultSuccess(Intent data) {
    }

    public void showDialog() {
        // The isShowing checks make a repeated show call, or a dismiss of a hidden dialog, do
        // nothing.
        if (mCustomLoadingDialog != null && !mCustomLoadingDialog.isShowing()) {
            mCustomLoadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (mCustomLoadingDialog != null && mCustomLoadingDialog.isShowing()) {
            mCustomLoadingDialog.dismiss();
        }
    }

    protected void initBroadcastReceiver(String intentFilter) {
        mBaseBroadcastReceiver = new BaseBroadcastReceiver();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and only the single action
        // passed in intentFilter is matched.
        ContextCompat.registerReceiver(this, mBaseBroadcastReceiver, new IntentFilter(intentFilter), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 广播收到消息（在主线程）
     *
     * @param intent 收到的广播
     */
    protected void onBroadcastReceiverReceive(Intent intent) {
    }

    private class BaseBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered without a handler, so this is delivered on the main thread.
            if (intent != null) {
                onBroadcastReceiverReceive(intent);
            }
        }
    }

    private void unregisterReceiver() {
        if (mBaseBroadcastReceiver != null) {
            unregisterReceiver(mBaseBroadcastReceiver);
            // Cleared so that a second call does not unregister the same receiver again.
            mBaseBroadcastReceiver = null;
        }
    }

    /**
     * 显示文字提示
     *
     * @param message 提示文字
     */
    protected void showToast(String message) {
        ToastUtil.show(this, message);
    }

    /**
     * 设置onActivityResult页面数据填写成功，返回的数据
     *
     * @param intent intent
     */
    protected void setOnActivityResultSuccess(Intent intent) {
        // A null intent is replaced with a new one, so callers can pass null when they only need
        // the success flag.
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("ON_ACTIVITY_RESULT_SUCCESS", true);
        setResult(Activity.RESULT_OK, intent);
    }

    protected Intent getStartActivityIntent(Class<?> clazz) {
        return new Intent(this, clazz);
    }

    /**
     * 显示自定义普通对话框（单按钮）
     *
     * @param message  内容
     * @param btnText  按钮文字
     * @param listener 点击事件
     */
    protected void showCustomNormalDialog(String message, String btnText, final PositiveButtonListener listener) {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(NoAnimActivity.this);
        // Touching outside does not close the dialog; only the button or the back key does.
        builder.setCanceledOnTouchOutside(false);
        CustomNormalDialog dialog = builder.setMessage(message).setPositiveButton(btnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        }).create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first back press, not its repeats, acts like the positive button: it
                // dismisses the dialog and then runs the listener. Returning false leaves the key
                // event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * 显示自定义普通对话框（双按钮）
     *
     * @param message  内容
     * @param btnNeg   取消按钮文字
     * @param btnText  按钮文字
     * @param listener 点击事件
     */
    protected void showCustomNormalDialog(String message, String btnNeg, String btnText, final PositiveButtonListener listener) {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(NoAnimActivity.this);
        builder.setCanceledOnTouchOutside(false);
        CustomNormalDialog dialog = builder.setMessage(message).setNegativeButton(btnNeg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button only dismisses; it never calls the listener.
                dialog.dismiss();
            }
        }).setPositiveButton(btnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        }).create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back here runs the positive listener, not the negative action, so only the
                // negative button closes the dialog without calling it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * 显示等待提示框
     * <p>
     * start show loading dialog
     */
    public void showWaitDialog() {
        // After onDestroy has finished, the wait dialog is never shown.
        if (isDestroy) {
            return;
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭等待提示框
     * <p>
     * close loading dialog
     */
    public void dismissWaitDialog() {
        if (isDestroy) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the framework first and then to the single listener set last, if any.
        if (mRequestPermissionsListener != null) {
            mRequestPermissionsListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setRequestPermissionsListener(RequestPermissionsListener requestPermissionsListener) {
        mRequestPermissionsListener = requestPermissionsListener;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MobclickAgent pause and resume calls pair with the activity's own onPause and
        // onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
