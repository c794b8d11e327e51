/*
 * Binds the message page header: two badge counters and four entry blocks that open the browse,
 * received-resume, interview and unsuitable-resume screens. bindData caps each badge at "99+" and
 * hides it with INVISIBLE when the count is zero or less. Each click acts only when
 * FastClick.isFastClick() returns false, so rapid repeat taps are dropped.
 */
package com.fenteno.enterprise.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalvarel.sdk.util.FastClick;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.BrowseMeActivity;
import com.fenteno.enterprise.activity.ReceivedResumeActivity;
import com.fenteno.enterprise.activity.ResumeManageActivity;
import com.fenteno.enterprise.entity.NewsHeadMultiItemEntity;
import com.fenteno.enterprise.enums.ResumeMultiItemEnum;
import com.fenteno.enterprise.util.UrlConstants;

/**
 * ================================================
 * 消息页头部类
 * ================================================
 */
public class NewsHeadViewHolder extends BaseViewHolder {
    public NewsHeadViewHolder(View view) {
        super(view);
    }

    public void bindData(final NewsHeadMultiItemEntity entity) {
        TextView deliveryView = (TextView) itemView.findViewById(R.id.text_view_number);
        // Delivery badge: 0 hides it, 42 shows "42" and 150 shows "99+". INVISIBLE rather than
        // GONE keeps the badge's space, so the header layout doesn't shift.
        if (entity.getDeliveryNewNumber() > 0) {
            if (entity.getDeliveryNewNumber() > 99) {
                deliveryView.setText("99+");
            } else {
                deliveryView.setText("" + entity.getDeliveryNewNumber());
            }
            deliveryView.setVisibility(View.VISIBLE);
        } else {
            deliveryView.setVisibility(View.INVISIBLE);
        }

        TextView browseView = (TextView) itemView.findViewById(R.id.text_view_browse);
        // The browse badge counts views and collections together, e.g. 60 browses plus 50
        // collections gives 110, shown as "99+".
        int browseNumber = entity.getBrowseNumber() + entity.getCollectionNumber();
        if (browseNumber > 0) {
            if (browseNumber > 99) {
                browseView.setText("99+");
            } else {
                browseView.setText("" + browseNumber);
            }
            browseView.setVisibility(View.VISIBLE);
        } else {
            browseView.setVisibility(View.INVISIBLE);
        }


        itemView.findViewById(R.id.layout_browse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClick.isFastClick()) {
                    // The collection count alone is handed to BrowseMeActivity, separate from the
                    // combined badge figure.
                    BrowseMeActivity.start(view.getContext(), entity.getCollectionNumber());
                }
            }
        });

        itemView.findViewById(R.id.layout_received_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClick.isFastClick()) {
                    view.getContext().startActivity(new Intent(view.getContext(), ReceivedResumeActivity.class));
                }
            }
        });

        itemView.findViewById(R.id.layout_interview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClick.isFastClick()) {
                    // Interview and unsuitable lists both open ResumeManageActivity with "0". They
                    // differ in title, item type from ResumeMultiItemEnum, list URL and the key
                    // passed last.
                    ResumeManageActivity.start(view.getContext(), "面试安排", "0", ResumeMultiItemEnum.TYPE_ITEM_INVITATION.getItemType(), UrlConstants.MEET_LISTS, "resumes");
                }
            }
        });

        itemView.findViewById(R.id.layout_improper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClick.isFastClick()) {
                    ResumeManageActivity.start(view.getContext(), "不合适", "0", ResumeMultiItemEnum.TYPE_REFUSE_RESUMES.getItemType(), UrlConstants.REFUSE_LIST, "refuse_resumes");
                }
            }
        });
    }
}
