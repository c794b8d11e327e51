/*
 * Resets list UI after a failed page load. A failed refresh stops the spinner and re-enables
 * load-more, a failed load-more marks the footer as failed, and in both cases pull-to-refresh is
 * enabled again.
 */
package com.fenteno.enterprise.wrapperclass;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenteno.enterprise.view.refresh.SwipeRefreshLayout;

public class LoadDataFail {

    public void notifyView(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, BaseQuickAdapter mBaseQuickAdapter, boolean isRefresh) {
        swipeRefreshLayout.setEnabled(true);
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
            mBaseQuickAdapter.setEnableLoadMore(true);
        } else {
            mBaseQuickAdapter.loadMoreFail();
        }
        // The first failure attaches the adapter; later ones only redraw it.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(mBaseQuickAdapter);
        } else {
            mBaseQuickAdapter.notifyDataSetChanged();
        }
    }

}
