/*
 * Reorders a RecyclerView by drag. Only drag movement is enabled, and entries in the shared
 * backing list are swapped as the held item passes others, with the adapter told to animate each
 * move. Long-press dragging is off, so drags must be started through ItemTouchHelper.startDrag.
 * When a drag ends the view's look is restored, the adapter is fully refreshed and the subclass is
 * notified through onActionUp.
 */
package com.fenteno.enterprise.wrapperclass;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private RecyclerView.Adapter mAdapter;
    /**
     * The same list the adapter renders; onMove mutates it in place, so it must be the adapter's
     * data source for positions to stay in step.
     */
    private List mListData;

    public ItemTouchHelperCallback(RecyclerView.Adapter adapter, List listData) {
        mAdapter = adapter;
        mListData = listData;
    }

    //是否处理滑动事件 以及拖拽和滑动的方向 如果是列表类型的RecyclerView的只存在UP和DOWN，如果是网格类RecyclerView则还应该多有LEFT和RIGHT
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        final int dragFlags;
        // Grids allow dragging in all four directions, while linear lists allow only up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are zero, so swiping never dismisses an item and onSwiped can stay empty.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }

    //当两个Item位置互换的时候被回调
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

        // Adjacent swaps shift every item in between by one. For example, moving 1 to 4 in
        // [a,b,c,d,e] swaps (1,2),(2,3),(3,4) and gives [a,c,d,e,b].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mListData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mListData, i, i - 1);
            }
        }

        mAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    //当Item被拖拽的时候被回调
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            holder.itemView.setPressed(true);
            holder.itemView.setAlpha(0.8f);
        }
        super.onSelectedChanged(holder, actionState);
    }

    //当用户操作完成时，恢复颜色
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);
        holder.itemView.setPressed(false);
        holder.itemView.setAlpha(1.0f);

        try {
            // A full refresh rebinds every row against the reordered list; any exception from it
            // is ignored so onActionUp still runs.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        onActionUp();
    }

    /**
     * 是否允许长按拖拽功能
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * 是否允许是否滑动功能
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public abstract void onActionUp();

}
