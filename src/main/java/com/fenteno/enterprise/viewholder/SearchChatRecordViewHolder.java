/*
 * Binds one chat-record search result, showing the contact's avatar and name, a match summary or
 * highlighted matched text, the match time and any appointment text. A click either opens a list
 * of all matching records or jumps into the chat at the single matched message. Afterwards it
 * always calls the abstract onItemClick with the search keyword, which each subclass must supply.
 */
package com.fenteno.enterprise.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.ChatRecordActivity;
import com.fenteno.enterprise.entity.ContactSearchChatRecordMultiItemEntity;
import com.fenteno.enterprise.im.IMChatHandle;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.fenteno.enterprise.im.uikit.business.contact.core.model.IContact;
import com.fenteno.enterprise.im.uikit.common.ui.imageview.HeadImageView;
import com.fenteno.enterprise.im.uikit.common.util.sys.TimeUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HighLightKeyWordUtil;

public abstract class SearchChatRecordViewHolder extends BaseViewHolder {

    public SearchChatRecordViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(final ContactSearchChatRecordMultiItemEntity entity) {
        final IContact contact = entity.getContact();
        final MsgIndexRecord record = entity.getRecord();

        HeadImageView imgHead = itemView.findViewById(R.id.img_head);
        TextView tvName = itemView.findViewById(R.id.tv_nickname);
        TextView tvDes = itemView.findViewById(R.id.tv_des);
        TextView tvTime = itemView.findViewById(R.id.tv_date_time);

        imgHead.loadBuddyAvatar(contact.getContactId());

        tvName.setText(contact.getDisplayName());

        // When several messages match, a count summary is shown, e.g. a count of 3 gives
        // "共有3条相关信息". A single match instead shows its text with the keyword highlighted in the
        // theme color.
        if (record.getCount() > 1) {
            tvDes.setText(String.format("共有%d条相关信息", record.getCount()));
        } else {
            CharSequence content = HighLightKeyWordUtil.getHighLightText(record.getText(), entity.getKeyWord(), itemView.getResources().getColor(R.color.color_theme));

            tvDes.setText(content);
        }

        tvTime.setText(TimeUtil.getTimeShowString(record.getTime(), true));

        TextView textViewAppointment = itemView.findViewById(R.id.text_view_appointment);

        // With no job data the appointment is cleared, so a recycled row does not keep another
        // contact's text.
        if (entity.getCurrentLinkUpJobEntity() == null) {
            textViewAppointment.setText("");
        } else {
            textViewAppointment.setText(AppUtil.getTextNoNull(entity.getCurrentLinkUpJobEntity().getAppointment()));
        }

        itemView.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For several matches, the record's query and session id open ChatRecordActivity.
                // For a single match, the chat opens with the matched message passed as the last
                // argument.
                if (entity.getRecord().getCount() > 1) {
                    ChatRecordActivity.start(itemView.getContext(), entity.getRecord().getQuery(), entity.getRecord().getSessionId());
                } else {
                    IMMessage message = entity.getRecord().getMessage();

                    new IMChatHandle(itemView.getContext()) {
                        @Override
                        public void onStartIMSucceed() {

                        }
                    }.openChat(entity.getContact().getContactId(), NimUIKit.getAccount(), true, null, null, message);
                }

                // Runs after either branch, so the subclass sees every click along with the
                // keyword.
                onItemClick(entity.getKeyWord());
            }
        });
    }

    public abstract void onItemClick(String keyWord);
}
