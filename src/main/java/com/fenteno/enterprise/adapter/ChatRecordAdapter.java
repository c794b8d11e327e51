/*
 * Renders a list in which only chat-record search results get a layout. The constructor maps
 * TYPE_CHAT_RECORD to item_search_chat_record. convert binds items of that type through a
 * SearchChatRecordViewHolder built around the row view and leaves items of other types untouched.
 */
package com.fenteno.enterprise.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.ContactSearchChatRecordMultiItemEntity;
import com.fenteno.enterprise.enums.ContactSearchHistoryMultiItemEnum;
import com.fenteno.enterprise.viewholder.SearchChatRecordViewHolder;

import java.util.List;

public class ChatRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ChatRecordAdapter(List<MultiItemEntity> list) {
        super(list);
        addItemType(ContactSearchHistoryMultiItemEnum.TYPE_CHAT_RECORD.getItemType(), R.layout.item_search_chat_record);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MultiItemEntity entity) {
        if (entity.getItemType() == ContactSearchHistoryMultiItemEnum.TYPE_CHAT_RECORD.getItemType()) {
            final ContactSearchChatRecordMultiItemEntity chatRecordEntity = (ContactSearchChatRecordMultiItemEntity) entity;
            // A new holder wraps the recycled row's itemView on every bind, and bindData fills
            // that view from the cast entity.
            new SearchChatRecordViewHolder(baseViewHolder.itemView) {
                @Override
                public void onItemClick(String keyword) {
                }
            }.bindData(chatRecordEntity);
        }
    }
}
