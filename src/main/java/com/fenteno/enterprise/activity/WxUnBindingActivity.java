/*
 * Loads the Wx binding info on creation, shows the current user's avatar and name next to the
 * bound Wx account's avatar and name, and offers an unbind action behind a confirmation dialog.
 * Loading and unbinding each open a wait dialog, and both callbacks of each request dismiss it. A
 * failed load shows a toast and the empty view, and tapping the empty view retries the load. A
 * successful unbind closes the screen; a failed one only shows a toast.
 */
package com.fenteno.enterprise.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvarel.sdk.view.EmptyView;
import com.zalvarel.sdk.view.FilletDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.WxBindInfoEntity;
import com.fenteno.enterprise.network.GetWxBindInfoNetwork;
import com.fenteno.enterprise.network.WxUnbindingNetwork;
import com.fenteno.enterprise.util.AppUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 解绑微信
 */
public class WxUnBindingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shown when loading fails and used as a retry button. A successful load hides it with
     * INVISIBLE, so it keeps its layout space.
     */
    private EmptyView mEmptyView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_wx_un_binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleBarThemeColor();
        setTitle(getString(R.string.wx_binding));
        initView();
        loadWxBindInfo();
    }

    private void initView() {
        findViewById(R.id.text_view_un_binding_wx).setOnClickListener(this);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWxBindInfo();
            }
        });
    }

    /**
     * Each Glide load has its own try block, so an exception while loading one image still lets
     * the name texts below be set. DiskCacheStrategy.NONE stores nothing on disk, so every bind
     * fetches the avatar again. Appending "" shows a null name as the text "null".
     */
    private void notifyView(WxBindInfoEntity bindInfoEntity) {
        try {
            Glide.with(this)
                    .load(bindInfoEntity.getAvatar())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into((CircleImageView) findViewById(R.id.circle_image_view_head));
        } catch (Exception e) {
        }
        ((TextView) findViewById(R.id.text_view_user_name)).setText(bindInfoEntity.getName() + "");
        try {
            Glide.with(this)
                    .load(bindInfoEntity.getWx_headimgurl())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into((CircleImageView) findViewById(R.id.circle_image_view_wx_head));
        } catch (Exception e) {
        }
        ((TextView) findViewById(R.id.text_view_wx_user_name)).setText(bindInfoEntity.getWx_name() + "");
    }

    /**
     * 加载微信绑定信息
     */
    private void loadWxBindInfo() {
        showWaitDialog();
        new GetWxBindInfoNetwork() {
            @Override
            public void onOK(WxBindInfoEntity bindInfoEntity) {
                mEmptyView.setVisibility(View.INVISIBLE);
                dismissWaitDialog();
                // The empty view is hidden before the data is drawn, so a retry that succeeds
                // clears the earlier failure state.
                notifyView(bindInfoEntity);
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }.request(this);
    }

    /**
     * 解绑微信
     */
    private void unBindingWx() {
        // The uid comes from AppUtil's stored user info. On success the returned message is
        // ignored and the activity finishes.
        showWaitDialog();
        new WxUnbindingNetwork() {
            @Override
            public void onOK(String message) {
                dismissWaitDialog();
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(this, AppUtil.getUserInfo().getBase().getUid());
    }

    /**
     * "我再想想" only closes the dialog. "确定解绑" closes it first and then starts the unbind request, so
     * the wait dialog is not shown under this one.
     */
    private void showFilletDialog() {
        new FilletDialog.Builder(this)
                .setMessage("您确认解绑微信吗？")
                .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定解绑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        unBindingWx();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on the unbind text view, so every other id falls to the
        // default branch and does nothing.
        switch (v.getId()) {
            case R.id.text_view_un_binding_wx:
                showFilletDialog();
                break;
            default:
                break;
        }
    }
}
