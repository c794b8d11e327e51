/*
 * A LinearLayout that lists SpinnerTalentPoolEntity jobs in a white vertical RecyclerView and
 * shows the last clicked job's title in the theme color. Selection is tracked by job id in the
 * public string lastJobId rather than by object. show installs an adapter and keeps it, so
 * notifyDataSetChanged can rebind the rows after a caller changes the list or lastJobId. The first
 * row is drawn as a header with only a title and a top line. Each later row adds salary and a
 * summary line, with a dotted separator between rows. Clicks go to the abstract onItemClick.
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
import com.fenteno.enterprise.entity.SpinnerTalentPoolEntity;

import java.util.List;

/**
 * 自定义人才库视图
 */
public abstract class ContentTalentPoolView extends LinearLayout {

    //Context
    private Context mContext;

    //布局控件
    private RecyclerView mRecyclerView;

    //RecyclerViewAdapter
    private RecyclerViewAdapter mRecyclerViewAdapter;

    //上一次展开下拉列表点击过的 Id
    public String lastJobId = null;

    /**
     * 构造函数
     *
     * @param context
     */
    public ContentTalentPoolView(Context context) {
        super(context);
        // Stored before initView, which inflates the layout through mContext.
        this.mContext = context;
        //初始化视图
        initView();
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public ContentTalentPoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // Only the list area gets a white fill; the rest of this view keeps the background from
        // the inflated layout.
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_white));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 显示视图
     */
    public void show(List<SpinnerTalentPoolEntity> list) {
        // The adapter is kept in a field so notifyDataSetChanged can reach it later. Each call
        // replaces the earlier adapter and list.
        mRecyclerViewAdapter = new RecyclerViewAdapter(mContext, list);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

    }

    /**
     * 刷新适配器
     */
    public void notifyDataSetChanged() {
        // Before the first show call there is no adapter, so this call does nothing.
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 利用继承和抽象方法实现接口中的方法
     *
     * @param item
     */
    public abstract void onItemClick(SpinnerTalentPoolEntity item);

    /**
     * RecyclerViewAdapter类
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<SpinnerTalentPoolEntity> list;
        private LayoutInflater layoutInflater;

        private RecyclerViewAdapter(Context context, List<SpinnerTalentPoolEntity> list) {
            this.list = list;
            this.layoutInflater = LayoutInflater.from(context);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(layoutInflater.inflate(R.layout.item_spinner_talent_pool, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            final SpinnerTalentPoolEntity bean = list.get(position);

            // Prefixing an empty string turns the id into text; a null id becomes the word null,
            // so the comparison never throws. While lastJobId is null, no row is highlighted.
            if (("" + bean.getJob_id()).equals(lastJobId)) {
                //恢复上次点击
                itemViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_theme));
            } else {
                itemViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // Example with four items: row 0 shows only the title and the top line. Rows 1 and 2
            // show salary, summary and a dotted line. Row 3 shows salary and summary, but its
            // dotted line is hidden. With a single item, only the header branch runs.
            if (position == 0) {
                itemViewHolder.salary.setVisibility(View.GONE);
                itemViewHolder.briefIntroduction.setVisibility(View.GONE);
                itemViewHolder.viewLineTop.setVisibility(View.VISIBLE);
                itemViewHolder.viewDottedLine.setVisibility(View.GONE);
            } else {
                itemViewHolder.salary.setVisibility(View.VISIBLE);
                itemViewHolder.briefIntroduction.setVisibility(View.VISIBLE);
                itemViewHolder.viewLineTop.setVisibility(View.GONE);
                if (position == (list.size() - 1)) {
                    // INVISIBLE rather than GONE keeps the last row the same height as the rows
                    // above it while hiding the separator.
                    itemViewHolder.viewDottedLine.setVisibility(View.INVISIBLE);
                } else {
                    itemViewHolder.viewDottedLine.setVisibility(View.VISIBLE);
                }
            }

            // Appending an empty string yields text for any value, including the word null when
            // the getter returns null.
            itemViewHolder.title.setText(bean.getAppointment() + "");
            itemViewHolder.salary.setText(bean.getSalary() + "");
            // The summary reads as working-life text, a slash, then schooling text.
            itemViewHolder.briefIntroduction.setText(bean.getWorking_life_txt() + "/" + bean.getRecord_schooling_txt());

            // A click records the job id and then calls the subclass. The rows are not rebound
            // here, so the caller refreshes the highlight with notifyDataSetChanged.
            itemViewHolder.item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //记录上一次点击项
                    lastJobId = bean.getJob_id();
                    //回调
                    onItemClick(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty instead of failing.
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
            private View viewLineTop;
            private View viewDottedLine;
            private TextView title;
            private TextView salary;
            private TextView briefIntroduction;

            /**
             * 构造函数
             *
             * @param view
             */
            public ItemViewHolder(View view) {
                super(view);
                item = view.findViewById(R.id.item);
                viewLineTop = view.findViewById(R.id.view_line_top);
                viewDottedLine = view.findViewById(R.id.view_dotted_line);
                title = (TextView) view.findViewById(R.id.text_view_job);
                salary = (TextView) view.findViewById(R.id.text_view_salary);
                briefIntroduction = (TextView) view.findViewById(R.id.text_view_brief_introduction);
            }
        }
    }
}
