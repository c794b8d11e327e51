/*
 * Binds one contact search result, showing the avatar and the contact's title name with the search
 * keyword highlighted regardless of case. A click opens the chat with that contact and then calls
 * the abstract onItemClick with the keyword, which subclasses must supply.
 */
package com.fenteno.enterprise.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.ContactSearchFriendsMultiItemEntity;
import com.fenteno.enterprise.im.IMChatHandle;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.fenteno.enterprise.im.uikit.business.uinfo.UserInfoHelper;
import com.fenteno.enterprise.im.uikit.common.ui.imageview.HeadImageView;
import com.fenteno.enterprise.util.HighLightKeyWordUtil;

public abstract class SearchContactViewHolder extends BaseViewHolder {

    public SearchContactViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(final ContactSearchFriendsMultiItemEntity entity) {
        final RecentContact recent = entity.getRecentContact();

        HeadImageView imgHead = itemView.findViewById(R.id.img_head);
        TextView tvName = itemView.findViewById(R.id.tv_nickname);

        imgHead.loadBuddyAvatar(recent.getContactId());

        // The highlighted name is built from the same title name the recent list shows, with
        // keyword matches colored in the theme color without regard to letter case.
        CharSequence content = HighLightKeyWordUtil.getHighLightTextIgnoreCase(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()), entity.getKeyWord(), itemView.getResources().getColor(R.color.color_theme));
        tvName.setText(content);

        itemView.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IMChatHandle(itemView.getContext()) {
                    @Override
                    public void onStartIMSucceed() {

                    }
                }.openChat(recent.getContactId(), NimUIKit.getAccount(), true, null, null, null);

                // Called after the chat is opened, so the subclass learns which keyword led to the
                // click.
                onItemClick(entity.getKeyWord());
            }
        });
    }

    public abstract void onItemClick(String keyWord);
}
