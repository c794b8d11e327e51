package com.fenteno.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.listener.LoginReminderListener;
import com.fenteno.enterprise.util.AppUtil;

import java.util.Date;

/**
 * Full-screen reminder shown after a login when the company is flagged abnormal. It starts hidden;
 * the login screens make it visible. Closing it records today's date under "<uid>login_reminder_setting",
 * so it appears at most once a day, and then hands over to the listener.
 */
public class LoginReminderView extends FrameLayout {

    private LoginReminderListener mLoginReminderListener;

    public LoginReminderView(Context context) {
        super(context);
        initView(context);
    }

    public LoginReminderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_login_reminder, this);
        setVisibility(GONE);
        // Consumes taps so nothing beneath the reminder can be reached.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.text_view_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.sharedPreferencesPutString(AppUtil.getUid() + "login_reminder_setting",
                        AppUtil.getTime(new Date(), "yyyy-MM-dd"));
                setVisibility(GONE);
                if (mLoginReminderListener != null) {
                    mLoginReminderListener.onDismiss();
                }
            }
        });
    }

    public void setLoginReminderListener(LoginReminderListener listener) {
        mLoginReminderListener = listener;
    }
}
