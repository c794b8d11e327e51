/*
 * Shows search history as a header row followed by entry rows, choosing the binding by item type.
 * The header's clear button calls clearHistory, and tapping an entry calls onItemClick with its
 * name. Clearing and searching are left to the subclass. History items are cast to
 * SearchHistoryMultiItemEntity; the header item is used only for its type.
 */
package com.fenteno.enterprise.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.SearchHistoryMultiItemEntity;
import com.fenteno.enterprise.enums.SearchHistoryMultiItemEnum;

import java.util.List;

public abstract class SearchHistoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SearchHistoryAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(SearchHistoryMultiItemEnum.TYPE_HISTORY_HEAD.getItemType(), R.layout.item_search_history_head);
        addItemType(SearchHistoryMultiItemEnum.TYPE_HISTORY.getItemType(), R.layout.item_search_history);

    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        int type = item.getItemType();
        if(type == SearchHistoryMultiItemEnum.TYPE_HISTORY_HEAD.getItemType()){
            helper.getView(R.id.text_view_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearHistory();
                }
            });
        }else if(type == SearchHistoryMultiItemEnum.TYPE_HISTORY.getItemType()){
            // Final so the click listener keeps this bind's entity; the same name is both
            // displayed and passed on click.
            final SearchHistoryMultiItemEntity entity = (SearchHistoryMultiItemEntity) item;
            helper.setText(R.id.text_view_history, entity.getName());
            helper.getView(R.id.item_search_history).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(entity.getName());
                }
            });
        }
    }
    /**
     * Called from the header's clear button; the adapter does not change its own data, so the
     * subclass must update the list.
     */
    public abstract void clearHistory();
    /**
     * Receives the tapped entry's name, for example to run that search again.
     */
    public abstract void onItemClick(String name);
}
