/*
 * Starts an asynchronous recent-contacts query; the subclass receives the result through
 * onLoadFinish, called once per query with the list on success or null on failure or exception.
 */
package com.fenteno.enterprise.network;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 查询 IM 最近联系人；失败时给出 null（由调用方当作空列表）
 */
public abstract class NIMQueryRecentContacts {

    public void queryRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                onLoadFinish(recents);
            }

            @Override
            public void onFailed(int code) {
                // The failure code is dropped, so a failure and an exception look the same to
                // onLoadFinish.
                onLoadFinish(null);
            }

            @Override
            public void onException(Throwable exception) {
                onLoadFinish(null);
            }
        });
    }

    public abstract void onLoadFinish(List<RecentContact> listRecentContact);
}
