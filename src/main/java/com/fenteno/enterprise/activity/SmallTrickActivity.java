/*
 * Notification list: SmallTrickNewNetwork returns the messages, an unread count and the index of
 * the first new message. The messages are copied into mList, which the adapter shares, and the
 * list is scrolled to its end. When the unread count is positive, a banner reading "N条新消息"
 * appears. Tapping the banner jumps to the first new message, and scrolling near that message
 * hides the banner. A tap on the empty view reloads the data.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.SmallTrickAdapter;
import com.fenteno.enterprise.network.SmallTrickNewNetwork;
import com.fenteno.enterprise.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 */
public class SmallTrickActivity extends BaseActivity implements View.OnClickListener {
    //列表
    private RecyclerView mRecyclerView;

    //数据为空时显示的View
    private EmptyView mEmptyView;

    //查看新消息
    private View mViewUnRead;

    //新消息条数
    private TextView mTextViewUnRead;

    //消息列表
    private List<MultiItemEntity> mList = new ArrayList<>();

    //适配器
    private SmallTrickAdapter mAdapter;

    //布局管理
    private LinearLayoutManager mLinearLayoutManager;

    //消息更新开始位置
    private int mNewsHeadPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("通知");
        initView();
        loadData();
    }

    /**
     * Adds nothing beyond the base class handling.
     */
    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mViewUnRead = findViewById(R.id.layout_unread);
        mTextViewUnRead = (TextView) findViewById(R.id.text_view_unread);
        mViewUnRead.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter keeps this same list object, so loadData refills mList in place rather than
        // replacing it.
        mAdapter = new SmallTrickAdapter(this, mList);
        // The adapter is not attached to the RecyclerView here; loadData attaches it on its first
        // result, whether success or failure.
        setEmptyView(mAdapter);
    }

    /**
     * 设置空页面
     */
    private void setEmptyView(BaseQuickAdapter adapter) {
        // A tap on the empty view runs the whole load again, including the progress dialog.
        mEmptyView = new EmptyView(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        mEmptyView.mTextViewTitle.setText("暂无数据");
        mEmptyView.setEmptyViewBackgroundColor(getResources().getColor(R.color.color_activity_gray));
        adapter.setEmptyView(mEmptyView);
    }

    /**
     * 滑动到新消息附近时隐藏新消息提示
     */
    private void addRecyclerViewScrollListener(final RecyclerView recyclerView, final LinearLayoutManager linearLayoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hides the banner once the first visible row is within two rows of the first new
                // message. For example, with a head position of 10, scrolling until row 12 or
                // above is first visible hides it. The listener then removes itself.
                if (linearLayoutManager.findFirstVisibleItemPosition() <= mNewsHeadPosition + 2 && mViewUnRead.getVisibility() == View.VISIBLE) {
                    mViewUnRead.setVisibility(View.INVISIBLE);
                    recyclerView.removeOnScrollListener(this);
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        showDialog();
        new SmallTrickNewNetwork() {
            @Override
            public void onOK(List<MultiItemEntity> messageList, int unRead, int newsHeadPosition) {
                dismissDialog();
                AppUtil.loadNotice(SmallTrickActivity.this);
                mList.clear();
                mList.addAll(messageList);
                // The first result attaches the adapter; later reloads only notify it, because the
                // list object is unchanged.
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // Stored for the banner tap and the scroll check; -1 means no position is known.
                mNewsHeadPosition = newsHeadPosition;
                // Opens at the bottom of the list, so the banner offers the way back up to the
                // first new message.
                mRecyclerView.scrollToPosition(mList.size() - 1);
                if (unRead > 0) {
                    // The scroll listener is registered only when there are unread messages to
                    // point at.
                    addRecyclerViewScrollListener(mRecyclerView, mLinearLayoutManager);
                    mTextViewUnRead.setText(unRead + "条新消息");
                    mViewUnRead.setVisibility(View.VISIBLE);
                } else {
                    mViewUnRead.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String error) {
                dismissDialog();
                showToast(error);
                // On failure mList keeps its previous contents; attaching the adapter lets
                // BaseQuickAdapter show the empty view when that list is empty.
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }.request(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_unread) {
            // While the position is still -1, a tap on the banner does nothing.
            if (mNewsHeadPosition > -1) {
                mViewUnRead.setVisibility(View.INVISIBLE);
                mRecyclerView.scrollToPosition(mNewsHeadPosition);
            }
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_small_trick;
    }
}
