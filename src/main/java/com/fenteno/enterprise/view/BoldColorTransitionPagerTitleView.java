/*
 * A pager title that switches between bold and normal text as its tab is selected and deselected.
 * It can also switch between two text sizes in dip when they are given.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 粗体 选择
 */
public class BoldColorTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Zero means no size was given, so the text size is left unchanged for that state.
     */
    private float mSizeSelected = 0, mSizeNormal = 0;

    public BoldColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    public BoldColorTransitionPagerTitleView(Context context, float size_selected, float size_normal) {
        this(context);
        this.mSizeSelected = size_selected;
        this.mSizeNormal = size_normal;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        if (mSizeSelected != 0) this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mSizeSelected);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        if (mSizeNormal != 0) this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mSizeNormal);
    }

    /**
     * Applies the bold style and selected size directly, without calling the parent's onSelected.
     */
    public void setSelected() {
        getPaint().setFakeBoldText(true);
        if (mSizeSelected != 0) this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mSizeSelected);
    }
}
