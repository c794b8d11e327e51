/*
 * Renders one mixed search list with three sections, search history, matching contacts and
 * matching chat records, each led by its own head row. The constructor maps all six item types to
 * their layouts. convert dispatches on the item type: the history head wires its clear button,
 * history rows show their keyword and report taps, and contact and chat-record rows are bound by
 * their own view holders. Subclasses supply the three abstract callbacks that these taps are
 * forwarded to.
 */
package com.fenteno.enterprise.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.ContactSearchChatRecordMultiItemEntity;
import com.fenteno.enterprise.entity.ContactSearchFriendsMultiItemEntity;
import com.fenteno.enterprise.entity.ContactSearchHistoryMultiItemEntity;
import com.fenteno.enterprise.enums.ContactSearchHistoryMultiItemEnum;
import com.fenteno.enterprise.viewholder.SearchChatRecordViewHolder;
import com.fenteno.enterprise.viewholder.SearchContactViewHolder;

import java.util.List;

public abstract class ContactSearchHistoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ContactSearchHistoryAdapter(List<MultiItemEntity> list) {
        super(list);
        addItemType(ContactSearchHistoryMultiItemEnum.TYPE_HISTORY_HEAD.getItemType(), R.layout.item_contact_search_history_head);
        addItemType(ContactSearchHistoryMultiItemEnum.TYPE_HISTORY.getItemType(), R.layout.item_contact_search_history);

        addItemType(ContactSearchHistoryMultiItemEnum.TYPE_FRIENDS_HEAD.getItemType(), R.layout.item_search_friends_head);
        addItemType(ContactSearchHistoryMultiItemEnum.TYPE_FRIENDS.getItemType(), R.layout.item_search_contact);

        addItemType(ContactSearchHistoryMultiItemEnum.TYPE_SEARCH_CHAT_RECORD_HEAD.getItemType(), R.layout.item_search_chat_record_head);
        addItemType(ContactSearchHistoryMultiItemEnum.TYPE_SEARCH_CHAT_RECORD.getItemType(), R.layout.item_search_chat_record);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MultiItemEntity entity) {
        int itemType = entity.getItemType();
        // The friends head and chat-record head types match no branch, so those rows show their
        // layouts unchanged.
        if (itemType == ContactSearchHistoryMultiItemEnum.TYPE_HISTORY_HEAD.getItemType()) {
            baseViewHolder.getView(R.id.text_view_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearHistory();
                }
            });
        } else if (itemType == ContactSearchHistoryMultiItemEnum.TYPE_HISTORY.getItemType()) {
            // The cast relies on every TYPE_HISTORY item being a
            // ContactSearchHistoryMultiItemEntity. The same name is both shown in the row and
            // passed to onHistoryClick.
            final ContactSearchHistoryMultiItemEntity historyEntity = (ContactSearchHistoryMultiItemEntity) entity;
            baseViewHolder.setText(R.id.text_view_history, historyEntity.getName());
            baseViewHolder.getView(R.id.item_search_history).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHistoryClick(historyEntity.getName());
                }
            });
        } else if (itemType == ContactSearchHistoryMultiItemEnum.TYPE_FRIENDS.getItemType()) {
            final ContactSearchFriendsMultiItemEntity friendsEntity = (ContactSearchFriendsMultiItemEntity) entity;
            new SearchContactViewHolder(baseViewHolder.itemView) {
                @Override
                public void onItemClick(String keyword) {
                    // The qualified this is needed here. An unqualified onItemClick inside the
                    // anonymous holder would call the holder's own method and recurse.
                    ContactSearchHistoryAdapter.this.onItemClick(keyword);
                }
            }.bindData(friendsEntity);
        } else if (itemType == ContactSearchHistoryMultiItemEnum.TYPE_SEARCH_CHAT_RECORD.getItemType()) {
            final ContactSearchChatRecordMultiItemEntity chatRecordEntity = (ContactSearchChatRecordMultiItemEntity) entity;
            new SearchChatRecordViewHolder(baseViewHolder.itemView) {
                @Override
                public void onItemClick(String keyword) {
                    ContactSearchHistoryAdapter.this.onItemClick(keyword);
                }
            }.bindData(chatRecordEntity);
        }
    }

    /**
     * Despite the parameter name, this receives whatever keyword the contact and chat-record
     * holders pass up.
     */
    public abstract void onItemClick(String accountId);

    public abstract void onHistoryClick(String keywords);

    public abstract void clearHistory();
}
