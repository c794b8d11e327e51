/*
 * Renders a custom news entry as a list row in which every row shows the same fixed label.
 */
package com.fenteno.enterprise.im;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.im.uikit.business.recent.CustomNewsEntity;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

public class CustomNewsViewHolder extends
        RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, CustomNewsEntity> {

    public CustomNewsViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, CustomNewsEntity data, int position, boolean isScrolling) {
        // The label is a constant string, so the data, position and scrolling flag never change
        // what the row shows.
        holder.setText(R.id.text_view_name, "这是一个自定义item");
    }
}
