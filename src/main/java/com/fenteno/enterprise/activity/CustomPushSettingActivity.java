/*
 * Shows one toggle image reflecting the cached user's is_custom_push flag, where "1" means on, and
 * flips that flag on tap. A tap sends the opposite value through CustomPushSettingNetwork. Only on
 * success is the value written back to the cached user info, the toggle redrawn and the tag
 * rebound through JPushUtil. On failure only the message is shown.
 */
package com.fenteno.enterprise.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.network.CustomPushSettingNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.JPushUtil;

/**
 * <B>说明：</B><BR>
 *     个性化服务设置界面
 */
public class CustomPushSettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImageViewOpen;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_custom_push_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("个性化服务");
        initView();
        notifyView();
    }

    private void initView() {
        mImageViewOpen=(ImageView)findViewById(R.id.image_view_open);
        mImageViewOpen.setOnClickListener(this);
    }

    private void notifyView() {
        // Any value other than "1", including null, draws the closed state.
        if ("1".equals(AppUtil.getUserInfo().getUser().getIs_custom_push())){
            mImageViewOpen.setBackgroundResource(R.drawable.open);
        }else {
            mImageViewOpen.setBackgroundResource(R.drawable.close);
        }
    }

    private void updateStatus() {
        showWaitDialog();
        String is_custom_push=AppUtil.getUserInfo().getUser().getIs_custom_push();
        // Example: a cached "1" requests "0", and anything else requests "1".
        final String isCustomPush="1".equals(is_custom_push)?"0":"1";
        new CustomPushSettingNetwork(){

            @Override
            public void onOK(String message) {
                //保存更新
                AppUtil.getUserInfo().getUser().setIs_custom_push(isCustomPush);
                notifyView();
                dismissWaitDialog();
                showToast(message);
                JPushUtil.getInstance(getApplicationContext()).bindTag(AppUtil.isAppRecommend(getApplicationContext()));
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(this,isCustomPush);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view_open:
                updateStatus();
                break;
            default:
                break;
        }


    }
}
