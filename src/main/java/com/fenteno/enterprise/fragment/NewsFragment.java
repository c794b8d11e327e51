/*
 * Messages tab showing a fixed header row followed by IM recent contacts. It refreshes on
 * pull-down, on tab selection, on double tap and on IM events. onRefresh fetches header counts and
 * contacts through NewsListNetwork. showRecentContacts prunes expired sessions, sorts pinned
 * sessions first and newest next, rebuilds mList and updates the notice badge. mList is shared
 * with NewsAdapter, so it is always changed in place and followed by notifyDataSetChanged.
 * Observers live from onViewCreated until onDestroy, and pin or delete actions from rows go
 * through mChatRecordListener, which then reloads contacts.
 */
package com.fenteno.enterprise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fenteno.enterprise.view.refresh.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gyf.barlibrary.ImmersionBar;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.ContactSearchActivity;
import com.fenteno.enterprise.activity.SmallTrickActivity;
import com.fenteno.enterprise.adapter.NewsAdapter;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.entity.NewsHeadMultiItemEntity;
import com.fenteno.enterprise.entity.NewsMultiItemEntity;
import com.fenteno.enterprise.entity.RecentContactMultiItemEntity;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.fenteno.enterprise.im.uikit.api.model.user.UserInfoObserver;
import com.fenteno.enterprise.listener.ChatRecordListener;
import com.fenteno.enterprise.listener.MainActivityListener;
import com.fenteno.enterprise.network.ClearImSessionNetwork;
import com.fenteno.enterprise.network.NIMQueryRecentContacts;
import com.fenteno.enterprise.network.NewsListNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息（首页第 3 个 tab）：头部入口（收到的简历、谁看过我、面试安排、不合适）、通知入口、搜索，
 * 以及 IM 最近联系人（置顶、删除，点开聊天）。
 */
public class NewsFragment extends BaseLazyFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by the host activity and possibly never set, so its one use checks for null first.
     */
    private MainActivityListener mMainActivityListener;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTextViewNoticeNumber;
    private NewsAdapter mAdapter;
    /**
     * Shared by reference with NewsAdapter, so it is cleared and refilled rather than replaced.
     * After onViewCreated, index 0 always holds the header entity.
     */
    private final List<MultiItemEntity> mList = new ArrayList<>();
    /**
     * Placeholder header with zero counts until the first network reply replaces it. A replacement
     * shows only once showRecentContacts rebuilds the list with it.
     */
    private NewsHeadMultiItemEntity mHeadEntity = new NewsHeadMultiItemEntity(0, 0, 0);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the title bar so it sits below the status bar in immersive mode.
        ImmersionBar.setTitleBar(getActivity(), view.findViewById(R.id.fragment_title_bar));
        view.findViewById(R.id.news_search).setOnClickListener(this);
        view.findViewById(R.id.news_layout_notice).setOnClickListener(this);
        mTextViewNoticeNumber = view.findViewById(R.id.news_notice_number);
        mSwipeRefreshLayout = view.findViewById(R.id.news_swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = view.findViewById(R.id.news_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header is added before the adapter is attached, so the header row shows even before
        // any contacts load.
        mList.add(mHeadEntity);
        mAdapter = new NewsAdapter(mList, mChatRecordListener);
        mRecyclerView.setAdapter(mAdapter);
        // Registered here and removed only in onDestroy. Both observers therefore outlive a
        // destroyed view, and their callbacks check mAdapter before touching the list.
        registerObservers(true);
        // First load. mAdapter is set by now, so onRefresh's guard passes whenever the user is
        // logged in.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same observer instances as registration, so the IM SDK and UIKit drop their
        // references to this fragment.
        registerObservers(false);
    }

    public void setMainActivityListener(MainActivityListener mainActivityListener) {
        this.mMainActivityListener = mainActivityListener;
    }

    /** MainActivity 切换 tab 时告知本页是否显示；显示时刷新 */
    public void setFragmentVisibility(boolean visible) {
        // Hiding the tab does nothing. Showing it reloads, and onRefresh skips the load while the
        // view is not built yet.
        if (visible) {
            onRefresh();
        }
    }

    /** 回到顶部并刷新（双击 tab） */
    public void autoRefresh() {
        // mRecyclerView is null until onViewCreated, so an early call returns without touching any
        // view.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.scrollToPosition(0);
        // Shows the spinner explicitly because the direct onRefresh call below bypasses the pull
        // gesture. Either onOK or the guard in onRefresh turns the spinner off again.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * 重新加载通知数、投递/浏览数和最近联系人。界面还没建好或未登录时不加载。
     */
    @Override
    public void onRefresh() {
        // The guard covers two cases: a view not yet built, because mAdapter is null until
        // onViewCreated, and a logged-out user. The spinner is stopped in both cases so a pull
        // never hangs.
        if (mAdapter == null || !AppUtil.isLogin()) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        // One request returns the header counts and the recent contacts together. The news item
        // list it also delivers is not used here.
        new NewsListNetwork() {
            @Override
            public void onOK(List<NewsMultiItemEntity> listNewsMultiItemEntity, List<RecentContact> recentContactList,
                             NewsHeadMultiItemEntity newsHeadMultiItemEntity) {
                // Repeats the built-view check because this reply arrives asynchronously.
                if (mAdapter == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // The header is replaced before the rebuild, because showRecentContacts re-adds
                // mHeadEntity as row 0.
                mHeadEntity = newsHeadMultiItemEntity;
                showRecentContacts(recentContactList);
                AppUtil.imUserInfoAsync(recentContactList);
            }
        }.request(AppUtil.getApplicationContext());
    }

    /**
     * 过期的会话（超过系统配置 im_clean_old_msg）被清除；其余置顶的在前，再按时间从新到旧。
     * 更新未读数并通知 MainActivity 刷新角标。
     */
    private void showRecentContacts(List<RecentContact> recentContacts) {
        // Final because the comparator below captures it.
        final MsgService msgService = NIMClient.getService(MsgService.class);
        long now = System.currentTimeMillis();
        List<RecentContact> shown = new ArrayList<>();
        List<String> outOfTime = new ArrayList<>();
        // Splits contacts into those still shown and expired ones. Each expired contact is deleted
        // locally right away and its id is collected for the server.
        for (RecentContact recent : recentContacts) {
            if (AppUtil.isOutContactTime(recent.getTime(), now)) {
                msgService.deleteRecentContact(recent);
                outOfTime.add(recent.getContactId());
            } else {
                shown.add(recent);
            }
        }
        if (!outOfTime.isEmpty()) {
            // All expired ids go to the server in one comma-joined request; for example, ids a1
            // and b2 are sent as "a1,b2". Nothing is sent when no contact expired.
            new ClearImSessionNetwork().request(TextUtils.join(",", outOfTime));
        }
        // Pinned sessions sort before unpinned ones, and within each group a later getTime comes
        // first. For example, unpinned at 300, pinned at 100 and unpinned at 200 end up ordered as
        // pinned 100, unpinned 300, unpinned 200.
        Collections.sort(shown, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                // Pin state is read from the SDK on every comparison, so the order reflects pins
                // as they are at sort time.
                boolean topA = msgService.isStickTopSession(a.getContactId(), a.getSessionType());
                boolean topB = msgService.isStickTopSession(b.getContactId(), b.getSessionType());
                if (topA != topB) {
                    return topA ? -1 : 1;
                }
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        // The list is rebuilt from scratch with the header first, so rows deleted or reordered
        // since the last load disappear or move.
        mList.clear();
        mList.add(mHeadEntity);
        for (RecentContact recent : shown) {
            mList.add(new RecentContactMultiItemEntity(recent));
        }
        // Uses a full refresh because rows may have been removed, added and reordered all at once.
        mAdapter.notifyDataSetChanged();
        updateUnreadNumber();
    }

    private void updateUnreadNumber() {
        // Stores the SDK's total unread chat count in the shared Constants field. The badge below
        // uses Constants.noticeNumber.
        Constants.chatRecordNumber = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // Caps the badge text: 150 shows as "99+" and 7 shows as "7".
        mTextViewNoticeNumber.setText(Constants.noticeNumber > 99 ? "99+" : "" + Constants.noticeNumber);
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is 0 or
        // below.
        mTextViewNoticeNumber.setVisibility(Constants.noticeNumber > 0 ? View.VISIBLE : View.INVISIBLE);
        if (mMainActivityListener != null) {
            // Passes the same notice count up to the host listener.
            mMainActivityListener.onUpdateNoticeNumber(Constants.noticeNumber);
        }
    }

    /** 只重新读取最近联系人（收到消息、未读数变化时） */
    private void reloadRecentContacts() {
        // Re-queries contacts only, without the network call, so the header counts keep their last
        // values.
        new NIMQueryRecentContacts() {
            @Override
            public void onLoadFinish(List<RecentContact> listRecentContact) {
                // Skips a null result, and also skips the rebuild when the view was never built.
                if (mAdapter != null && listRecentContact != null) {
                    showRecentContacts(listRecentContact);
                }
            }
        }.queryRecentContacts();
    }

    /**
     * Any recent-contact change from the SDK triggers a full re-query rather than a merge of the
     * delivered list.
     */
    private final Observer<List<RecentContact>> mRecentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            reloadRecentContacts();
        }
    };

    /**
     * Redraws every row on any profile change, without reloading contacts.
     */
    private final UserInfoObserver mUserInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * One method serves both directions, so register and unregister always pass the same two
     * observer instances.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mRecentContactObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(mUserInfoObserver, register);
    }

    /**
     * Row actions coming from NewsAdapter. Each action changes SDK state and then reloads
     * contacts, so the rows and their order match the new state.
     */
    private final ChatRecordListener mChatRecordListener = new ChatRecordListener() {
        /** 置顶 / 取消置顶 */
        @Override
        public void addTag(RecentContactMultiItemEntity recentContactMultiItemEntity) {
            RecentContact recent = recentContactMultiItemEntity.getRecentContact();
            MsgService msgService = NIMClient.getService(MsgService.class);
            // Toggles the pin: a pinned session is unpinned, and an unpinned one is pinned.
            if (msgService.isStickTopSession(recent.getContactId(), recent.getSessionType())) {
                msgService.removeStickTopSession(recent.getContactId(), recent.getSessionType(), "");
            } else {
                msgService.addStickTopSession(recent.getContactId(), recent.getSessionType(), "");
            }
            // The reload re-runs the sort, which moves the session into or out of the pinned
            // group.
            reloadRecentContacts();
        }

        /** 删除会话（本地和服务端） */
        @Override
        public void deleteRecentContact(RecentContactMultiItemEntity recentContactMultiItemEntity) {
            RecentContact recent = recentContactMultiItemEntity.getRecentContact();
            // Deletes the local entry first and then clears the session on the server by contact
            // id, the same two steps that expiry takes in showRecentContacts.
            NIMClient.getService(MsgService.class).deleteRecentContact(recent);
            new ClearImSessionNetwork().request(recent.getContactId());
            reloadRecentContacts();
        }
    };

    @Override
    public void onClick(View v) {
        // Only the search and notice views are registered with this listener, so any other id
        // falls through without effect.
        int id = v.getId();
        if (id == R.id.news_search) {
            startActivity(new Intent(getContext(), ContactSearchActivity.class));
        } else if (id == R.id.news_layout_notice) {
            startActivity(new Intent(getContext(), SmallTrickActivity.class));
        }
    }
}
