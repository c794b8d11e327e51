/*
 * Callbacks that separate an ordinary login success from a WeChat login success.
 */
package com.fenteno.enterprise.listener;

/**
 * 登录或绑定微信成功监听
 */
public interface LoginOrBindingWxListener {
    void onLoginSuccess();
    /**
     * 微信登录成功的回调方法
     */
    void onLoginSuccessWx();
}
