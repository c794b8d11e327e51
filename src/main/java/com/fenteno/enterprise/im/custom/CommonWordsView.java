/*
 * A panel that lists saved phrases vertically, loads them from the network when built, and loads
 * them again whenever it is shown while the list is empty. A settings button switches every row
 * into an editing mode in which its delete, edit and drag-handle controls appear. Rows can then be
 * reordered by dragging, and releasing a drag sends the new id order to the server. In normal
 * mode, tapping a row hides the panel and passes that entity to the registered listener. One list
 * instance is shared by the view, its adapter and the drag callback.
 */
package com.fenteno.enterprise.im.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.CommonWordsEntity;
import com.fenteno.enterprise.network.CommonWordsDeleteNetwork;
import com.fenteno.enterprise.network.CommonWordsListNetwork;
import com.fenteno.enterprise.network.CommonWordsResortNetwork;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.EditCommonWordsDialog;
import com.fenteno.enterprise.wrapperclass.ItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用语
 */
public class CommonWordsView extends LinearLayout implements View.OnClickListener {

    /**
     * This one instance is also the adapter's data and the drag callback's list, so loads refill
     * it in place with clear and addAll rather than replacing it, which would leave those
     * references stale.
     */
    private List<CommonWordsEntity> mList;
    private MultiItemQuickAdapter mAdapter;
    /**
     * Kept as a field so each row's sort handle can start a drag on its own view holder.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Shown on entering settings mode and hidden again on return.
     */
    private View mLayoutReturn;
    /**
     * Stays null until setCommonWordsListener is called; row taps select nothing while it is null.
     */
    private CommonWordsListener mCommonWordsListener;

    public CommonWordsView(Context context) {
        super(context);
        initView(context);
    }

    public CommonWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mList = new ArrayList<>();
        // Inflating with this view as the root attaches the layout's children here, so the
        // findViewById calls below depend on this step coming first.
        LayoutInflater.from(context).inflate(R.layout.layout_common_words, this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MultiItemQuickAdapter(R.layout.item_common_words, mList);
        recyclerView.setAdapter(mAdapter);

        // After a drag ends, the ids are joined in their current list order and sent; for example,
        // rows with ids 5, 2 and 9 send "5,2,9".
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(mAdapter, mList) {
            @Override
            public void onActionUp() {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < mList.size(); i++) {
                    CommonWordsEntity entity = mList.get(i);
                    if (i == 0) {
                        stringBuffer.append(entity.getId());
                    } else {
                        stringBuffer.append("," + entity.getId());
                    }
                }
                new CommonWordsResortNetwork().request(stringBuffer.toString());
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);

        mLayoutReturn = findViewById(R.id.layout_return);
        findViewById(R.id.text_view_cancel).setOnClickListener(this);
        findViewById(R.id.text_view_add).setOnClickListener(this);
        findViewById(R.id.text_view_setting).setOnClickListener(this);
        findViewById(R.id.text_view_return).setOnClickListener(this);
        mLayoutReturn.setOnClickListener(this);

        // First load; setVisibility retries later if this load leaves the list empty.
        loadCommonWordsList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_cancel:
                setVisibility(GONE);
                break;
            case R.id.text_view_add:
                // A size above 9 means ten or more entries already exist; at size 10 the toast
                // appears and no dialog opens.
                if (mList.size() > 9) {
                    ToastUtil.show(v.getContext(), "常用语只能添加10个");
                } else {
                    // Passes null rather than an entity, unlike the edit icon, which passes its
                    // row's item.
                    showEditCommonWordsDialog(v.getContext(), null);
                }
                break;
            case R.id.text_view_setting:
                mLayoutReturn.setVisibility(VISIBLE);
                setSwipeEnable(true);
                break;
            case R.id.text_view_return:
                mLayoutReturn.setVisibility(GONE);
                setSwipeEnable(false);
                break;
            default:
                break;
        }
    }

    /**
     * The mode is stored on each entity because convert reads it when a row binds, so the full
     * refresh is needed for every visible row to rebind with the new flag.
     */
    private void setSwipeEnable(boolean swipeEnable) {
        for (CommonWordsEntity entity : mList) {
            entity.setSwipeEnable(swipeEnable);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showEditCommonWordsDialog(Context context, CommonWordsEntity entity) {
        new EditCommonWordsDialog() {
            @Override
            public void onCommonWordsAddSuccess(List<CommonWordsEntity> list) {
                // Replaces the whole list with the list the dialog returns, in place, to keep the
                // shared reference.
                if (mAdapter != null) {
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCommonWordsEditSuccess(CommonWordsEntity entity) {
                // Leaves mList unchanged and only redraws, so a row shows the edit only if the
                // entity held in mList carries it.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }.showDialog(context, entity);
    }

    public void setCommonWordsListener(CommonWordsListener commonWordsListener) {
        mCommonWordsListener = commonWordsListener;
    }

    private void loadCommonWordsList() {
        new CommonWordsListNetwork() {
            @Override
            public void onOK(List<CommonWordsEntity> list) {
                if (mAdapter != null) {
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        }.request();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The cancel button and a row tap also come through here with GONE, which never triggers a
        // load.
        if (visibility == VISIBLE && mList.size() == 0) {
            loadCommonWordsList();
        }
    }

    /**
     * The adapter keeps its own reference to the shared list so a row's delete can remove the
     * entity directly.
     */
    private class MultiItemQuickAdapter extends BaseQuickAdapter<CommonWordsEntity, BaseViewHolder> {

        private List<CommonWordsEntity> list;

        public MultiItemQuickAdapter(int layoutResId, List<CommonWordsEntity> data) {
            super(layoutResId, data);
            list = data;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CommonWordsEntity item) {
            helper.setText(R.id.text_view_words, item.getWords());

            final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_menu_layout);
            // Read once at bind time and captured by the listeners below, so a mode change only
            // reaches a row after notifyDataSetChanged rebinds it.
            final boolean swipeEnable = item.isSwipeEnable();
            swipeMenuLayout.setSwipeEnable(swipeEnable);
            final View viewDelete = helper.getView(R.id.icon_text_view_delete);
            viewDelete.setVisibility(swipeEnable ? VISIBLE : GONE);
            final View viewEdit = helper.getView(R.id.icon_text_view_edit);
            viewEdit.setVisibility(swipeEnable ? VISIBLE : GONE);
            final View viewSort = helper.getView(R.id.icon_text_view_sort);
            viewSort.setVisibility(swipeEnable ? VISIBLE : GONE);

            helper.getView(R.id.item).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap selects only in normal mode, and the panel is hidden before the
                    // listener receives the item.
                    if (mCommonWordsListener != null && !swipeEnable) {
                        setVisibility(GONE);
                        mCommonWordsListener.onItemClick(item);
                    }
                }
            });

            viewDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete icon only opens the swipe menu; the actual removal sits on
                    // text_view_delete.
                    swipeMenuLayout.smoothExpand();
                }
            });

            helper.getView(R.id.text_view_delete).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request is sent and the item is removed locally at once, without
                    // waiting for the result or reloading.
                    new CommonWordsDeleteNetwork().request(item.getId());
                    list.remove(item);
                    notifyDataSetChanged();
                }
            });

            viewEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditCommonWordsDialog(v.getContext(), item);
                }
            });

            viewSort.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // When the swipe menu is open, a press closes it instead of starting a
                        // drag; returning true consumes every event on the handle.
                        if (swipeMenuLayout.getScrollX() > 0) {
                            swipeMenuLayout.smoothClose();
                        } else {
                            itemTouchHelper.startDrag(helper);
                        }
                    }
                    return true;
                }
            });

            // Hides the divider under the last row; with 3 items, position 2 hides it, and the
            // full refresh after a delete rebinds the new last row.
            if (helper.getAdapterPosition() == list.size() - 1) {
                helper.getView(R.id.line).setVisibility(INVISIBLE);
            } else {
                helper.getView(R.id.line).setVisibility(VISIBLE);
            }
        }

    }
}
