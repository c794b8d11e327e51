/*
 * Carries the list of '+' panel actions; being Serializable, it and its actions can travel inside
 * an Intent or Bundle.
 */
package com.fenteno.enterprise.im.uikit.api.model.session;

import com.fenteno.enterprise.im.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 聊天界面定制：输入框“+”面板里的操作（随 Intent 传给 P2PMessageActivity）
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions = new ArrayList<>();
}
