/*
 * Multi-type adapter for the news list, mixing a header menu row with recent-contact rows, each
 * type registered with its own layout. convert dispatches on the item type, casts the item to the
 * matching entity class and binds it through a newly created view holder. The recent-contact
 * holder also receives the listener given at construction. Items of any other type are not bound.
 */
package com.fenteno.enterprise.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.NewsHeadMultiItemEntity;
import com.fenteno.enterprise.entity.NewsMultiItemEnum;
import com.fenteno.enterprise.entity.RecentContactMultiItemEntity;
import com.fenteno.enterprise.listener.ChatRecordListener;
import com.fenteno.enterprise.viewholder.NewsHeadViewHolder;
import com.fenteno.enterprise.viewholder.RecentContactViewHolder;

import java.util.List;

public class NewsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Handed to every recent-contact holder; header rows do not receive it.
     */
    private ChatRecordListener mChatRecordListener;

    public NewsAdapter(List<MultiItemEntity> data, ChatRecordListener chatRecordListener) {
        super(data);
        addItemType(NewsMultiItemEnum.TYPE_NEWS_HEAD.getItemType(), R.layout.item_news_head_menu);
        addItemType(NewsMultiItemEnum.TYPE_IM.getItemType(), R.layout.item_nim_recent_contact_list);
        this.mChatRecordListener = chatRecordListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int type = item.getItemType();
        if (type == NewsMultiItemEnum.TYPE_NEWS_HEAD.getItemType()) {
            NewsHeadMultiItemEntity entity = (NewsHeadMultiItemEntity) item;
            NewsHeadViewHolder newsHeadViewHolder = new NewsHeadViewHolder(helper.itemView);
            newsHeadViewHolder.bindData(entity);
        } else if (type == NewsMultiItemEnum.TYPE_IM.getItemType()) {
            // The cast relies on TYPE_IM items being RecentContactMultiItemEntity instances; any
            // other class carrying that type would throw ClassCastException here.
            RecentContactMultiItemEntity entity = (RecentContactMultiItemEntity) item;
            RecentContactViewHolder recentContactViewHolder = new RecentContactViewHolder(helper.itemView, mChatRecordListener);
            recentContactViewHolder.bindData(entity);
        }
    }

}
