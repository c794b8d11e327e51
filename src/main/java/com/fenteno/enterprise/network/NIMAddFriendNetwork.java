/*
 * Adds an account as a friend through the NIM SDK's FriendService using direct add. It turns the
 * SDK's three callback outcomes into this class's two: onSuccess becomes onOK, while onFailed and
 * onException both become onFail with "网络异常".
 */
package com.fenteno.enterprise.network;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.fenteno.enterprise.util.ALogUtil;

/**
 * NIM添加好友
 */
@SuppressWarnings("EmptyMethod")
public abstract class NIMAddFriendNetwork {

    public NIMAddFriendNetwork() {
    }

    /**
     * account is captured by the callback only so it can appear in the success log.
     */
    public void request(final String account) {
        // 直接添加为好友，无需验证
        NIMClient.getService(FriendService.class)
                .addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD, ""))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ALogUtil.d(getClass().toString(), "添加好友成功 -> " + account);
                        NIMAddFriendNetwork.this.onOK();
                    }

                    @Override
                    public void onFailed(int code) {
                        // The SDK's numeric code is only logged, so callers cannot tell a failed
                        // request from an exception.
                        ALogUtil.d(getClass().toString(), "onFailed code = " + code);
                        NIMAddFriendNetwork.this.onFail("网络异常");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ALogUtil.d(getClass().toString(), "onException = " + exception);
                        NIMAddFriendNetwork.this.onFail("网络异常");
                    }
                });
    }

    public abstract void onOK();

    public abstract void onFail(String message);
}
