/*
 * Provides a common base for swipe-to-close screens. onCreate runs the subclass hook
 * onSettingBaseActivity, sets up the immersive status bar and inflates the layout from
 * setContentViewId. It then wires the shared title bar, both loading dialogs and the optional
 * loading and empty views, calls onIntentExtra and subscribes to a close-all event. Subclasses
 * customise behaviour through empty hooks (backOnClick, onIntentExtra, onBroadcastReceiverReceive,
 * onActivityResultSuccess). The isDestroy flag, set at the end of onDestroy, makes each guarded
 * show/dismiss helper return at once. setOnActivityResultSuccess in a finished screen pairs with
 * onActivityResultSuccess in the screen that started it.
 */
package com.fenteno.enterprise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalvarel.sdk.baserx.RxManager;
import com.zalvarel.sdk.immersionbar.Helper;
import com.zalvarel.sdk.interfaces.RequestPermissionsListener;
import com.zalvarel.sdk.util.IconTextView;
import com.zalvarel.sdk.view.CustomNormalDialog;
import com.zalvarel.sdk.view.EmptyView;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.interfaces.PositiveButtonListener;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.CustomLoadingDialog;
import com.fenteno.enterprise.view.LoadingDialog;
import com.fenteno.enterprise.view.LoadingView;
import com.fenteno.enterprise.wrapperclass.KickOffOrLowVersionBroadcastReceiver;

import io.reactivex.functions.Consumer;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {

    /**
     * 是否销毁
     */
    private boolean isDestroy = false;

    /**
     * 触发返回操作
     */
    protected IconTextView mIconTextViewBack;
    /**
     * 标题文字
     */
    protected TextView mTextViewTitle;
    /**
     * 右边文字
     */
    protected IconTextView mIconTextViewRight;
    /**
     * 右边布局
     */
    protected LinearLayout mLayoutRight;
    /**
     * RxBus
     */
    protected RxManager mRxManager;
    /**
     * 广播监控
     */
    private BaseBroadcastReceiver mBaseBroadcastReceiver;
    /**
     * 踢下线和版本过低广播
     */
    private KickOffOrLowVersionBroadcastReceiver mKickOffOrLowVersionBroadcastReceiver;
    /**
     * 标题布局
     */
    private View mLayoutTitleBar;
    /***
     * 网络加载框
     */
    protected CustomLoadingDialog mCustomLoadingDialog;
    /**
     * 等待框
     */
    private LoadingDialog mLoadingDialog;
    /**
     * loading view
     */
    protected LoadingView mLoadingView;
    /**
     * empty view
     */
    protected EmptyView mEmptyView;
    /**
     * 是否启用LoadingView
     */
    private boolean mLoadingViewEnable = false;
    /**
     * 是否启用EmptyView
     */
    private boolean mEmptyViewEnable = false;

    /**
     * 授权回调
     */
    private RequestPermissionsListener mRequestPermissionsListener;

    /**
     * Order matters here. The hook runs first so a subclass can call setLoadingViewEnable or
     * setEmptyViewEnable before those flags are read further down. setContentView must come before
     * every findViewById, and mRxManager must exist before initRxEvents subscribes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //根据项目需要进行设置
        onSettingBaseActivity();
        // Enter animation: the new screen slides in from the right while the previous one slides
        // out to the left; onPause applies the mirrored pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features must be requested before content
        // is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        initImmersionBar();
        //初始化viewID
        setContentView(setContentViewId());
        mRxManager = new RxManager();
        //设置状态栏
        int statusBarColor = Helper.statusBarLightMode(this);
        // The value read from Helper is passed straight back for 1, 2 or 3; any other value leaves
        // the status bar as it is.
        switch (statusBarColor) {
            case 1:
                Helper.statusBarLightMode(this, 1);
                break;
            case 2:
                Helper.statusBarLightMode(this, 2);
                break;
            case 3:
                Helper.statusBarLightMode(this, 3);
                break;
        }

        mLayoutTitleBar = findViewById(R.id.layout_activity_title_bar);
        // Registers the title bar with ImmersionBar so its layout accounts for the immersive
        // status bar drawn over it.
        ImmersionBar.setTitleBar(this, findViewById(R.id.layout_activity_title_bar));

        // Both dialogs are created here for every screen, so the dialog helpers only see null if
        // called before this point.
        mCustomLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog = new LoadingDialog(this);
        // The loading view is looked up and started only when a subclass enabled it in
        // onSettingBaseActivity; otherwise mLoadingView stays null and showLoading/dismissLoading
        // do nothing.
        if (mLoadingViewEnable) {
            mLoadingView = (LoadingView) findViewById(R.id.loading_view);
            showLoading();
        }
        // Same rule as the loading view: without setEmptyViewEnable(true) in the hook, mEmptyView
        // stays null and the empty-view helpers do nothing.
        if (mEmptyViewEnable) {
            mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        }
        //设置滑动关闭的边缘区域
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // Registered for each screen and unregistered in onDestroy.
        mKickOffOrLowVersionBroadcastReceiver = new KickOffOrLowVersionBroadcastReceiver(this)
                .registerReceiver();
        // Title views are bound before onIntentExtra, so a subclass can fill them from the
        // launching intent's extras.
        initTitle();
        onIntentExtra(getIntent());
        initRxEvents();
    }

    /**
     * 初始化沉浸式状态栏相关配置
     */
    private void initImmersionBar() {
        // Enables keyboard handling and a black navigation bar, then passes false for the
        // status-bar text colour; setTitleBarThemeColor later passes true once the title bar takes
        // a coloured background.
        ImmersionBar.with(this).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED)
                .navigationBarColor(R.color.black)
                .navigationBarWithKitkatEnable(false)
                .init();

        AppUtil.setStatusBarTextColor(this, false);
    }

    /**
     * RxEvent
     */
    private void initRxEvents() {
        // Whenever any code posts "close_all_activity" through RxManager, each live BaseActivity
        // finishes; the subscription is cleared in onDestroy.
        mRxManager.on("close_all_activity", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ALogUtil.d(getClass().toString(), "CLOSE_ALL_ACTIVITY");
                finish();
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // Each subclass layout must contain these ids; the back view is used immediately, so a
        // layout without it fails here.
        mIconTextViewBack = (IconTextView) findViewById(R.id.icon_text_view_back);
        mTextViewTitle = (TextView) findViewById(R.id.text_view_title);
        mIconTextViewRight = (IconTextView) findViewById(R.id.icon_text_view_right);
        mLayoutRight = (LinearLayout) findViewById(R.id.layout_right);

        // backOnClick runs before finish, so a subclass can act (for example set a result) before
        // the screen closes.
        mIconTextViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backOnClick();
                finish();
            }
        });
    }

    /**
     * 在基类设置一些规范
     */
    protected void onSettingBaseActivity() {

    }

    /**
     * The dialogs are dismissed before isDestroy is set, because the dismiss helpers return early
     * once it is true. Receivers and Rx subscriptions are released so the destroyed screen gets no
     * further callbacks.
     */
    @Override
    protected void onDestroy() {
        dismissDialog();
        dismissWaitDialog();
        if (mKickOffOrLowVersionBroadcastReceiver != null) {
            mKickOffOrLowVersionBroadcastReceiver.unregisterReceiver();
        }
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        unregisterReceiver();
        if (mRxManager != null) {
            mRxManager.clear();
        }
        isDestroy = true;
    }

    /**
     * 暴露出去的 mRxManager,其他类调用 mRxManager
     *
     * @return
     */
    public RxManager getRxManager() {
        // Null until onCreate has run.
        return mRxManager;
    }

    /**
     * 提供监听广播接受的实现方法
     */
    private class BaseBroadcastReceiver extends BroadcastReceiver {

        public BaseBroadcastReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents are dropped, so the hook only ever receives a non-null intent.
            if (intent == null) {
                return;
            }
            onBroadcastReceiverReceive(intent);
        }
    }

    /**
     * 获取初始化intent传递过来的参数
     *
     * @param intent
     */
    protected void onIntentExtra(Intent intent) {

    }

    /**
     * 处理广播的方法
     *
     * @param intent
     */
    protected void onBroadcastReceiverReceive(Intent intent) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Exit animation, the reverse of the one set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Paired with the onResume call below for analytics session tracking.
        MobclickAgent.onPause(this);
    }

    /**
     * 设置返回按钮的事件
     */
    protected void backOnClick() {

    }

    /**
     * 设置需要显示的内容
     *
     * @return
     */
    protected abstract int setContentViewId();

    /**
     * 设置标题
     *
     * @param title
     */
    protected void setTitle(String title) {
        // Only valid after super.onCreate has bound the title views.
        mTextViewTitle.setText(title);
    }

    /**
     * 设置标题栏背景
     */
    protected void setTitleBarThemeColor() {
        // Theme-coloured title bar with white title, back and right texts; the overload below does
        // the same with a caller-supplied colour resource.
        mLayoutTitleBar.setBackgroundColor(getResources().getColor(R.color.color_theme));
        mTextViewTitle.setTextColor(getResources().getColor(R.color.text_white));
        mIconTextViewBack.setTextColor(getResources().getColorStateList(R.color.text_white));
        mIconTextViewRight.setTextColor(getResources().getColorStateList(R.color.text_white));
        AppUtil.setStatusBarTextColor(this, true);
    }

    /**
     * 设置标题栏背景
     */
    protected void setTitleBarThemeColor(int colorRes) {
        mLayoutTitleBar.setBackgroundColor(getResources().getColor(colorRes));
        mTextViewTitle.setTextColor(getResources().getColor(R.color.text_white));
        mIconTextViewBack.setTextColor(getResources().getColorStateList(R.color.text_white));
        mIconTextViewRight.setTextColor(getResources().getColorStateList(R.color.text_white));
        AppUtil.setStatusBarTextColor(this, true);
    }

    /**
     * 设置是否启用EmptyView
     */
    protected void setEmptyViewEnable(boolean mEmptyViewEnable) {
        // Only takes effect when called before onCreate reads the flag, that is from
        // onSettingBaseActivity.
        this.mEmptyViewEnable = mEmptyViewEnable;
    }

    /**
     * 设置是否启用LoadingView
     */
    protected void setLoadingViewEnable(boolean mLoadingViewEnable) {
        this.mLoadingViewEnable = mLoadingViewEnable;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fires the hook only for RESULT_OK with the extra ON_ACTIVITY_RESULT_SUCCESS set to true.
        // A callee that used setOnActivityResultSuccess qualifies; plain setResult(RESULT_OK) with
        // no extras does not.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Bundle mBundle = data.getExtras();
                if (mBundle != null) {
                    if (mBundle.getBoolean("ON_ACTIVITY_RESULT_SUCCESS", false)) {
                        onActivityResultSuccess(data);
                    }
                }
            }
        }
    }

    /**
     * onActivityResult 成功有数据返回的时候会触发这个方法
     *
     * @param data
     */
    protected void onActivityResultSuccess(Intent data) {

    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // The isShowing check stops a second show while the dialog is already up.
        if (isDestroy) {
            return;
        }
        if (mCustomLoadingDialog != null && !mCustomLoadingDialog.isShowing()) {
            mCustomLoadingDialog.show();
        }
    }

    /**
     * 影藏dialog
     */
    public void dismissDialog() {
        if (isDestroy) {
            return;
        }
        if (mCustomLoadingDialog != null && mCustomLoadingDialog.isShowing()) {
            mCustomLoadingDialog.dismiss();
        }
    }

    /**
     * 开启加载动画
     */
    protected void showLoading() {
        if (isDestroy) {
            return;
        }
        // Starts only when not visible and dismissLoading stops only when not invisible, so
        // repeated calls are skipped.
        if (mLoadingView != null && mLoadingView.getVisibility() != View.VISIBLE) {
            mLoadingView.startAnimation();
        }
    }

    /**
     * 移除加载动画
     */
    protected void dismissLoading() {
        if (isDestroy) {
            return;
        }
        if (mLoadingView != null && mLoadingView.getVisibility() != View.INVISIBLE) {
            mLoadingView.removeAnimation();
        }
    }

    /**
     * 显示等待框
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
     * 影藏等待框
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
     * 显示emptyView
     */
    protected void showEmptyView() {
        if (isDestroy) {
            return;
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 影藏emptyView
     */
    protected void dismissEmptyView() {
        if (isDestroy) {
            return;
        }
        if (mEmptyView != null) {
            // INVISIBLE rather than GONE keeps the empty view's space in the layout.
            mEmptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化广播监听
     */
    protected void initBroadcastReceiver(String action) {
        // One action per receiver. Not exported, so broadcasts from other apps are not delivered;
        // matching intents reach onBroadcastReceiverReceive.
        mBaseBroadcastReceiver = new BaseBroadcastReceiver();
        ContextCompat.registerReceiver(this, mBaseBroadcastReceiver, new IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 销毁广播监听
     */
    private void unregisterReceiver() {
        // The field is nulled after unregistering, so a second call does nothing.
        if (mBaseBroadcastReceiver != null) {
            unregisterReceiver(mBaseBroadcastReceiver);
            mBaseBroadcastReceiver = null;
        }
    }

    /**
     * 弹出toast
     */
    protected void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    public Bundle getFragmentBundle(Fragment fragment) {
        // The same Bundle is returned after being attached, so entries the caller puts into it
        // later appear in the fragment's arguments.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return bundle;
    }

    /**
     * 设置onActivityResult回执成功
     *
     * @param data
     */
    protected void setOnActivityResultSuccess(Intent data) {
        // A null intent is replaced so the success flag is always delivered together with
        // RESULT_OK.
        if (data == null) {
            data = new Intent();
        }
        data.putExtra("ON_ACTIVITY_RESULT_SUCCESS", true);
        this.setResult(RESULT_OK, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 跳转到相应类的intent
     *
     * @param clazz
     */
    protected Intent getStartActivityIntent(Class<?> clazz) {
        return new Intent(this, clazz);
    }

    /**
     * 选择弹出框
     */
    protected void showCustomNormalDialog(String text, String buttonText, final PositiveButtonListener mPositiveButtonListener) {
        // One-button dialog that cannot be closed by touching outside it.
        if (isDestroy) {
            return;
        }
        CustomNormalDialog.Builder customBuilder = new CustomNormalDialog.Builder(this);
        customBuilder.setCanceledOnTouchOutside(false);
        CustomNormalDialog dialog = customBuilder.setMessage(text)
                .setPositiveButton(buttonText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (mPositiveButtonListener != null) {
                                    mPositiveButtonListener.onClick();
                                }
                            }
                        }).create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A first back press (repeat count 0) dismisses the dialog and also fires the
                // listener, so back acts like the button. Both branches return false, leaving the
                // key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    if (mPositiveButtonListener != null) {
                        mPositiveButtonListener.onClick();
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });
        dialog.show();
    }

    /**
     * 选择弹出框
     */
    protected void showCustomNormalDialog(String text, String leftButtonText, String rightButtonText, final PositiveButtonListener mPositiveButtonListener) {
        // Two-button variant: only the right button fires the listener.
        if (isDestroy) {
            return;
        }
        CustomNormalDialog.Builder customBuilder = new CustomNormalDialog.Builder(this);
        customBuilder.setCanceledOnTouchOutside(false);
        CustomNormalDialog dialog = customBuilder.setMessage(text)
                .setNegativeButton(leftButtonText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(rightButtonText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (mPositiveButtonListener != null) {
                                    mPositiveButtonListener.onClick();
                                }
                            }
                        }).create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back only dismisses here, unlike the one-button dialog, and the key event is
                // left unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the single listener, if one is set; setRequestPermissionsListener
        // replaces any previous one.
        if (null != mRequestPermissionsListener) {
            mRequestPermissionsListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setRequestPermissionsListener(RequestPermissionsListener requestPermissionsListener) {
        this.mRequestPermissionsListener = requestPermissionsListener;
    }
}
