/*
 * Shows feedback types as tappable labels and keeps the tapped one selected. The selected label
 * gets the theme colour and outline, and the rest are grey. A tap updates the select flags in the
 * adapter's own data list and rebinds every row, so each label's styling comes from its entity's
 * flag rather than from any view state.
 */
package com.fenteno.enterprise.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.FeedBackTypesEntity;

import java.util.List;

public class FeedBackTypesAdapter extends BaseQuickAdapter<FeedBackTypesEntity, BaseViewHolder> {

    private Context mContext;

    public FeedBackTypesAdapter(int layoutResId, List<FeedBackTypesEntity> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FeedBackTypesEntity entity) {
        TextView textViewTitle = helper.getView(R.id.text_view_title);
        textViewTitle.setText(entity.getType_name());
        if (entity.isSelect()) {
            textViewTitle.setTextColor(mContext.getResources().getColor(R.color.color_theme));
            textViewTitle.setBackgroundResource(R.drawable.btn_side_theme_3dp);
        } else {
            textViewTitle.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            textViewTitle.setBackgroundResource(R.drawable.btn_side_d2d2d2_3dp);
        }
        textViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelect(entity);
            }
        });
    }

    /**
     * Walks the whole list and sets the flag to true for each entry that equals the tapped one and
     * to false for all others. notifyDataSetChanged then redraws every label, not only the ones
     * that changed.
     */
    private void updateSelect(FeedBackTypesEntity feedBackTypesEntity) {
        List<FeedBackTypesEntity> feedBackTypesEntities = this.getData();
        for (FeedBackTypesEntity entity : feedBackTypesEntities) {
            if (feedBackTypesEntity.equals(entity)) {
                entity.setSelect(true);
            } else {
                entity.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
