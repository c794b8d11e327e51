/*
 * Shows time-axis entries (time, title, content) as a vertical timeline, and hides the top
 * connector line on the first row so the axis starts at the first entry. On each bind, every text
 * field goes through AppUtil.setResumeHighLight with the current search text and a highlight color
 * read once in the constructor. setHighLightText only stores the text, so rows already on screen
 * change only when they are bound again.
 */
package com.fenteno.enterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.TimeAxisEntity;
import com.fenteno.enterprise.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间轴adapter
 */
public class TimeAxisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position 0 is TYPE_TOP and every other position is TYPE_NORMAL. Both inflate the same layout
     * and differ only in whether the top line shows.
     */
    private static final int TYPE_TOP = 0x00;//第一个item
    private static final int TYPE_NORMAL = 0x01;
    private LayoutInflater inflater;
    //时间轴数据集
    private List<TimeAxisEntity> timeAxisEntityList = new ArrayList<>();

    private String mHighLightText;//搜索显示文字，用于搜索高亮显示
    private int mHighLightColor;//高亮显示颜色值

    public TimeAxisAdapter(Context context, List<TimeAxisEntity> timeAxisEntityList) {
        inflater = LayoutInflater.from(context);
        // The caller's list is kept itself, not a copied one; passing null makes getItemCount
        // throw.
        this.timeAxisEntityList = timeAxisEntityList;

        // The color is read once here, so changes to R.color.color_ed4955 reach rows only through
        // a new adapter.
        mHighLightColor = context.getResources().getColor(R.color.color_ed4955);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_time_axis, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 设置高亮文字
     */
    public void setHighLightText(String text){
        // Only stores the text; rows pick it up on their next bind. Null means no search text is
        // passed on.
        mHighLightText = text;
    }

    /**
     * 设置item显示内容
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // INVISIBLE, unlike GONE, keeps the line's space, so the first row stays aligned with the
        // rows below it.
        if (getItemViewType(position) == TYPE_TOP) {
            //如果是第一个item，隐藏顶部的竖线
            viewHolder.viewTopLine.setVisibility(View.INVISIBLE);
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            viewHolder.viewTopLine.setVisibility(View.VISIBLE);
        }

        viewHolder.bindHolder(timeAxisEntityList.get(position));
    }

    /**
     * 获取总条数
     */
    @Override
    public int getItemCount() {
        return timeAxisEntityList.size();
    }

    /**
     * 在这个方法里判断是哪个类型的item
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_NORMAL;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewTime;
        private TextView textViewTitle;
        private TextView textViewContent;
        private TextView viewTopLine;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTime = (TextView) itemView.findViewById(R.id.text_view_time);
            textViewTitle = (TextView) itemView.findViewById(R.id.text_view_title);
            textViewContent = (TextView) itemView.findViewById(R.id.text_view_content);

            // The view_top_line view is cast to TextView, so the layout must declare it as a
            // TextView or this cast throws.
            viewTopLine = (TextView) itemView.findViewById(R.id.view_top_line);
        }

        public void bindHolder(TimeAxisEntity timeAxisEntity) {

            // Visibility is set on both branches because holders of the normal type are reused
            // between rows with and without content.
            if (TextUtils.isEmpty(timeAxisEntity.getContent())){
                textViewContent.setVisibility(View.GONE);
            }else {
                textViewContent.setVisibility(View.VISIBLE);
            }

            //设置高亮
            com.fenteno.enterprise.util.AppUtil.setResumeHighLight(textViewTime, timeAxisEntity.getTime(), mHighLightText, mHighLightColor);
            // Title and content get the same highlight call as the time. The search text stays
            // null until setHighLightText is called.
            com.fenteno.enterprise.util.AppUtil.setResumeHighLight(textViewTitle, timeAxisEntity.getTitle(), mHighLightText, mHighLightColor);
            com.fenteno.enterprise.util.AppUtil.setResumeHighLight(textViewContent, timeAxisEntity.getContent(), mHighLightText, mHighLightColor);

            //显示全部内容
            textViewContent.setMaxLines(Integer.MAX_VALUE);
            // Together with the unlimited line count above, clearing the ellipsize shows the full
            // content without truncation, whatever the layout sets.
            textViewContent.setEllipsize(null);
        }
    }
}
