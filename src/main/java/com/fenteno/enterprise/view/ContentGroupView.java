/*
 * Shows a grid of filter options grouped under headers, lets the user toggle them, and hands the
 * list to the subclass through onClickOk on reset or confirm. show builds a fresh adapter over the
 * caller's list, and every click changes that list in place. Each toggle is recorded in
 * mSelectionMultiItemEntityList, so cleanNoChangeData can flip those entries back when the view is
 * hidden without confirming. Reset and confirm both empty that record and drop an unselected
 * custom age entry before passing the list on.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.TalentPoolFilterMultiItemEntity;
import com.fenteno.enterprise.enums.JobFilterMultiItemEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ContentGroupView extends LinearLayout {
    private RecyclerView mRecyclerView;
    private PopupWindowAdapter popupWindowAdapter;
    private Context mContext;
    /**
     * Change log of entities toggled since the last show, reset or confirm; an entity appears at
     * most once, because cacheChangeBean removes it on a second toggle.
     */
    private List<TalentPoolFilterMultiItemEntity> mSelectionMultiItemEntityList = new ArrayList<>();

    public ContentGroupView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ContentGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Inflates into this view itself, so list_action and the reset and confirm buttons are found
     * by findViewById on this.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_content_group, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_action);
    }

    /**
     * Must be called before any interaction; the click listeners capture list, so later clicks act
     * on the list passed to the most recent call.
     */
    public void show(List<TalentPoolFilterMultiItemEntity> list) {
        mSelectionMultiItemEntityList.clear();
        popupWindowAdapter = new PopupWindowAdapter(mContext, list);
        // Four columns: horizontal items take one span each, so four sit in a row, while headers
        // and vertical items take all four and fill the row alone.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (popupWindowAdapter.getItemViewType(position) == JobFilterMultiItemEnum.TYPE_ITEM_HORIZONTAL.getItemType()) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        // show can run many times on the same RecyclerView; adding the decoration only once keeps
        // the 8dp spacing from stacking.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            int space = DisplayUtils.dp2px(mContext, 8f);
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(space));
        }

        mRecyclerView.setAdapter(popupWindowAdapter);

        findViewById(R.id.text_view_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset selects only entries named exactly "不限" and deselects the rest, so a
                // filter type without such an entry ends with nothing selected.
                mSelectionMultiItemEntityList.clear();
                for (TalentPoolFilterMultiItemEntity entity : list) {
                    if ("不限".equals(entity.getName())) {
                        entity.setSelection(true);
                    } else {
                        entity.setSelection(false);
                    }
                }
                removeCustomAge(list);// 删掉自定义年龄
                onClickOk(list);
            }
        });
        findViewById(R.id.text_view_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the log before cleanNoChangeData leaves that loop nothing to flip, so
                // the user's toggles stay in the list passed to onClickOk.
                mSelectionMultiItemEntityList.clear();
                removeCustomAge(list);
                cleanNoChangeData();
                onClickOk(list);
            }
        });
    }

    /**
     * Undoes the toggles recorded since the log was last cleared by flipping each logged entity
     * once; the log itself is kept.
     */
    public void cleanNoChangeData() {
        if (null != mSelectionMultiItemEntityList) {
            for (TalentPoolFilterMultiItemEntity itemMultiEntity : mSelectionMultiItemEntityList) {
                itemMultiEntity.setSelection(!itemMultiEntity.isSelection());
            }
        }
    }

    private class PopupWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater layoutInflater;
        private List<TalentPoolFilterMultiItemEntity> list;

        private PopupWindowAdapter(Context context, List<TalentPoolFilterMultiItemEntity> list) {
            this.list = list;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Headers get their own holder; horizontal items and any other type share
            // ItemViewHolder and differ only in the inflated layout.
            if (viewType == JobFilterMultiItemEnum.TYPE_HEAD.getItemType()) {
                return new HeadViewHolder(layoutInflater.inflate(R.layout.item_head_group_spinner_view, viewGroup, false));
            } else if (viewType == JobFilterMultiItemEnum.TYPE_ITEM_HORIZONTAL.getItemType()) {
                return new ItemViewHolder(layoutInflater.inflate(R.layout.item_item_group_spinner_view, viewGroup, false));
            } else {
                return new ItemViewHolder(layoutInflater.inflate(R.layout.item_vertical_spinner_view, viewGroup, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof HeadViewHolder) {
                HeadViewHolder headViewHolder = (HeadViewHolder) viewHolder;
                TalentPoolFilterMultiItemEntity itemBean = list.get(position);
                headViewHolder.multiSelection.setVisibility(View.VISIBLE);
                headViewHolder.name.setText(itemBean.getName());
            } else if (viewHolder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                final TalentPoolFilterMultiItemEntity itemBean = list.get(position);
                // Selected items are drawn white on the theme colour, others dark on white; both
                // branches set text colour and background so a recycled holder never keeps the
                // previous row's look.
                if (itemBean.isSelection()) {
                    itemViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    itemViewHolder.name.setBackgroundResource(R.color.color_theme);
                } else {
                    itemViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    itemViewHolder.name.setBackgroundResource(R.color.color_white);
                }
                itemViewHolder.name.setText(itemBean.getName());

                itemViewHolder.name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting an unselected item first deselects every selected entry with
                        // the same filter type, making each type single-choice; e.g. choosing B
                        // while A of the same type is on logs A off, then B on. Clicking an
                        // already selected item only deselects it.
                        if (!itemBean.isSelection()) {
                            String filterType = itemBean.getFilterType();
                            for (TalentPoolFilterMultiItemEntity entity : list) {
                                if (filterType.equals(entity.getFilterType())) {
                                    if (entity.isSelection()) {
                                        entity.setSelection(false);
                                        cacheChangeBean(entity);
                                    }
                                }
                            }
                        }
                        itemBean.setSelection(!itemBean.isSelection());
                        cacheChangeBean(itemBean);
                        // A full refresh is needed because the click can change rows other than
                        // this one.
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Toggles membership: a second change to the same entity cancels the first, so the log
         * holds only entities whose state now differs. Returning right after remove stops the
         * for-each before it continues over the modified list.
         */
        private void cacheChangeBean(TalentPoolFilterMultiItemEntity itemBean) {
            for (TalentPoolFilterMultiItemEntity entity : mSelectionMultiItemEntityList) {
                if (entity.equals(itemBean)) {
                    mSelectionMultiItemEntityList.remove(entity);
                    return;
                }
            }
            mSelectionMultiItemEntityList.add(itemBean);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the entity's own item type, which also drives getSpanSize in show.
            return list.get(position).getItemType();
        }

        @Override
        public int getItemCount() {
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView name;

            public ItemViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.text_item_name);
            }
        }

        private class HeadViewHolder extends RecyclerView.ViewHolder {
            private TextView name, multiSelection;

            public HeadViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.text_view_multi_name);
                multiSelection = itemView.findViewById(R.id.text_view_multi_selection);
            }
        }
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only right and top are padded, giving each cell an 8dp gap to its right and above
            // it.
            outRect.right = space;
            outRect.top = space;
        }
    }

    /**
     * Removes only the first unselected entry whose custom type is "custom_type_age"; the break
     * ends iteration right after iter.remove.
     */
    private void removeCustomAge(List<TalentPoolFilterMultiItemEntity> list) {
        Iterator<TalentPoolFilterMultiItemEntity> iter = list.iterator();
        while (iter.hasNext()) {
            TalentPoolFilterMultiItemEntity entity = iter.next();
            if ("custom_type_age".equals(entity.getCustomType()) && !entity.isSelection()) {
                iter.remove();
                break;
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the panel without reset or confirm reverts the logged toggles, so the shared list
        // returns to its state before those clicks.
        if (View.VISIBLE != visibility) {
            cleanNoChangeData();
        }
    }

    /**
     * Receives the same list instance the adapter shows, after reset or confirm has updated it.
     */
    public abstract void onClickOk(List<TalentPoolFilterMultiItemEntity> list);
}
