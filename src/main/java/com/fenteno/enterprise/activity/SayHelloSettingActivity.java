/*
 * Shows and toggles the automatic greeting sent when a chat starts. The current state is read from
 * the cached user info's is_greetings field, where "1" means on. A tap on the switch sends the
 * opposite value. On success the screen is redrawn from the user info again.
 */
package com.fenteno.enterprise.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.network.SayHelloSettingNetwork;
import com.fenteno.enterprise.util.AppUtil;

/**
 * 打招呼设置
 */
public class SayHelloSettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImageViewOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();

        setTitle("打招呼设置");

        initView();
        notifyView();
    }

    private void initView() {
        mImageViewOpen = findViewById(R.id.image_view_open);
        mImageViewOpen.setOnClickListener(this);
    }

    /**
     * Only the exact string "1" counts as on; any other value, null included, shows the closed
     * icon and hides the examples.
     */
    private void notifyView() {
        String isGreetings = AppUtil.getUserInfo().getUser().getIs_greetings();
        if ("1".equals(isGreetings)) {
            mImageViewOpen.setBackgroundResource(R.drawable.open);
            ((TextView) findViewById(R.id.text_view_say_hello_tip)).setText("已开启，发起聊天时，自动发送以下招呼语");
            findViewById(R.id.text_view_examples).setVisibility(View.VISIBLE);
        } else {
            mImageViewOpen.setBackgroundResource(R.drawable.close);
            ((TextView) findViewById(R.id.text_view_say_hello_tip)).setText("开启后将在下次与新人才沟通时生效");
            findViewById(R.id.text_view_examples).setVisibility(View.GONE);
        }
    }

    private void updateResumeStatus() {
        showWaitDialog();

        String isGreetings = AppUtil.getUserInfo().getUser().getIs_greetings();

        String greetings;
        // Flips the cached state: "1" becomes "0", and anything else becomes "1".
        if ("1".equals(isGreetings)) {
            greetings = "0";
        } else {
            greetings = "1";
        }

        new SayHelloSettingNetwork() {

            @Override
            public void onOK(String info) {
                // Redraws from user info rather than from the value just sent, so the screen
                // matches whatever that info now holds.
                notifyView();
                dismissWaitDialog();
                showToast(info);
            }

            @Override
            public void onFail(String s) {
                dismissWaitDialog();
                showToast(s);
            }
        }.request(this, greetings);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_view_open) {
            updateResumeStatus();
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_say_hello_setting;
    }
}
