/*
 * Text holder for tip messages, which the factory chooses for every tip-type message: it is built
 * with the base flags false and true, shows grey text with no background, hides the read receipt,
 * and consumes long presses without acting on them.
 */
package com.fenteno.enterprise.im.uikit.business.session.viewholder;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 提示消息：居中的灰色文字，没有头像和气泡
 */
public class MsgViewHolderTip extends MsgViewHolderText {

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter, false, true);
    }

    @Override
    protected void layoutDirection() {
        bodyTextView.setBackgroundResource(0);
        bodyTextView.setTextColor(context.getResources().getColor(R.color.color_999999));
    }

    @Override
    protected void setReadReceipt() {
        readReceiptTextView.setVisibility(android.view.View.GONE);
    }

    @Override
    protected boolean onItemLongClick() {
        // Returns true without doing anything, reporting the long press as handled.
        return true;
    }
}
