/*
 * Shows two ResumeFragment pages in a ViewPager, with status "0" at index 0 and status "1" at
 * index 1, both loading RESUME_MANAGE_LISTS under the list key "manages". Both pages report counts
 * through one shared listener, which rewrites the tab labels and the status hint. Tab taps, swipes
 * and selectFragmentTab all end in resetTab followed by selectTab, and the sort toggle changes the
 * sort on both pages and refreshes them. setUpdateListener must run before the view is created,
 * since initView copies the listener into the pages.
 */
package com.fenteno.enterprise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.entity.ResumeOtherInformationEntity;
import com.fenteno.enterprise.enums.ResumeMultiItemEnum;
import com.fenteno.enterprise.listener.AlreadyReceivedListener;
import com.fenteno.enterprise.listener.UpdateListener;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请列表
 */
public class AlreadyReceivedFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * 标记状态条件
     */
    private TextView mTextViewTextStatus;
    /**
     * 排序
     */
    private TextView mTextViewSort;
    /**
     * 待处理
     */
    private TextView mTextViewPendingDisposal;
    /**
     * 已处理
     */
    private TextView mTextViewProcessed;
    /**
     * ViewPager
     */
    private ViewPager mViewPager;
    /**
     * Fragment集合
     */
    private List<ResumeFragment> mFragments;
    /**
     * 待处理Fragment
     */
    private ResumeFragment mFragmentPendingDisposal;
    /**
     * 已处理Fragment
     */
    private ResumeFragment mFragmentProcessed;
    /**
     * 更新监听器
     */
    private UpdateListener mUpdateListener;
    /**
     * 最大待处理状态
     */
    private String mMaxManageCountState;
    /**
     * 最大待处理状态文字
     */
    private String mMaxManageCountStateText;


    private FragmentPagerAdapter mAdapter;
    /**
     * ResumeFragment参数回调
     */
    private AlreadyReceivedListener mAlreadyReceivedListener = new AlreadyReceivedListener() {

        // Either page may call this with its counts, and whichever page reports last sets both
        // labels and the hint.
        @Override
        public void onUpdateHandleNumber(ResumeOtherInformationEntity entity) {
            // The state fields are stored before updatePendingDisposalNumberColor runs, because it
            // reads them. A null state text makes it hide the hint, so the "null" string set two
            // lines below is not shown.
            mMaxManageCountState = entity.getMax_manage_count_state();
            mMaxManageCountStateText = entity.getMax_manage_count_state_text();
            updatePendingDisposalNumberColor();
            mTextViewTextStatus.setText(entity.getMax_manage_count_state_text() + "");
            // For example, an unhandled_num of 5 gives the label "待回复 5".
            mTextViewPendingDisposal.setText("待回复 " + entity.getUnhandled_num());
            mTextViewProcessed.setText("已回复 " + entity.getHandled_num());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_already_received, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * 界面初始化
     *
     * @param view 根布局
     */
    private void initView(View view) {
        mTextViewTextStatus = view.findViewById(R.id.text_view_text_status);
        mTextViewSort = view.findViewById(R.id.text_view_sort);
        mTextViewPendingDisposal = view.findViewById(R.id.text_view_pending_disposal);
        mTextViewProcessed = view.findViewById(R.id.text_view_processed);
        // 待处理
        mTextViewPendingDisposal.setOnClickListener(this);
        // 已处理
        mTextViewProcessed.setOnClickListener(this);
        // 按时间/职位排序
        view.findViewById(R.id.layout_sort).setOnClickListener(this);

        // ViewPager
        mViewPager = view.findViewById(R.id.view_pager);
        // 初始化Fragment类表数据
        mFragments = new ArrayList<>();
        // 待处理
        mFragmentPendingDisposal = findOrCreateResumeFragment(0);
        // These setters run on restored and new instances alike, so a restored page also gets the
        // current URL, listeners and status.
        mFragmentPendingDisposal.setStatus("0");
        mFragmentPendingDisposal.setItemType(ResumeMultiItemEnum.TYPE_ITEM_PENDING_DISPOSAL.getItemType());
        mFragmentPendingDisposal.setUrl(UrlConstants.RESUME_MANAGE_LISTS);
        mFragmentPendingDisposal.setAlreadyReceivedListener(mAlreadyReceivedListener);
        mFragmentPendingDisposal.setListKey("manages");
        // Only the pending page turns this on.
        mFragmentPendingDisposal.setSelectLayoutShow(true);
        mFragmentPendingDisposal.setUpdateListener(mUpdateListener);
        // 已处理
        mFragmentProcessed = findOrCreateResumeFragment(1);
        // Status "1" and code 2 set this page apart, while its URL, list key and listeners match
        // the pending page.
        mFragmentProcessed.setStatus("1");
        mFragmentProcessed.setItemType(ResumeMultiItemEnum.TYPE_ITEM_PROCESSED.getItemType());
        mFragmentProcessed.setUrl(UrlConstants.RESUME_MANAGE_LISTS);
        mFragmentProcessed.setAlreadyReceivedListener(mAlreadyReceivedListener);
        mFragmentProcessed.setListKey("manages");
        mFragmentProcessed.setUpdateListener(mUpdateListener);
        // 添加数据
        mFragments.add(mFragmentPendingDisposal);
        // List order fixes the page indexes, 0 for pending and 1 for processed, matching the tag
        // positions above and the cases in selectTab.
        mFragments.add(mFragmentProcessed);

        // FragmentPagerAdapter tags each page "android:switcher:<view id>:<position>" and reuses
        // an already tagged page instead of calling getItem.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };

        // A limit of 2 keeps both pages alive off screen, so both can refresh and report counts.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for page changes made by selectTab's setCurrentItem,
                // redrawing the tab colours and the hint for the new page.
                mViewPager.setCurrentItem(position);
                resetTab();
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the page the child FragmentManager already holds under the adapter's tag for this
     * position, as after recreation, or else a new ResumeFragment. Configuring a new instance
     * while one is held would set up a page the adapter never shows. mViewPager must be assigned
     * first, because its id is part of the tag.
     */
    private ResumeFragment findOrCreateResumeFragment(int position) {
        Fragment fragment = getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
        return fragment instanceof ResumeFragment ? (ResumeFragment) fragment : new ResumeFragment();
    }

    /**
     * 自动刷新接口
     */
    public void autoRefresh() {
        // Requires initView to have run, since mFragments is built there.
        for (ResumeFragment fragment : mFragments) {
            fragment.autoRefresh();
        }
    }

    /**
     * 设置更新监听器
     */
    public void setUpdateListener(UpdateListener listener) {
        // Only stores the listener, and pages get it during initView, so a later call does not
        // reach pages already configured.
        mUpdateListener = listener;
    }

    /**
     * Activity返回回调
     */
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to both pages without checking requestCode or resultCode.
        mFragmentPendingDisposal.onMainActivityResult(requestCode, resultCode, data);
        mFragmentProcessed.onMainActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择表签
     */
    private void selectTab(int position) {
        // Highlights the chosen tab and gives the other tab the white background, relying on
        // resetTab having already reset the other tab's text colour. Positions other than 0 and 1
        // only move the pager.
        switch (position) {
            case 0:
                mTextViewPendingDisposal.setTextColor(getResources().getColor(R.color.color_white));
                mTextViewPendingDisposal.setBackgroundResource(R.drawable.btn_theme_2);
                mTextViewProcessed.setBackgroundResource(R.drawable.btn_white_2);
                // getCurrentItem still returns the old page here, because setCurrentItem runs
                // after the switch. The onPageSelected call that a page change triggers repeats
                // this for the new page.
                updatePendingDisposalNumberColor();
                break;
            case 1:
                mTextViewProcessed.setTextColor(getResources().getColor(R.color.color_white));
                mTextViewProcessed.setBackgroundResource(R.drawable.btn_theme_2);
                mTextViewPendingDisposal.setBackgroundResource(R.drawable.btn_white_2);
                updatePendingDisposalNumberColor();
                break;
        }
        mViewPager.setCurrentItem(position);
    }

    /**
     * 更新待处理提示的显示状态
     */
    private void updatePendingDisposalNumberColor() {
        // The hint is visible only if AppUtil.showResumeTips accepts the state, page 0 is current
        // and the text is non-empty; for example, a null text hides it.
        int currentItem = mViewPager.getCurrentItem();
        if (AppUtil.showResumeTips(mMaxManageCountState)) {
            if (currentItem == 0 && !TextUtils.isEmpty(mMaxManageCountStateText)) {
                mTextViewTextStatus.setVisibility(View.VISIBLE);
            } else {
                mTextViewTextStatus.setVisibility(View.GONE);
            }
        } else {
            mTextViewTextStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 重置表签
     */
    private void resetTab() {
        for (TextView textView : new TextView[]{mTextViewPendingDisposal, mTextViewProcessed}) {
            textView.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_pending_disposal:
                resetTab();
                selectTab(0);
                break;
            case R.id.text_view_processed:
                resetTab();
                selectTab(1);
                break;
            case R.id.layout_sort:
                sort();
                break;
        }
    }

    /**
     * 选择表签
     */
    public void selectFragmentTab(int index) {
        // Does nothing before initView or for an index at or above the page count. Otherwise it
        // switches the tab and smoothly scrolls that page's list to the top.
        if (mFragments == null) {
            return;
        }

        if (index < mFragments.size()) {
            resetTab();
            selectTab(index);
            AppUtil.scrollToTopSmooth(mFragments.get(index).mRecyclerView);
        }
    }

    /**
     * 排序
     */
    private void sort() {
        // 按职位排序
        if (mTextViewSort.getText().toString().equals("按投递时间")) {
            // The label doubles as the sort state. When it reads "按投递时间", a tap shows "按投递职位" and
            // clears the sort to null; any other text sets "按投递时间" and sort "1".
            mTextViewSort.setText("按投递职位");
            mFragmentPendingDisposal.setSort(null);
            mFragmentProcessed.setSort(null);
        }
        // 按时间排序
        else {
            mTextViewSort.setText("按投递时间");
            mFragmentPendingDisposal.setSort("1");
            mFragmentProcessed.setSort("1");
        }
        // Both pages reload after each toggle, whether visible or not.
        mFragmentPendingDisposal.autoRefresh();
        mFragmentProcessed.autoRefresh();
    }
}
