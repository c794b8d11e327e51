package com.fenteno.enterprise.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.CustomLoadingDialog;
import com.fenteno.enterprise.view.LoadingDialog;
import com.fenteno.enterprise.view.LoadingView;

/**
 * Base of the app's fragments, the fragment side of BaseActivity. Loading is lazy: each fragment
 * starts its own first load when its page is reached or its host asks (setRightLoading,
 * startLoadData, is_load_data, reLoadData); a fragment that enables the loading view shows it
 * from view creation until it calls dismissLoading().
 */
public class BaseLazyFragment extends Fragment {

    /**
     * The host activity, kept from onAttach.
     */
    protected Activity mActivity;
    /**
     * 等待框
     */
    protected LoadingDialog mLoadingDialog;
    /**
     * loading view (R.id.loading_view in the fragment's layout), set only when enabled
     */
    protected LoadingView mLoadingView;
    /**
     * 网络加载框
     */
    private CustomLoadingDialog mCustomLoadingDialog;
    private boolean mLoadingViewEnable = false;
    private boolean isDestroy = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        if (mLoadingDialog == null) {
            mCustomLoadingDialog = new CustomLoadingDialog(context);
            mLoadingDialog = new LoadingDialog(context);
        }
    }

    /**
     * onSettingBaseFragment runs first, so a subclass can enable the loading view there; then
     * onBundleExtra gets the arguments, if any.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSettingBaseFragment();
        Bundle bundle = getArguments();
        if (bundle != null) {
            onBundleExtra(bundle);
        }
    }

    /**
     * Subclasses call super first: the loading view is bound (and started) here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isDestroy = false;
        if (mLoadingViewEnable) {
            mLoadingView = (LoadingView) view.findViewById(R.id.loading_view);
            showLoading();
        }
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        dismissWaitDialog();
        isDestroy = true;
        super.onDestroy();
    }

    /**
     * 在基类设置一些规范
     */
    protected void onSettingBaseFragment() {
    }

    /**
     * 获取传递过来的参数
     */
    protected void onBundleExtra(Bundle bundle) {
    }

    /**
     * 设置是否启用LoadingView; only takes effect before the view is created.
     */
    protected void setLoadingViewEnable(boolean loadingViewEnable) {
        this.mLoadingViewEnable = loadingViewEnable;
    }

    /**
     * Replaces any existing arguments with a new empty Bundle. The caller fills the returned
     * bundle.
     */
    public Bundle getFragmentBundle(Fragment fragment) {
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return bundle;
    }

    /**
     * 开启加载动画
     */
    protected void showLoading() {
        if (isDestroy) {
            return;
        }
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
     * 显示dialog
     */
    public void showDialog() {
        show(mCustomLoadingDialog);
    }

    /**
     * 影藏dialog
     */
    public void dismissDialog() {
        dismiss(mCustomLoadingDialog);
    }

    /**
     * 显示等待框
     */
    public void showWaitDialog() {
        show(mLoadingDialog);
    }

    /**
     * 影藏等待框
     */
    public void dismissWaitDialog() {
        dismiss(mLoadingDialog);
    }

    private void show(Dialog dialog) {
        if (!isDestroy && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismiss(Dialog dialog) {
        if (!isDestroy && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 弹出toast
     */
    protected void showToast(String msg) {
        ToastUtil.show(mActivity, msg);
    }
}
