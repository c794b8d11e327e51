/*
 * Shows a full-screen popup with a grid of filter entities taken from the caller's list. Header
 * entries span a whole row of four columns, and horizontal items take one column each. Tapping an
 * item toggles its selection and keeps at most one selected per filter type. Every flip is
 * recorded in mSelectionMultiItemEntityList, so a dismissal without confirming flips those
 * entities back. Reset and confirm clear that record before dismissing, which makes their changes
 * stick, and then pass the same list to confirmOnClick.
 */
package com.fenteno.enterprise.view.spinner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.TalentPoolFilterMultiItemEntity;
import com.fenteno.enterprise.enums.JobFilterMultiItemEnum;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.view.SuperPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply confirmOnClick, called after reset or confirm, and onPopupWindowDismiss,
 * called on every dismissal.
 */
public abstract class GroupSpinnerViewPopupWindow {

    private int colorNormal;

    private SuperPopupWindow mPopupWindow;

    private Activity mActivity;

    public RecyclerView mRecyclerView;

    /**
     * 缓存已修改的数据
     */
    private List<TalentPoolFilterMultiItemEntity> mSelectionMultiItemEntityList = new ArrayList<>();

    /**
     * 显示排序列表
     * @param activity
     * @param parent 父控件
     * @param list 要显示的列表
     */
    public void showPopupWindow(Activity activity, View parent, final List<TalentPoolFilterMultiItemEntity> list , int colorNormal) {

        // Drops any change record left from an earlier showing, so a later revert only undoes taps
        // made in this one.
        mSelectionMultiItemEntityList.clear();

        mActivity = activity;

        this.colorNormal = colorNormal;

        View view = activity.getLayoutInflater().inflate(R.layout.layout_group_spinner_view_popup_window, null);

        mRecyclerView = view.findViewById(R.id.list_action);

        // A tap that reaches the root container closes the popup and undoes unconfirmed taps.
        view.findViewById(R.id.layout_spinner_view_popup_window).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissPopupWindow();
            }
        });

        //重置
        view.findViewById(R.id.text_view_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deselects every entity in the list, header entries included.
                for (TalentPoolFilterMultiItemEntity entity : list) {
                    entity.setSelection(false);
                }

                // Must come before dismissPopupWindow; otherwise the revert would flip recorded
                // entities back into a selected state after the reset.
                mSelectionMultiItemEntityList.clear();

                dismissPopupWindow();

                confirmOnClick(list);
            }
        });

        //确定
        view.findViewById(R.id.text_view_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the record first is what keeps the current selections, since
                // dismissPopupWindow flips back whatever is still recorded.
                mSelectionMultiItemEntityList.clear();

                dismissPopupWindow();

                confirmOnClick(list);
            }
        });

        //初始化适配器
        PopupWindowAdapter popupWindowAdapter = new PopupWindowAdapter(activity, list);

        //每行列数
        int spanCount = 4;
        // Horizontal items take 1 of the 4 columns, and headers or any other type take all 4. For
        // example, a header followed by five horizontal items fills three rows: the header, four
        // items, then one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if(popupWindowAdapter.getItemViewType(position) == JobFilterMultiItemEnum.TYPE_ITEM_HORIZONTAL.getItemType()){
                    return 1;
                }else{
                    //占满一行
                    return spanCount;
                }
            }
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);

        // 8dp is converted to pixels and used by the decoration as each item's right and top gap.
        int space = DisplayUtils.dp2px(activity, 8.0F);

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space));

        mRecyclerView.setAdapter(popupWindowAdapter);

        //计算内容顶部的留白距离
        int topLocation = AppUtil.getTopLocation(activity, parent);

        // Top padding from AppUtil.getTopLocation places the grid that far below the top of the
        // full-screen root.
        view.findViewById(R.id.layout_spinner_view_popup_window).setPadding(0, topLocation, 0, 0);

        mPopupWindow = new SuperPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A BitmapDrawable with no bitmap gives the window a background that draws nothing.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // This runs on any dismissal, including outside touches. If dismissPopupWindow itself
        // started the dismissal, the record is already empty and the window is no longer showing,
        // so the second call does nothing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                onPopupWindowDismiss();

                dismissPopupWindow();
            }

        });


        /** 按菜单键时关闭弹框 */
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first ACTION_DOWN of the menu key closes the popup, and it is consumed.
                // Other keys return false and are handled elsewhere.
                if (keyCode == KeyEvent.KEYCODE_MENU
                        && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    dismissPopupWindow();

                    return true;
                }

                return false;
            }
        });

        // Attached to the decor view with TOP gravity, and with MATCH_PARENT size it covers the
        // whole window.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * 恢复到未保存的状态
     */
    private void dismissPopupWindow(){
        // Each recorded entity is one net flip from its state at the last clear, so flipping it
        // restores that state. For example, tapping A on and then off adds A and then removes it,
        // so nothing is flipped here.
        if (null != mSelectionMultiItemEntityList) {
            for(TalentPoolFilterMultiItemEntity entity : mSelectionMultiItemEntityList){
                entity.setSelection(!entity.isSelection());
            }
            mSelectionMultiItemEntityList.clear();
        }
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * PopupWindow点击确定
     */
    public abstract void confirmOnClick(List<TalentPoolFilterMultiItemEntity> list);

    /**
     * PopupWindow消失回调
     */
    public abstract void onPopupWindowDismiss();

    /**
     * 列表适配器
     */
    private class PopupWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * Holds the caller's list itself, so selection toggles change the caller's entities
         * directly.
         */
        private List<TalentPoolFilterMultiItemEntity> list;
        private LayoutInflater layoutInflater;

        /**
         *
         * @param context 上下文
         * @param list 要展示的列表
         */
        private PopupWindowAdapter(Context context, List<TalentPoolFilterMultiItemEntity> list) {
            this.list = list;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).getItemType();
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types other than head and horizontal get the vertical layout but still use
            // ItemViewHolder, so they bind and toggle like items.
            if(viewType == JobFilterMultiItemEnum.TYPE_HEAD.getItemType()){
                return new HeadViewHolder(layoutInflater.inflate(R.layout.item_head_group_spinner_view, parent, false));
            }else if(viewType == JobFilterMultiItemEnum.TYPE_ITEM_HORIZONTAL.getItemType()){
                return new ItemViewHolder(layoutInflater.inflate(R.layout.item_item_group_spinner_view, parent, false));
            }else{
                return new ItemViewHolder(layoutInflater.inflate(R.layout.item_vertical_spinner_view, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

            if(holder instanceof HeadViewHolder){
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;

                TalentPoolFilterMultiItemEntity talentPoolFilterMultiItemEntity = list.get(i);

                // The multi-selection label of a header is always shown.
                headViewHolder.multiSelection.setVisibility(View.VISIBLE);
                headViewHolder.name.setText(talentPoolFilterMultiItemEntity.getName());

            }else if(holder instanceof ItemViewHolder){

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                final TalentPoolFilterMultiItemEntity bean = list.get(i);

                //判断是否被选中
                if(bean.isSelection()){
                    // Selected items use white text on the theme color; unselected items use
                    // colorNormal on white.
                    itemViewHolder.name.setTextColor(mActivity.getResources().getColor(R.color.color_white));
                    itemViewHolder.name.setBackgroundResource(R.color.color_theme);
                }else{
                    itemViewHolder.name.setTextColor(colorNormal);
                    itemViewHolder.name.setBackgroundResource(R.color.color_white);
                }

                itemViewHolder.name.setText(bean.getName());
                itemViewHolder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting a new item first deselects and records every selected entity
                        // of the same filterType. For example, with A selected and B unselected in
                        // type X, tapping B ends with A off, B on and both recorded. Tapping a
                        // selected item skips this step, so a type can end up with nothing
                        // selected. filterType must be non-null, or equals throws.
                        if(!bean.isSelection()){//没选中

                            String filterType = bean.getFilterType();

                            //反选
                            for(TalentPoolFilterMultiItemEntity allFilterMultiItemEntity : list){
                                if(filterType.equals(allFilterMultiItemEntity.getFilterType())){
                                    if(allFilterMultiItemEntity.isSelection()){
                                        allFilterMultiItemEntity.setSelection(false);
                                        //缓存已经修改的数据
                                        cacheChangeBean(allFilterMultiItemEntity);
                                    }
                                }
                            }
                        }

                        bean.setSelection(!bean.isSelection());

                        //添加上已经改变的数据
                        cacheChangeBean(bean);

                        // Rebinds every row, because deselecting others of the same type can
                        // change rows other than the tapped one.
                        notifyDataSetChanged();
                    }
                });

            }
        }

        /**
         * 缓存
         * @param bean
         */
        private void cacheChangeBean(TalentPoolFilterMultiItemEntity bean){
            // Toggles membership: an entity already recorded, matched by equals, is removed
            // because a second flip cancels the first, and any other entity is added. The break
            // right after remove ends the loop before the iterator is used again.
            boolean isCache = false;
            for(TalentPoolFilterMultiItemEntity entity : mSelectionMultiItemEntityList){
                //移除
                if(entity.equals(bean)){
                    isCache = true;
                    mSelectionMultiItemEntityList.remove(entity);
                    break;
                }
            }

            if(!isCache){//添加
                mSelectionMultiItemEntityList.add(bean);
            }
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder{
            private TextView name;
            public ItemViewHolder(View itemView) {
                super(itemView);

                name = itemView.findViewById(R.id.text_item_name);
            }
        }

        private class HeadViewHolder extends RecyclerView.ViewHolder{
            private TextView name;
            private TextView multiSelection;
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
            this.space=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {


            // Only right and top gaps are added; left and bottom stay zero.
            outRect.right  = space;
            outRect.top = space;
        }
    }
}
