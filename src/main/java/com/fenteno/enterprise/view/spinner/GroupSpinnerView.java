/*
 * Provides a clickable bar of text plus an arrow that opens a GroupSpinnerViewPopupWindow of
 * filter entries. Normal and pressed colors come from styled attributes. The caller must call init
 * with an activity, list, listener and anchor view before the first click. While the popup is
 * open, the bar shows the pressed color and an up arrow. On dismissal it goes back to the normal
 * color and a down arrow, and confirmed selections are forwarded to the listener.
 */
package com.fenteno.enterprise.view.spinner;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarel.sdk.util.IconTextView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.TalentPoolFilterMultiItemEntity;
import com.fenteno.enterprise.interfaces.GroupSpinnerViewListenerInterface;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;

import java.util.List;

/**
 *
 *多组spinner控件
 *
 */


public class GroupSpinnerView extends LinearLayout {

    private TextView mTextViewSpinner;
    private IconTextView mIconTextViewArrow;
    public GroupSpinnerViewPopupWindow mSpinnerViewPopupWindow;

    public Activity mActivity;

    private List<TalentPoolFilterMultiItemEntity> mList;
    public View mParent;

    public int colorNormal;
    public int colorPress;

    public GroupSpinnerView(Context context) {
        this(context, null);
    }

    public GroupSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpinnerView);
        if (ta != null) {
            // Indices 0 and 1 are positions in the SpinnerView styleable array; a missing
            // attribute falls back to the given resource color.
            colorNormal = ta.getColor(0,
                    context.getResources().getColor(R.color.color_666666));
            colorPress = ta.getColor(1, context.getResources().getColor(R.color.color_theme));

            ta.recycle();
        }

        // Runs after the colors are read, so the first paint of the text and arrow uses the styled
        // normal color.
        initView(context);
    }

    public void init(Activity activity, List<TalentPoolFilterMultiItemEntity> list, GroupSpinnerViewListenerInterface listenerInterface, View parent) {
        mActivity = activity;
        mList = list;
        this.mParent = parent;
        this.mSpinnerViewListenerInterface = listenerInterface;
    }

    /**
     * 初始化
     * @param context
     */
    private void initView(Context context) {
        inflate(context, R.layout.layout_spinner, this);
        mTextViewSpinner = findViewById(R.id.text_view_spinner);
        mIconTextViewArrow = findViewById(R.id.icon_text_view_spinner_arrow);

        mTextViewSpinner.setTextColor(colorNormal);
        mIconTextViewArrow.setTextColor(colorNormal);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before init has supplied all three values only logs and returns; no
                // popup opens.
                if (mActivity == null || mList == null || mParent == null){
                    ALogUtil.e(this.getClass().toString(), "请先初始化");
                    return ;
                }
                // Hides the soft keyboard before the full-screen popup covers the activity.
                AppUtil.hideSoftInput(mActivity);

                showSortBySpinner(mParent, mList, mActivity );
            }
        });
    }

    /**
     * 使用默认色
     * @param color
     */
    public void setColorNormal(int color) {
        // Only stored; the visible text is recolored with it at the next popup open or dismiss,
        // not here.
        this.colorNormal = color;
    }

    /**
     * 按下色
     * @param color
     */
    public void setColorPress(int color) {
        this.colorPress = color;
    }


    /**
     * 显示排序筛选弹框
     * @param parent 父控件
     * @param list 列表数据
     * @param activity
     */
    private void showSortBySpinner(View parent, List<TalentPoolFilterMultiItemEntity> list, Activity activity) {
        mTextViewSpinner.setTextColor(colorPress);
        mIconTextViewArrow.setTextColor(colorPress);
        mIconTextViewArrow.setText(R.string.icon_text_up_arrow);

        // A new popup object is built on every click, and this field keeps only the latest one.
        mSpinnerViewPopupWindow = new GroupSpinnerViewPopupWindow() {
            @Override
            public void onPopupWindowDismiss() {
                mTextViewSpinner.setTextColor(colorNormal);
                mIconTextViewArrow.setTextColor(colorNormal);
                mIconTextViewArrow.setText(R.string.icon_text_down_arrow);
            }

            @Override
            public void confirmOnClick(List<TalentPoolFilterMultiItemEntity> list) {
                // Forwards to the listener given to init; a null listener there would throw a
                // NullPointerException on confirm or reset.
                mSpinnerViewListenerInterface.confirmOnClick(list);
            }
        };

        // The normal color is passed on so that unselected grid items match this bar's idle color.
        mSpinnerViewPopupWindow.showPopupWindow(activity, parent, list, colorNormal);
    }

    public TextView getTitleTextView() {
        return mTextViewSpinner;
    }

    /**
     * Set by init; read only when the popup reports a confirm or reset.
     */
    public GroupSpinnerViewListenerInterface mSpinnerViewListenerInterface;
}
