/*
 * Three-level cascading picker over a tree of TalentPoolClassEntity nodes: the first level fills
 * mRecyclerView, and choosing a node with children opens an overlay with its second-level children
 * and the third-level children of the selected second-level node. Each node carries a working flag
 * (isSelect) and a committed flag (isSubmitSelect). show copies committed into working; picking a
 * leaf at any level copies working into committed over the whole tree and calls onItemClick;
 * hiding the view clears every working flag. mListTwo and mListThree are shared with their
 * adapters, so click handlers refill them in place and notify.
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

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.TalentPoolClassEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ContentJobFilterView extends LinearLayout {
    private RecyclerView mRecyclerView;
    /**
     * Root of the tree from the last show; null until then, which clearSelect allows for when the
     * view is hidden early.
     */
    private List<TalentPoolClassEntity> mlist;
    private Context mContext;
    private List<TalentPoolClassEntity> mListTwo = new ArrayList<>();
    private AdapterTwoThree mAdapterTwo;
    private List<TalentPoolClassEntity> mListThree = new ArrayList<>();
    private AdapterTwoThree mAdapterThree;
    private View mLayoutRecyclerViewTwoThree;

    public ContentJobFilterView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ContentJobFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_content_job_filter, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_one);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * Restoring working flags from committed ones first means the lists below open on the last
     * confirmed choice.
     */
    public void show(List<TalentPoolClassEntity> mlist) {
        this.mlist = mlist;

        setSelect(mlist);

        PopupWindowAdapter adapter = new PopupWindowAdapter(mContext, mlist);
        mRecyclerView.setAdapter(adapter);

        // Clicking the overlay container hides it; show always starts with it hidden.
        mLayoutRecyclerViewTwoThree = findViewById(R.id.layout_recycler_view_two);
        mLayoutRecyclerViewTwoThree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutRecyclerViewTwoThree.setVisibility(View.INVISIBLE);
            }
        });
        mLayoutRecyclerViewTwoThree.setVisibility(INVISIBLE);

        RecyclerView rcv = (RecyclerView) findViewById(R.id.recycler_view_two);
        LinearLayoutManager managerTwo = new LinearLayoutManager(mContext);
        managerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(managerTwo);

        // Only the first selected root feeds the second level, and only its first selected child
        // feeds the third; with no selected root both lists stay empty.
        mListTwo.clear();
        mListThree.clear();
        for (TalentPoolClassEntity entity : mlist) {
            if (entity.isSelect()) {
                List<TalentPoolClassEntity> sonlist = entity.getSonlist();
                if (sonlist == null) {
                    sonlist = new ArrayList<>();
                }
                mListTwo.clear();
                mListTwo.addAll(sonlist);

                for (TalentPoolClassEntity itemEnetity : mListTwo) {
                    if (itemEnetity.isSelect()) {
                        List<TalentPoolClassEntity> sonlistThree = itemEnetity.getSonlist();
                        if (sonlistThree == null) {
                            sonlistThree = new ArrayList<>();
                        }
                        mListThree.clear();
                        mListThree.addAll(sonlistThree);
                        break;
                    }
                }
                break;
            }
        }
        // The adapters keep references to mListTwo and mListThree, which is why those lists are
        // cleared and refilled rather than replaced.
        mAdapterTwo = new AdapterTwoThree(mContext, mListTwo, false);
        rcv.setAdapter(mAdapterTwo);

        RecyclerView rcvThree = (RecyclerView) findViewById(R.id.recycler_view_three);
        LinearLayoutManager managerThree = new LinearLayoutManager(mContext);
        managerThree.setOrientation(LinearLayoutManager.VERTICAL);
        rcvThree.setLayoutManager(managerThree);

        mAdapterThree = new AdapterTwoThree(mContext, mListThree, true);
        rcvThree.setAdapter(mAdapterThree);
    }

    private class PopupWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater layoutInflater;
        private List<TalentPoolClassEntity> list;

        private PopupWindowAdapter(Context context, List<TalentPoolClassEntity> list) {
            this.list = list;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Every root row uses the same layout, so viewType is ignored.
            return new ItemViewHolder(list, layoutInflater.inflate(R.layout.item_level_three_popup_window, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            TalentPoolClassEntity bean = list.get(position);
            // Selected rows use the theme colour, others grey; both branches set the colour so a
            // recycled holder is repainted.
            if (bean.isSelect()) {
                itemViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_theme));
            } else {
                itemViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }
            itemViewHolder.title.setText(bean.getClassname());

            itemViewHolder.item.setOnClickListener(new OnClickListenerImp(bean));
        }

        private class OnClickListenerImp implements OnClickListener {
            private TalentPoolClassEntity bean;

            public OnClickListenerImp(TalentPoolClassEntity bean) {
                this.bean = bean;
            }

            @Override
            public void onClick(View v) {
                // Deselects all first-level siblings, so at most one root stays selected.
                cancelSelect(list);
                // A leaf root is a complete answer: it is committed across the whole tree and
                // reported without opening the overlay.
                if (isLastClass(bean)) {
                    bean.setSelect(true);
                    setSubmitSelect(mlist);

                    onItemClick(bean);
                } else {
                    // bean has children here because isLastClass was false, so sonlist has at
                    // least one element and get(0) below is safe.
                    List<TalentPoolClassEntity> sonlist = bean.getSonlist();
                    if (sonlist == null) {
                        sonlist = new ArrayList<>();
                    }

                    // The children count as new unless they match the shown second level in size
                    // and first element; when mListTwo is empty the size test already differs, so
                    // mListTwo.get(0) is never reached. E.g. switching from a root with 3 children
                    // to one whose first child differs deselects the old ones.
                    if (mListTwo.size() != sonlist.size() || sonlist.size() <= 0 || !sonlist.get(0).equals(mListTwo.get(0))) {
                        // Deselects the old second level while mListTwo still holds it.
                        cancelSelect(mListTwo);
                        boolean isSelect = false;
                        for (TalentPoolClassEntity itemEnetity : sonlist) {
                            if (itemEnetity.isSelect()) {
                                isSelect = true;
                                break;
                            }
                        }
                        // When none of the new children is selected a default is picked: the
                        // first, or the second when the first is "全部", since AdapterTwoThree hides
                        // that row; a lone "全部" child leaves nothing selected.
                        if (!isSelect) {
                            TalentPoolClassEntity talentPoolTwoEntity = sonlist.get(0);
                            // "全部" 项被隐藏，改选下一项
                            if ("全部".equals(talentPoolTwoEntity.getClassname())) {
                                if (sonlist.size() > 1) {
                                    TalentPoolClassEntity talentPoolClassEntity = sonlist.get(1);
                                    talentPoolClassEntity.setSelect(true);
                                }
                            } else {
                                talentPoolTwoEntity.setSelect(true);
                            }
                        }
                    }
                    bean.setSelect(true);
                    notifyDataSetChanged();

                    mListTwo.clear();
                    mListTwo.addAll(sonlist);
                    mAdapterTwo.notifyDataSetChanged();

                    // The third level follows the first selected second-level node; if none is
                    // selected it becomes empty.
                    if (mListTwo.size() > 0) {
                        List<TalentPoolClassEntity> sonlistThree = new ArrayList<>();
                        for (TalentPoolClassEntity itemEnetity : mListTwo) {
                            if (itemEnetity.isSelect()) {
                                sonlistThree = itemEnetity.getSonlist();
                                if (sonlistThree == null) {
                                    sonlistThree = new ArrayList<>();
                                }
                                break;
                            }
                        }
                        // Third-level selections survive only if the new list matches the shown
                        // one in size and first element; otherwise the old entries are deselected
                        // before replacement.
                        if (!(mListThree.size() == sonlistThree.size() && sonlistThree.size() > 0 && sonlistThree.get(0).equals(mListThree.get(0)))) {
                            cancelSelect(mListThree);
                        }
                        mListThree.clear();
                        mListThree.addAll(sonlistThree);
                        mAdapterThree.notifyDataSetChanged();
                    }
                    mLayoutRecyclerViewTwoThree.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private List<TalentPoolClassEntity> list;
            private View item;
            private TextView title;

            public ItemViewHolder(List<TalentPoolClassEntity> list, View itemView) {
                super(itemView);
                this.list = list;
                item = itemView.findViewById(R.id.item);
                title = (TextView) itemView.findViewById(R.id.text_item_actionsheet);
            }
        }
    }

    private class AdapterTwoThree extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<TalentPoolClassEntity> list;
        private LayoutInflater layoutInflater;
        /**
         * True for the third-level list, which changes the row background and skips the hiding of
         * "全部" rows.
         */
        private boolean isThirdLevel = false;

        private AdapterTwoThree(Context context, List<TalentPoolClassEntity> list, boolean isThirdLevel) {
            this.list = list;
            this.isThirdLevel = isThirdLevel;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ItemViewHolder(layoutInflater.inflate(R.layout.item_level_three_popup_window, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            TalentPoolClassEntity bean = list.get(position);
            if (bean.isSelect()) {
                itemViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_theme));
            } else {
                itemViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }
            itemViewHolder.title.setText(bean.getClassname());

            if (isThirdLevel) {
                itemViewHolder.item.setBackgroundResource(R.drawable.btn_item_third_level_spinner);
            } else {
                itemViewHolder.item.setBackgroundResource(R.drawable.btn_item_multistage_spinner);
                // A "全部" row in the second level is hidden with GONE and zero-size params; the
                // else branch restores the params saved at creation, because holders are recycled
                // between rows.
                if ("全部".equals(bean.getClassname())) {
                    viewHolder.itemView.setVisibility(View.GONE);
                    RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(0, 0);
                    viewHolder.itemView.setLayoutParams(param);
                } else {
                    viewHolder.itemView.setVisibility(View.VISIBLE);
                    viewHolder.itemView.setLayoutParams(itemViewHolder.layoutParams);
                }
            }

            itemViewHolder.item.setOnClickListener(new OnClickListenerImp(bean));
        }

        private class OnClickListenerImp implements OnClickListener {
            private TalentPoolClassEntity bean;

            public OnClickListenerImp(TalentPoolClassEntity bean) {
                this.bean = bean;
            }

            @Override
            public void onClick(View v) {
                /*
                 *  如果点这给的
                 *    1 判断下面还有没有
                 *    2 如果有 ，就点它
                 */
                cancelSelect(list);
                // Siblings in this list were already deselected above; a leaf commits the tree and
                // reports, otherwise its children replace the third level.
                if (isLastClass(bean)) { // 最后一级了
                    bean.setSelect(true);
                    setSubmitSelect(mlist);
                    onItemClick(bean);
                } else {
                    // The current third level is deselected before being replaced, so no selection
                    // lingers on nodes that leave the view.
                    cancelSelect(mListThree);
                    bean.setSelect(true);
                    notifyDataSetChanged();

                    List<TalentPoolClassEntity> sonlist = bean.getSonlist();
                    if (sonlist == null) {
                        sonlist = new ArrayList<>();
                    }
                    mListThree.clear();
                    mListThree.addAll(sonlist);
                    mAdapterThree.notifyDataSetChanged();
                }
            }
        }

        @Override
        public int getItemCount() {
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {

            private View item;
            private TextView title;
            private ViewGroup.LayoutParams layoutParams;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // Params that inflate gave the row, kept so a row hidden as "全部" can be restored
                // when the holder is reused for another item.
                layoutParams = itemView.getLayoutParams();
                item = itemView.findViewById(R.id.item);
                title = (TextView) itemView.findViewById(R.id.text_item_actionsheet);
            }
        }
    }

    /**
     * A node is a leaf when its child list is null or empty.
     */
    private boolean isLastClass(TalentPoolClassEntity bean) {
        return (bean.getSonlist() == null || bean.getSonlist().size() == 0);
    }

    private void cancelSelect(List<TalentPoolClassEntity> list) {
        for (TalentPoolClassEntity bean : list) {
            bean.setSelect(false);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding drops uncommitted choices; the next show restores them from the committed flags.
        if (View.VISIBLE != visibility) {
            clearSelect(mlist);
        }
    }

    /**
     * Commits every node in the subtree, so nodes chosen in an earlier pick but not selected now
     * get false.
     */
    private void setSubmitSelect(List<TalentPoolClassEntity> list) {
        for (TalentPoolClassEntity bean : list) {
            bean.setSubmitSelect(bean.isSelect());
            List<TalentPoolClassEntity> sonlist = bean.getSonlist();// 获取所有的子
            if (sonlist != null && sonlist.size() > 0) {
                setSubmitSelect(sonlist);
            }
        }
    }

    /**
     * Reverse of setSubmitSelect: working flags take the committed values throughout the subtree.
     */
    private void setSelect(List<TalentPoolClassEntity> list) {
        for (TalentPoolClassEntity bean : list) {
            bean.setSelect(bean.isSubmitSelect());
            List<TalentPoolClassEntity> sonlist = bean.getSonlist();// 获取所有的子
            if (sonlist != null && sonlist.size() > 0) {
                setSelect(sonlist);
            }
        }
    }

    private void clearSelect(List<TalentPoolClassEntity> list) {
        if (null != list) {
            for (TalentPoolClassEntity bean : list) {
                bean.setSelect(false);
                List<TalentPoolClassEntity> sonlist = bean.getSonlist();// 获取所有的子
                if (sonlist != null && sonlist.size() > 0) {
                    clearSelect(sonlist);
                }
            }
        }
    }

    /**
     * Called with the picked leaf, after the committed flags have been updated.
     */
    public abstract void onItemClick(TalentPoolClassEntity item);
}
