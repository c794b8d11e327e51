/*
 * Shows a list of strings in a RecyclerView, one item_title row per string. The constructor keeps
 * the caller's list itself, not a copy.
 */
package com.fenteno.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteno.enterprise.R;

import java.util.ArrayList;
import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    //标题集
    private List<String> titleList = new ArrayList<>();

    public TextAdapter(Context context, List<String> titleList) {
        inflater = LayoutInflater.from(context);
        // The constructor's list replaces the empty default, so passing null makes getItemCount
        // throw.
        this.titleList = titleList;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_title, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 设置item显示内容
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Positions map directly to list indexes.
        viewHolder.bindHolder(titleList.get(position));
    }

    /**
     * 获取总条数
     */
    @Override
    public int getItemCount() {
        return titleList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = (TextView) itemView.findViewById(R.id.text_view_title);
        }

        public void bindHolder(String title) {
            // Appending "" turns a null title into the text "null" instead of passing null to
            // setText.
            textViewTitle.setText(title + "");
        }
    }
}
