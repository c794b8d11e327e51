/*
 * Shows a vertical list of mixed-type items passed in from outside through notifyView. initView
 * gives the RecyclerView a vertical layout manager once the view exists, and each notifyView call
 * then attaches a new HotTrickAdapter built around the given list.
 */
package com.fenteno.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.HotTrickAdapter;
import com.fenteno.enterprise.base.BaseLazyFragment;

import java.util.List;

public class HotTrickFragment extends BaseLazyFragment {

    /**
     * Kept from onCreateView; initView instead reads the list from the view handed to
     * onViewCreated.
     */
    private View mViewRoot;

    private RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewRoot = inflater.inflate(R.layout.fragment_hot_trick, container, false);
        return mViewRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void notifyView(List<MultiItemEntity> list) {
        // Calls made before onViewCreated are dropped because mRecyclerView is still null, and the
        // list is not kept for later.
        if (mRecyclerView != null) {
            HotTrickAdapter hotTrickAdapter = new HotTrickAdapter(list);
            mRecyclerView.setAdapter(hotTrickAdapter);
        }
    }
}
