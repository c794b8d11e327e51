/*
 * RecyclerView adapter in which every row inflates the same layout, and the binding for each row
 * is done by a RecyclerViewHolder that the subclass creates for its view type. That binder is
 * created once per row view in onCreateViewHolder, stored in holders and reused on every bind.
 * Binding position 0 asks the listener for older items once; fetchMoreComplete prepends them and
 * allows the next request.
 */
package com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多类型适配器：每一行都用同一个行布局，绑定逻辑按类型交给各自的 RecyclerViewHolder；
 * 显示到第一行时向上拉取更早的数据（fetch more）。
 */
public abstract class BaseMultiItemFetchLoadAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /** 拉取更早数据 */
    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    private final int layoutResId;
    /**
     * One entry is added per created row view; entries are not removed here.
     */
    private final Map<BaseViewHolder, RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, T>> holders = new HashMap<>();
    private RequestFetchMoreListener fetchMoreListener;
    private boolean fetchMoreEnable;
    private boolean fetching;

    public BaseMultiItemFetchLoadAdapter(int layoutResId, List<T> data) {
        super(data);
        this.layoutResId = layoutResId;
    }

    protected abstract int getViewType(T item);

    protected abstract RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, T> createRecyclerViewHolder(int viewType);

    @Override
    public int getItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holders.put(holder, createRecyclerViewHolder(viewType));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // RecyclerView reuses a row only for the same view type, so the binder stored when the row
        // was created matches the item bound now; isScrolling is always passed as false.
        holders.get(holder).convert(holder, getItem(position), position, false);
        // fetching stops repeated requests while row 0 is bound again before older items arrive;
        // it is only cleared in fetchMoreComplete.
        if (position == 0 && fetchMoreEnable && !fetching && fetchMoreListener != null) {
            fetching = true;
            fetchMoreListener.onFetchMoreRequested();
        }
    }

    public void setOnFetchMoreListener(RequestFetchMoreListener listener, boolean enable) {
        this.fetchMoreListener = listener;
        this.fetchMoreEnable = enable;
    }

    /** 更早的数据放到列表头部；more=false 表示没有更早的了 */
    public void fetchMoreComplete(List<T> older, boolean more) {
        // For example, with 20 rows and 10 older items, the old first row moves to position 10 and
        // notifyItemRangeInserted(0, 10) tells the list so; passing more=false stops further fetch
        // requests, and older must not be null.
        mData.addAll(0, older);
        fetching = false;
        fetchMoreEnable = more;
        notifyItemRangeInserted(0, older.size());
    }
}
