/*
 * Shows a full-screen three-level picker over the activity. Level-1 entries come from the caller's
 * list; tapping one fills the level-2 list from its children and reveals a second panel, and
 * tapping a level-2 branch fills the level-3 list. Tapping a childless entry in level 2 or level 3
 * puts it in mMultiSelectionList, which the horizontal tab row shows and onOk receives when the
 * confirm button is pressed. Every select flip made while the popup is open is recorded in a
 * toggle cache, so that dismissPopupWindow can undo those flips when the popup is closed any other
 * way. The level lists and the selection list are shared by reference with their adapters, so they
 * are changed in place and then followed by notifyDataSetChanged.
 */
package com.fenteno.enterprise.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.TalentPoolClassEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class JobClassPopupWindow {

    /**
     * Full-screen focusable popup built in init; its dismiss listener sends each close through
     * dismissPopupWindow.
     */
    private SuperPopupWindow mPopupWindow;
    public  RecyclerView     mRecyclerView;
    private Activity         mActivity;
    /**
     * Second panel holding the level-2 and level-3 lists. It is hidden by show, by a tap on the
     * level-1 area and by a back press, and shown when a level-1 entry is tapped.
     */
    private LinearLayout     mLayoutPopupWindow2;
    private int              colorNormal;
    private int              colorPress;

    /**
     * Toggle cache of beans whose select flag flipped since the last show or confirm.
     * cacheChangeBean keeps it, so a bean recorded twice drops out again, and dismissPopupWindow
     * flips each remaining entry back.
     */
    private List<TalentPoolClassEntity> mJobClassEntityList = new ArrayList<>();
    private PopupWindowAdapter          mPopupWindowAdapter;
    private PopupWindowAdapter2         mPopupWindowAdapter2;
    private PopupWindowAdapter2         mPopupWindowAdapter3;
    /**
     * Replaced in init by the caller's list, so it is the same list object the caller holds.
     */
    public  List<TalentPoolClassEntity> mList1              = new ArrayList<>();
    /**
     * The adapters keep these exact list objects, so they must be cleared and refilled, never
     * reassigned.
     */
    public  List<TalentPoolClassEntity> mList2              = new ArrayList<>();
    public  List<TalentPoolClassEntity> mList3              = new ArrayList<>();
    private SelectTabAdapter            mSelectTabAdapter;
    /**
     * Chosen entries shown as tabs and handed to onOk; seeded in the constructor from level-3
     * beans already marked selected.
     */
    public  List<TalentPoolClassEntity> mMultiSelectionList = new ArrayList<>();

    public JobClassPopupWindow(Activity activity, List<TalentPoolClassEntity> list1, int colorNormal, int colorPress) {
        init(activity, list1, colorNormal, colorPress);
    }

    /**
     * Precondition: list1 must not be null, because initMultiSelectionList reads its size.
     */
    private void init(Activity activity, List<TalentPoolClassEntity> list1, int colorNormal, int colorPress) {
        this.mActivity = activity;
        this.mList1 = list1;
        this.colorNormal = colorNormal;
        this.colorPress = colorPress;
        View view = activity.getLayoutInflater().inflate(R.layout.layout_multi_selection_popup_window, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mLayoutPopupWindow2 = view.findViewById(R.id.layout_popup_window2);
        mLayoutPopupWindow2.setVisibility(View.INVISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Closes without confirming; the dismiss listener then undoes the cached flips.
        view.findViewById(R.id.dialog_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The cache is cleared first, so dismissPopupWindow keeps every flip made while open. onOk
        // then gets the mMultiSelectionList object itself.
        view.findViewById(R.id.dialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJobClassEntityList.clear();
                dismissPopupWindow();
                onOk(mMultiSelectionList);
            }
        });
        view.findViewById(R.id.layout_recycler_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutPopupWindow2.setVisibility(View.INVISIBLE);
            }
        });
        mPopupWindowAdapter = new PopupWindowAdapter(activity, list1);
        mRecyclerView.setAdapter(mPopupWindowAdapter);
        // Focusable popup sized to fill the window; focus is what lets the content view receive
        // the back key handled below.
        mPopupWindow = new SuperPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopupWindow();
            }
        });
        // The content view has to take focus for the key listener below to get key events.
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of a non-repeated back press counts, so each press acts once. If
                // the second panel is visible the press hides it; otherwise the popup closes.
                boolean isBack = (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) && event.getAction() == KeyEvent.ACTION_UP;
                if (isBack) {
                    if (mLayoutPopupWindow2.getVisibility() == View.VISIBLE) {
                        mLayoutPopupWindow2.setVisibility(View.INVISIBLE);
                        return true;
                    } else {
                        mPopupWindow.dismiss();
                        return true;
                    }
                }

                return false;
            }
        });

        RecyclerView recyclerViewSelectTab = view.findViewById(R.id.recycler_view_select_tab);
        LinearLayoutManager linearLayoutManagerSelectTab = new LinearLayoutManager(activity);
        linearLayoutManagerSelectTab.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSelectTab.setLayoutManager(linearLayoutManagerSelectTab);
        // This runs before mSelectTabAdapter and the level-2 and level-3 adapters are assigned,
        // and from inside the constructor. An onOk it triggers therefore sees those fields still
        // null and runs before any subclass constructor body.
        initMultiSelectionList();
        mSelectTabAdapter = new SelectTabAdapter(mActivity, mMultiSelectionList);
        recyclerViewSelectTab.setAdapter(mSelectTabAdapter);

        initTwoView(view);
    }

    /**
     * Walks exactly three levels and keeps only level-3 beans whose select flag is set; selected
     * beans at levels 1 or 2 are not collected. A null or empty child list is skipped at each
     * level, and onOk fires only when at least one bean was found.
     */
    private void initMultiSelectionList() {
        if (mList1.size() > 0) {
            for (TalentPoolClassEntity bean : mList1) {
                List<TalentPoolClassEntity> list2 = bean.getSonlist();
                if (list2 != null && list2.size() > 0) {
                    for (TalentPoolClassEntity bean2 : list2) {
                        List<TalentPoolClassEntity> list3 = bean2.getSonlist();
                        if (list3 != null && list3.size() > 0) {
                            for (TalentPoolClassEntity bean3 : list3) {
                                if (bean3.isSelect()) {
                                    mMultiSelectionList.add(bean3);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (mMultiSelectionList.size() > 0) {
            onOk(mMultiSelectionList);
        }
    }

    /**
     * Both second-panel lists use PopupWindowAdapter2 bound to mList2 and mList3, which stay empty
     * until a level-1 tap calls changeData.
     */
    public void initTwoView(View view) {
        RecyclerView listAction = view.findViewById(R.id.list_action);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listAction.setLayoutManager(linearLayoutManager);

        mPopupWindowAdapter2 = new PopupWindowAdapter2(mActivity, mList2);
        listAction.setAdapter(mPopupWindowAdapter2);

        RecyclerView recyclerViewThree = view.findViewById(R.id.recycler_view_three);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewThree.setLayoutManager(linearLayoutManager2);

        mPopupWindowAdapter3 = new PopupWindowAdapter2(mActivity, mList3);
        recyclerViewThree.setAdapter(mPopupWindowAdapter3);
    }

    /**
     * Emptying the cache here limits a later rollback to flips made during this showing. The tab
     * row and the level-1 list are refreshed because their beans may have changed since the last
     * close.
     */
    public void show() {
        mJobClassEntityList.clear();
        mLayoutPopupWindow2.setVisibility(View.INVISIBLE);
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        mSelectTabAdapter.notifyDataSetChanged();
        mPopupWindowAdapter.notifyDataSetChanged();
    }

    /**
     * Undoes each cached toggle by flipping select back and dropping the bean from
     * mMultiSelectionList, or re-adding it when it is a leaf restored to selected, then clears
     * every highlight. The isShowing check stops the repeat call
     * that arrives from the dismiss listener.
     */
    public void dismissPopupWindow() {
        if (mJobClassEntityList != null) {
            for (TalentPoolClassEntity bean : mJobClassEntityList) {
                bean.setSelect(!bean.isSelect());
                mMultiSelectionList.remove(bean);
                if (bean.isSelect() && (bean.getSonlist() == null || bean.getSonlist().size() == 0)) {
                    mMultiSelectionList.add(bean);
                }
            }
        }
        // Highlights at all three levels are cleared on every call, whether or not the popup is
        // still showing.
        clearSelectView(mList1);
        clearSelectView(mList2);
        clearSelectView(mList3);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mLayoutPopupWindow2.setVisibility(View.INVISIBLE);
            mPopupWindow.dismiss();
        }
    }

    //开放此回调接口给用户，方便取出数据
    public abstract void onOk(List<TalentPoolClassEntity> list);

    /**
     * Level-1 rows, coloured by the highlight flag. A tap single-selects the entry, loads its
     * children into level 2 and reveals the second panel.
     */
    private class PopupWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<TalentPoolClassEntity> list;
        private LayoutInflater              layoutInflater;

        private PopupWindowAdapter(Context context, List<TalentPoolClassEntity> list) {
            this.list = list;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            holder = new ItemViewHolder(layoutInflater.inflate(R.layout.item_job_class_popup_window, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final TalentPoolClassEntity bean = list.get(position);
            if (bean.isSelectView()) {
                itemHolder.title.setTextColor(colorPress);
            } else {
                itemHolder.title.setTextColor(colorNormal);
            }
            itemHolder.title.setText(bean.getClassname());
            itemHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    singleElection(PopupWindowAdapter.this, list, bean);
                    changeData(bean);
                    mLayoutPopupWindow2.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private View     item;
            private TextView title;

            public ItemViewHolder(View view) {
                super(view);
                item = view.findViewById(R.id.item);
                title = view.findViewById(R.id.text_item_actionsheet);
            }
        }
    }

    /**
     * Serves both level 2 and level 3. Rows without children are leaves that toggle membership in
     * mMultiSelectionList; rows with children are branches that load their children into level 3.
     */
    private class PopupWindowAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<TalentPoolClassEntity> list;
        private LayoutInflater              layoutInflater;

        private PopupWindowAdapter2(Context context, List<TalentPoolClassEntity> list) {
            this.list = list;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            holder = new ItemViewHolder(layoutInflater.inflate(R.layout.item_multistage_spinner_view_popup_window, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final TalentPoolClassEntity bean = list.get(position);
            boolean isLeaf = bean.getSonlist() == null || bean.getSonlist().size() == 0;
            // A leaf is coloured by its select flag and a branch by its highlight flag, so a
            // chosen leaf stays coloured after the highlights are cleared.
            if (isLeaf ? bean.isSelect() : bean.isSelectView()) {
                itemHolder.title.setTextColor(colorPress);
            } else {
                itemHolder.title.setTextColor(colorNormal);
            }
            itemHolder.title.setText(bean.getClassname());
            if (bean.getSonlist() == null || bean.getSonlist().size() == 0) {
                itemHolder.item.setBackgroundResource(R.drawable.btn_item_third_level_spinner);
                itemHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a chosen leaf removes it from the selection; the shared flip
                        // after both branches then turns its flag off.
                        if (bean.isSelect()) {
                            mMultiSelectionList.remove(bean);
                        } else {
                            // This loop variable hides the tapped bean, so every row in this list,
                            // the tapped one included, is unselected before the flip below selects
                            // the tapped one.
                            for (TalentPoolClassEntity bean : list) {
                                bean.setSelect(false);
                            }
                            // With exactly one entry already chosen, that entry is cancelled and
                            // cached first, so the new leaf replaces it. For example, a selection
                            // holding A becomes just B after tapping B.
                            if (mMultiSelectionList.size() == 1) {
                                allCancelSelect();
                            }
                            mMultiSelectionList.add(bean);
                        }
                        // The flip after either branch gives the new state. The highlight copies
                        // it, and the flip is recorded in the cache.
                        bean.setSelect(!bean.isSelect());
                        bean.setSelectView(bean.isSelect());
                        cacheChangeBean(bean);
                        mSelectTabAdapter.notifyDataSetChanged();
                        mPopupWindowAdapter3.notifyDataSetChanged();
                    }
                });
            } else {
                itemHolder.item.setBackgroundResource(R.drawable.btn_item_multistage_spinner);
                itemHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mList3 is refilled in place with the tapped branch's children, which
                        // must not be null.
                        singleElection(PopupWindowAdapter2.this, list, bean);
                        for (TalentPoolClassEntity bean : list) {
                            bean.setSelectView(false);
                        }
                        bean.setSelectView(true);
                        mList3.clear();
                        mList3.addAll(bean.getSonlist());
                        mPopupWindowAdapter2.notifyDataSetChanged();
                        mPopupWindowAdapter3.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        /**
         * Empties mMultiSelectionList through Iterator.remove, which avoids a
         * ConcurrentModificationException mid-loop. Each bean is unselected, cached and
         * unhighlighted.
         */
        private void allCancelSelect() {
            Iterator iterator = mMultiSelectionList.iterator();
            while (iterator.hasNext()) {
                TalentPoolClassEntity bean = (TalentPoolClassEntity) iterator.next();
                bean.setSelect(false);
                cacheChangeBean(bean);
                bean.setSelectView(false);
                iterator.remove();
            }
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private View     item;
            private TextView title;

            public ItemViewHolder(View view) {
                super(view);
                item = view.findViewById(R.id.item);
                title = view.findViewById(R.id.text_item_actionsheet);
            }
        }
    }

    /**
     * Horizontal row of chosen entries. It holds mMultiSelectionList itself, so any change to that
     * list shows after notifyDataSetChanged.
     */
    private class SelectTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<TalentPoolClassEntity> list;
        private LayoutInflater              layoutInflater;

        private SelectTabAdapter(Context context, List<TalentPoolClassEntity> list) {
            this.list = list;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            holder = new ItemViewHolder(layoutInflater.inflate(R.layout.item_select_tab, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final TalentPoolClassEntity bean = list.get(position);
            itemHolder.title.setText(bean.getClassname());
            itemHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A listed entry normally has its select flag set, so the flip leaves it
                    // unselected. Level 3 is refreshed so its colour follows.
                    mMultiSelectionList.remove(bean);
                    bean.setSelect(!bean.isSelect());
                    bean.setSelectView(false);
                    cacheChangeBean(bean);
                    SelectTabAdapter.this.notifyDataSetChanged();
                    mPopupWindowAdapter3.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private View     item;
            private TextView title;

            public ItemViewHolder(View view) {
                super(view);
                item = view.findViewById(R.id.item);
                title = view.findViewById(R.id.text_view_title);
            }
        }
    }

    /**
     * Precondition: the bean's child list is not null, since its size is read and it is copied
     * into mList2. Old level-2 highlights are cleared before the list is replaced. The first child
     * is then highlighted, and mList3 takes the children of the first highlighted child whose
     * child list is not null, or stays empty. Example: children [A with null children, B already
     * highlighted with x and y] highlight A, skip it, and fill level 3 with x and y.
     */
    private void changeData(TalentPoolClassEntity bean) {
        List<TalentPoolClassEntity> list = bean.getSonlist();
        clearSelectView(mList2);
        mList2.clear();
        mList2.addAll(list);
        mList3.clear();
        for (int i = 0; i < list.size(); i++) {
            TalentPoolClassEntity bean1 = list.get(i);
            if (i == 0) {
                bean1.setSelectView(true);
            }
            if (bean1.isSelectView()) {
                List<TalentPoolClassEntity> list2 = bean1.getSonlist();
                if (list2 != null) {
                    mList3.clear();
                    mList3.addAll(list2);
                    break;
                }
            }
        }
        mPopupWindowAdapter2.notifyDataSetChanged();
        mPopupWindowAdapter3.notifyDataSetChanged();
    }

    private void clearSelectView(List<TalentPoolClassEntity> list) {
        if (list != null) {
            for (TalentPoolClassEntity bean : list) {
                bean.setSelectView(false);
            }
        }
    }

    /**
     * Unselects and caches every selected sibling and clears all highlights, then flips the tapped
     * bean. A tapped bean that was already selected is unselected in the loop and reselected by
     * the flip. That leaves two cache toggles that cancel, so a repeat tap keeps it selected.
     */
    private void singleElection(RecyclerView.Adapter adapter, List<TalentPoolClassEntity> list, TalentPoolClassEntity bean) {
        for (TalentPoolClassEntity bean1 : list) {
            if (bean1.isSelect()) {
                bean1.setSelect(false);
                cacheChangeBean(bean1);
            }
            bean1.setSelectView(false);
        }
        bean.setSelect(!bean.isSelect());
        bean.setSelectView(true);
        cacheChangeBean(bean);
        adapter.notifyDataSetChanged();
    }


    /**
     * Membership toggle keyed on equals: a bean already cached is removed, otherwise it is added.
     * Returning right after the remove avoids a ConcurrentModificationException from the enhanced
     * for loop.
     */
    private void cacheChangeBean(TalentPoolClassEntity bean) {
        for (TalentPoolClassEntity entity : mJobClassEntityList) {
            if (entity.equals(bean)) {
                mJobClassEntityList.remove(entity);
                return;
            }
        }
        mJobClassEntityList.add(bean);
    }
}
