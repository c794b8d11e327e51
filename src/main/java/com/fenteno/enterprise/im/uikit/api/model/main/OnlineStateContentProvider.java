package com.fenteno.enterprise.im.uikit.api.model.main;

/**
 * 在线状态的显示文字，由 NimUIKit.setOnlineStateContentProvider 设置
 */
public interface OnlineStateContentProvider {
    /** 最近联系人列表里的简短显示 */
    String getSimpleDisplay(String account);

    /** 聊天界面标题下的详细显示 */
    String getDetailDisplay(String account);
}
