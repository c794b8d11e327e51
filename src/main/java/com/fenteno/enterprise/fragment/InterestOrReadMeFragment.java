/*
 * Shows a paged list loaded through InterestOrReadMeNetwork for the title set by setTitle, with
 * pull-to-refresh and load-more. loadData requests page mPage; on success it replaces or extends
 * mList, which the adapter shares, and then advances mPage. mCollectionNumber decides when the
 * first load runs: zero or less loads in onViewCreated, while a positive value defers the load to
 * startLoadData. A refresh switches load-more off and a load-more switches pull-to-refresh off
 * until the response arrives.
 */
package com.fenteno.enterprise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.InterestOrReadMeAdapter;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.network.InterestOrReadMeNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.view.refresh.SwipeRefreshLayout;
import com.fenteno.enterprise.wrapperclass.LoadDataFail;

import java.util.ArrayList;
import java.util.List;

/**
 * 对我感兴趣或看过我的列表
 */
public class InterestOrReadMeFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private String mTitle;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private InterestOrReadMeAdapter mAdapter;
    private List<MultiItemEntity> mList = new ArrayList<>();
    /**
     * Next page to request, counting from 1. onRefresh resets it, and it advances only after a
     * successful response.
     */
    private int mPage = 1;
    /**
     * Positive after setCollectionNumber is given a positive value. That skips the load in
     * onViewCreated; startLoadData then loads and sets the field back to 0.
     */
    private int mCollectionNumber = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_interest_or_read_me, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        if (mCollectionNumber <= 0) {
            showDialog();
            loadData(true);
        }
    }

    private void initView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.common_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter holds mList itself, so loadData changes that list and then notifies the
        // adapter instead of passing new data.
        mAdapter = new InterestOrReadMeAdapter(getActivity(), mList);
        setEmptyView(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    public void setCollectionNumber(int collectionNumber) {
        mCollectionNumber = collectionNumber;
    }

    public void startLoadData() {
        if (mCollectionNumber > 0) {
            showDialog();
            loadData(true);
            mCollectionNumber = 0;
        }
    }


    private void setEmptyView(BaseQuickAdapter mAdapter) {
        EmptyView emptyView = new EmptyView(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retrying from the empty view takes the same path as a manual pull and shows the
                // spinner first.
                autoRefresh();
            }
        });
        emptyView.mTextViewTitle.setTextColor(getResources().getColor(R.color.color_999999));
        emptyView.mTextViewTitle.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // Shows the refresh spinner and then runs the same page reset and reload as a pull-down.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }


    private void loadData(final boolean refresh) {
        new InterestOrReadMeNetwork() {
            @Override
            public void onOK(List<MultiItemEntity> list, int maxPageNumber) {
                dismissDialog();
                // Turns pull-to-refresh back on after onLoadMoreRequested switched it off.
                mSwipeRefreshLayout.setEnabled(true);
                // On refresh the old rows are dropped before the new page is added, and load-more
                // is turned back on after onRefresh disabled it.
                if (refresh) {
                    mList.clear();
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                    AppUtil.loadNotice(getContext());
                }
                mList.addAll(list);
                // Example: with maxPageNumber 3, pages 1 and 2 end with loadMoreComplete, page 3
                // ends with loadMoreEnd, and mPage finishes at 4.
                if (mPage < maxPageNumber) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                // The adapter, with its empty view, is attached to the list only on the first
                // success; later successes just notify it.
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                ++mPage;
            }

            @Override
            public void onFail(String msg) {
                dismissDialog();
                // LoadDataFail receives the refresh flag along with the views and adapter. mPage
                // is not advanced, so a retry requests the same page.
                new LoadDataFail().notifyView(mSwipeRefreshLayout, mRecyclerView, mAdapter, refresh);
                showToast(msg);
            }
        }.request(mTitle, mPage);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 reloads.
        mAdapter.setEnableLoadMore(false);
        mPage = 1;
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        loadData(false);
    }

    public void onActivityResultSuccess(Intent data) {
        String name = data.getStringExtra("resume_preview_name");
        // The name is passed on only when it is not empty and the adapter exists, which requires
        // the view to have been created.
        if (!TextUtils.isEmpty(name) && mAdapter != null) {
            mAdapter.updateName(name);
        }
    }
}
