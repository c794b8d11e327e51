/*
 * A LinearLayout that lists SpinnerEntity items in a vertical RecyclerView and marks the last
 * clicked item in the theme color with a tick. Each show call builds a new adapter over the given
 * list. The adapter reads and writes the outer field lastOnClickItem, and on a click it calls the
 * abstract onItemClick, so each subclass decides what a selection does. A click stores the new
 * selection but does not rebind the rows, so the new highlight appears the next time rows are
 * bound, for example after the next show call.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.util.IconTextView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.SpinnerEntity;

import java.util.List;

/**
 * 自定义内容排序视图
 */
public abstract class ContentSortView extends LinearLayout {

    //Context
    private Context mContext;

    //布局控件
    private RecyclerView mRecyclerView;

    //上一次展开下拉列表点击过的 Item
    public SpinnerEntity lastOnClickItem = null;

    /**
     * 构造函数
     *
     * @param context
     */
    public ContentSortView(Context context) {
        super(context);
        // Stored before initView runs, because initView inflates through mContext.
        this.mContext = context;
        //初始化视图
        initView();
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public ContentSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before initView for the same reason as in the one-argument constructor.
        this.mContext = context;
        //初始化视图
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //绑定布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_content_sort, this);
        //初始化布局参数
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list_action);
        // A vertical linear manager stacks the entries one per row, like a dropdown list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 显示视图
     */
    public void show(List<SpinnerEntity> list) {
        // A fresh adapter replaces any earlier list on each call. lastOnClickItem is kept across
        // calls, so an item equal to the earlier selection is highlighted again.
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(mContext, list);
        mRecyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * 利用继承和抽象方法实现接口中的方法
     *
     * @param item
     */
    public abstract void onItemClick(SpinnerEntity item);

    /**
     * RecyclerViewAdapter类
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Held by reference and may be null, which getItemCount treats as an empty list.
         */
        private List<SpinnerEntity> list;
        private LayoutInflater layoutInflater;

        private RecyclerViewAdapter(Context context, List<SpinnerEntity> list) {
            this.list = list;
            this.layoutInflater = LayoutInflater.from(context);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params and leaves attaching to the RecyclerView.
            return new ItemViewHolder(layoutInflater.inflate(R.layout.item_spinner_view_popup_window, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            final SpinnerEntity bean = list.get(position);

            // Both branches set the color and the tick because holders are recycled. Without the
            // else branch, a reused row would keep the highlight of the item it showed before.
            // While lastOnClickItem is null, no row matches.
            if (bean.equals(lastOnClickItem)) {
                //恢复上次点击
                itemViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_theme));
                itemViewHolder.iconTextViewTick.setVisibility(VISIBLE);
            } else {
                itemViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                itemViewHolder.iconTextViewTick.setVisibility(INVISIBLE); //invisible不可见，但是还占用空间，gone不可见，并且不占用空间
            }

            itemViewHolder.title.setText(bean.getName());

            // The listener is set again on every bind so it captures this row's current bean and
            // not the item a recycled holder showed earlier.
            itemViewHolder.item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //记录上一次点击项
                    lastOnClickItem = bean;
                    //回调
                    onItemClick(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Before a list is given, or when it is null, the list shows no rows and is not
            // dereferenced.
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        /**
         * ItemViewHolder类
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {

            private View item;
            private TextView title;
            private IconTextView iconTextViewTick;

            /**
             * 构造函数
             *
             * @param view
             */
            public ItemViewHolder(View view) {
                super(view);
                // Views are looked up once per holder and reused on each bind.
                item = view.findViewById(R.id.item);
                title = (TextView) view.findViewById(R.id.text_item_actionsheet);
                iconTextViewTick = (IconTextView) view.findViewById(R.id.icon_text_view_tick);
            }
        }
    }
}
