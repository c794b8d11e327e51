/*
 * Holds one online-state report: a client number, a network state and an online state. The int
 * constructor maps raw codes through NetStateCode.getNetStateCode and
 * OnlineStateCode.getOnlineStateCode, while the other constructor stores the code objects as
 * given.
 */
package com.fenteno.enterprise.im;

public class OnlineState {
    //在线终端
    private int onlineClient;
    //网络状态
    private NetStateCode netState;
    //在线状态
    private OnlineStateCode onlineState;

    public OnlineState(int onlineClient, int netState, int onlineState) {
        this.onlineClient = onlineClient;
        this.netState = NetStateCode.getNetStateCode(netState);
        this.onlineState = OnlineStateCode.getOnlineStateCode(onlineState);
    }

    public OnlineState(int onlineClient, NetStateCode netState, OnlineStateCode onlineState) {
        this.onlineClient = onlineClient;
        this.netState = netState;
        this.onlineState = onlineState;
    }

    public OnlineStateCode getOnlineState() {
        return onlineState;
    }

    public int getOnlineClient() {
        return onlineClient;
    }

    public NetStateCode getNetState() {
        return netState;
    }
}
