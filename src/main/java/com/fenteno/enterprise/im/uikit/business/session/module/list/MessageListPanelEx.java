/*
 * Owns the messages of one chat and the RecyclerView that shows them. The constructor registers
 * SDK observers and loads local history; scrolling up asks for older pages, and received messages,
 * sent messages and status changes are merged into the items list the adapter reads. Received and
 * sent messages are skipped when their uuid is already listed. MessageFragment calls onMsgSend and
 * registerObservers(false), and row holders reach back through MsgAdapter.getPanel() for resend
 * and the default long press.
 */
package com.fenteno.enterprise.im.uikit.business.session.module.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.im.uikit.business.session.fragment.MessageFragment;
import com.fenteno.enterprise.im.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.fenteno.enterprise.util.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面的消息列表：读取本地历史、向上拉取更早的消息、显示收到和发出的消息及其状态。
 */
public class MessageListPanelEx {

    /**
     * Page size for history queries; a page shorter than this turns fetching more off.
     */
    private static final int LOAD_COUNT = 20;

    private final MessageFragment fragment;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter, so each change here is followed by a notify call.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;

    /** 消息列表适配器：每条消息的 ViewHolder 由 MsgViewHolderFactory 决定 */
    public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {

        MsgAdapter(List<IMMessage> data) {
            super(R.layout.nim_message_item, data);
        }

        public MessageListPanelEx getPanel() {
            return MessageListPanelEx.this;
        }

        @Override
        protected int getViewType(IMMessage item) {
            // View type and holder class both come from MsgViewHolderFactory, keyed per message.
            return MsgViewHolderFactory.getViewType(item);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> createRecyclerViewHolder(int viewType) {
            return MsgViewHolderFactory.create(viewType, this);
        }
    }

    public MessageListPanelEx(MessageFragment fragment, RecyclerView recyclerView, String sessionId, SessionTypeEnum sessionType, IMMessage anchor) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        adapter = new MsgAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Field initializers, including both observers and the fetch listener, run before this
        // body, so they are ready to register here.
        registerObservers(true);
        loadFromLocal(anchor);
    }

    private MsgService msgService() {
        return NIMClient.getService(MsgService.class);
    }

    /**
     * 没有锚点时读最近的 LOAD_COUNT 条并滚到底部；有锚点时读锚点前后的消息并滚到锚点。
     */
    private void loadFromLocal(final IMMessage anchor) {
        // Without an anchor, the query starts from an empty message built for this session with
        // time 0.
        IMMessage from = anchor != null ? anchor : MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        msgService().queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true).setCallback(new Callback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> older) {
                // Older messages are appended first; without an anchor the last of them is the
                // scroll target, or -1 when none came back.
                items.addAll(older);
                int position = items.size() - 1;
                if (anchor != null) {
                    // The anchor goes right after the older ones: with 20 older messages it sits
                    // at index 20.
                    position = items.size();
                    items.add(anchor);
                    // Newer messages, with no count limit, are appended later when this second
                    // query returns.
                    msgService().queryMessageListEx(anchor, QueryDirectionEnum.QUERY_NEW, Integer.MAX_VALUE, true).setCallback(new Callback<List<IMMessage>>() {
                        @Override
                        public void onSuccess(List<IMMessage> newer) {
                            items.addAll(newer);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                // Fetching more is enabled only after a full page: 12 messages back means 12 < 20
                // and no further fetch.
                adapter.setOnFetchMoreListener(fetchMoreListener, older.size() >= LOAD_COUNT);
                adapter.notifyDataSetChanged();
                // Skips scrolling when the list is empty.
                if (position >= 0) {
                    recyclerView.scrollToPosition(position);
                }
            }
        });
    }

    private final BaseMultiItemFetchLoadAdapter.RequestFetchMoreListener fetchMoreListener = new BaseMultiItemFetchLoadAdapter.RequestFetchMoreListener() {
        @Override
        public void onFetchMoreRequested() {
            // not while the list is being laid out
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // With nothing loaded there is no oldest message to query from, so fetching
                    // ends.
                    if (items.isEmpty()) {
                        adapter.fetchMoreComplete(new ArrayList<IMMessage>(), false);
                        return;
                    }
                    // The oldest message shown is the starting point for the next older page.
                    msgService().queryMessageListEx(items.get(0), QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true).setCallback(new Callback<List<IMMessage>>() {
                        @Override
                        public void onSuccess(List<IMMessage> older) {
                            // As in loadFromLocal, a page under LOAD_COUNT turns fetching off.
                            adapter.fetchMoreComplete(older, older.size() >= LOAD_COUNT);
                        }
                    });
                }
            });
        }
    };

    /** 刷新整个列表 */
    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    /** 自己发出的消息加到列表底部 */
    public void onMsgSend(IMMessage message) {
        // A message already listed, such as one being resent, is not added twice, but the list
        // still scrolls to the bottom.
        if (indexOf(message.getUuid()) < 0) {
            items.add(message);
            adapter.notifyItemInserted(items.size() - 1);
        }
        recyclerView.scrollToPosition(items.size() - 1);
    }

    /** 重发失败的消息 */
    public void resend(IMMessage message) {
        // Resends through the fragment, which calls onMsgSend again; the uuid check there stops a
        // duplicate row.
        fragment.sendMessage(message, true);
    }

    /** 长按的默认处理：复制文字消息 */
    public boolean onDefaultLongClick(IMMessage message) {
        // Only non-empty text messages are copied; returning false leaves the long press
        // unhandled.
        if (message.getMsgType() != MsgTypeEnum.text || TextUtils.isEmpty(message.getContent())) {
            return false;
        }
        Context context = recyclerView.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getContent()));
        ToastUtil.show(context, "已复制");
        return true;
    }

    private int indexOf(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            // Linear scan by uuid; -1 when absent.
            if (items.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called with true by the constructor and false by MessageFragment.onDestroy; both observers
     * switch together.
     */
    public void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
    }

    /** 本会话新收到（或本地插入）的消息 */
    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            boolean added = false;
            for (IMMessage message : messages) {
                // Messages of other sessions, including the same id with another session type, are
                // skipped, as are uuids already listed.
                if (sessionId.equals(message.getSessionId()) && message.getSessionType() == sessionType
                        && indexOf(message.getUuid()) < 0) {
                    items.add(message);
                    added = true;
                }
            }
            if (added) {
                // One refresh and scroll per batch, and only when something was added.
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(items.size() - 1);
            }
        }
    };

    /** 消息状态变化（发送中/成功/失败） */
    private final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = indexOf(message.getUuid());
            if (index >= 0) {
                // The new object replaces the old one at the same position so the row redraws with
                // its new status; unlisted messages are ignored.
                items.set(index, message);
                adapter.notifyItemChanged(index);
            }
        }
    };

    /** 只关心成功结果的回调 */
    private abstract static class Callback<T> implements RequestCallback<T> {
        /**
         * Failures and exceptions are dropped: the list keeps what it had and no error is shown.
         */
        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }
}
