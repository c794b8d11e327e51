/*
 * Adapter base that keeps the caller's list object itself; the item count and getItem read it
 * directly, so any change made to it through getData or mData must be followed by the matching
 * notify call.
 */
package com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * 持有数据列表的适配器
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected final List<T> mData;

    public BaseQuickAdapter(List<T> data) {
        this.mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
