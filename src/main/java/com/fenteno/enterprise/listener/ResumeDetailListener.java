package com.fenteno.enterprise.listener;

/**
 * 简历详情监听器
 */
public interface ResumeDetailListener {
    /**
     * 点击右侧按钮禁用/启用
     */
    void onCollectedEnabled(boolean enabled);

    /**
     * 点击右侧按钮颜色改变
     */
    void onCollectedColorChange(int colorResId);

    /**
     * 右侧布局显示和隐藏
     */
    void onLayoutRightVisibility(int visibility);

}
