/*
 * Base chat screen: onCreate reads the peer account from the intent, asks the subclass for its
 * MessageFragment and attaches it synchronously; activity results are passed on to that fragment,
 * which decodes the actions' request codes.
 */
package com.fenteno.enterprise.im.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.BaseActivity;
import com.fenteno.enterprise.im.uikit.business.session.fragment.MessageFragment;

/**
 * 聊天界面基类：取出会话账号（extra "account"），把子类给出的 MessageFragment 放进界面。
 */
public abstract class BaseMessageActivity extends BaseActivity {

    /** 对方账号 */
    protected String sessionId;
    private MessageFragment messageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra("account");
        // Called after sessionId is set, so a subclass can build the fragment from it; the
        // fragment must already carry its container id.
        messageFragment = fragment();
        // commitNow attaches the fragment before onCreate returns, so it is in place for the rest
        // of setup.
        getSupportFragmentManager().beginTransaction().replace(messageFragment.getContainerId(), messageFragment).commitNow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only getIntent() sees the new intent; sessionId keeps the value read in onCreate.
        setIntent(intent);
    }

    /** 聊天内容 */
    protected abstract MessageFragment fragment();

    /** 是否用距离传感器切换听筒（语音消息播放用；本应用没有语音消息，不使用） */
    protected boolean enableSensor() {
        return false;
    }

    /** 标题下的副标题（在线状态），布局 nim_message_activity 里的 nim_text_view_sub_title */
    protected void setSubTitle(String subTitle) {
        TextView textView = (TextView) findViewById(R.id.nim_text_view_sub_title);
        // Layouts without this view are skipped; a null or empty subtitle hides it.
        if (textView != null) {
            textView.setText(subTitle);
            textView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        }
    }

    /** “+”操作发起的界面结果交给 MessageFragment */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
