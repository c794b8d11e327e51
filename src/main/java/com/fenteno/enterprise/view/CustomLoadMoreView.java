package com.fenteno.enterprise.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.fenteno.enterprise.R;

/**
 * List footer with the app's loading, failed and end texts. The end view is a TextView
 * (load_more_view_load_end), whose text TalentPoolAdapter may replace.
 */
public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    // The end text always shows once the list has no more pages.
    @Override
    public boolean isLoadEndGone() {
        return false;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_view_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_view_load_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_view_load_end;
    }
}
