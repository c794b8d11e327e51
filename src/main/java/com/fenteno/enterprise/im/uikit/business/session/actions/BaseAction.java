/*
 * Base for one entry of the chat '+' panel: it holds its icon and title resources and, once
 * MessageFragment binds it with setFragment, reaches the chat's activity, account, session type
 * and send path through that fragment. Results of activities it starts return to onActivityResult
 * when their request code came from makeRequestCode.
 */
package com.fenteno.enterprise.im.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.fenteno.enterprise.im.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * 输入框“+”面板里的一个操作（图标 + 文字）。
 * 它发起的 startActivityForResult 用 makeRequestCode 生成请求码，结果由 MessageFragment 交回 onActivityResult。
 */
public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final int titleId;
    /**
     * Transient, so it is not serialized with the customization; it stays null until setFragment
     * runs, and every fragment-backed method below needs it.
     */
    private transient MessageFragment fragment;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    /** 由 MessageFragment 设置：所在的聊天界面和本操作在面板中的位置 */
    public void setFragment(MessageFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public String getAccount() {
        return fragment.getAccount();
    }

    public SessionTypeEnum getSessionType() {
        return fragment.getSessionType();
    }

    protected void sendMessage(IMMessage message) {
        fragment.sendMessage(message, false);
    }

    /** 高 8 位记下本操作的位置，低 8 位是操作自己的请求码（0-255） */
    protected int makeRequestCode(int requestCode) {
        // Any bit above the low 8 set, including in negative values, is rejected.
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // Example: the action at index 2 with code 5 gives (3 << 8) + 5 = 773; the +1 keeps even
        // index 0 above 255.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    public abstract void onClick();

    /** requestCode 是 makeRequestCode 的参数（低 8 位） */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
