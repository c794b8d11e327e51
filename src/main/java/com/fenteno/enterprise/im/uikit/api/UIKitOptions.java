package com.fenteno.enterprise.im.uikit.api;

import com.fenteno.enterprise.R;

/**
 * UI kit options (NimUIKitImpl.getOptions())
 */
public class UIKitOptions {
    /** 收到的消息气泡背景 */
    public int messageLeftBackground = R.drawable.nim_message_bubble_left;
    /** 发出的消息气泡背景 */
    public int messageRightBackground = R.drawable.nim_message_bubble_right;
}
