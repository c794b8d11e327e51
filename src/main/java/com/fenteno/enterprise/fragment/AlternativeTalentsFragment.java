/*
 * Shows two ResumeFragment pages in a ViewPager, both with status "0". Index 0 loads EXTRACT_LISTS
 * under the list key "extracts", and index 1 loads COLLECTION_LISTS under "resumes". A shared
 * listener rewrites both tab labels from whichever page reports counts. Tab taps, swipes and
 * selectFragmentTab all end in resetTab followed by selectTab. setUpdateListener must run before
 * the view is created, because initView copies the listener into both pages.
 */
package com.fenteno.enterprise.fragment;

import android.content.Intent;
import android.os.Bundle;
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
 * 备选人才列表
 */
public class AlternativeTalentsFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * 已提取
     */
    private TextView mTextViewPendingDisposal;
    /**
     * 已收藏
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
     * 已提取Fragment
     */
    private ResumeFragment mFragmentPickUp;
    /**
     * 已收藏Fragment
     */
    private ResumeFragment mFragmentCollection;

    /**
     * 更新监听器
     */
    private UpdateListener mUpdateListener;

    private FragmentPagerAdapter mAdapter;

    /**
     * ResumeFragment参数回调
     */
    private AlreadyReceivedListener mAlreadyReceivedListener = new AlreadyReceivedListener() {

        @Override
        public void onUpdateHandleNumber(ResumeOtherInformationEntity entity) {
            // Both labels are rewritten on every report; for example, an extract_num of 3 and a
            // collection_num of 7 give "已提取 3" and "已收藏 7".
            mTextViewPendingDisposal.setText("已提取 " + entity.getExtract_num());
            mTextViewProcessed.setText("已收藏 " + entity.getCollection_num());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alternative_talents, container, false);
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
        // TextView
        mTextViewPendingDisposal = view.findViewById(R.id.text_view_pending_disposal);
        mTextViewProcessed = view.findViewById(R.id.text_view_processed);
        // 已提取
        mTextViewPendingDisposal.setOnClickListener(this);
        // 已收藏
        mTextViewProcessed.setOnClickListener(this);

        // ViewPager
        mViewPager = view.findViewById(R.id.view_pager);
        // 初始化Fragment类表数据
        mFragments = new ArrayList<>();
        // 已提取
        mFragmentPickUp = findOrCreateResumeFragment(0);
        // These setters run on restored and new instances alike, so a restored page also gets the
        // current URL, list key and listeners.
        mFragmentPickUp.setStatus("0");
        mFragmentPickUp.setItemType(ResumeMultiItemEnum.TYPE_ITEM_PICK_UP.getItemType());
        mFragmentPickUp.setUrl(UrlConstants.EXTRACT_LISTS);
        mFragmentPickUp.setListKey("extracts");
        mFragmentPickUp.setUpdateListener(mUpdateListener);
        mFragmentPickUp.setAlreadyReceivedListener(mAlreadyReceivedListener);
        // 已收藏
        mFragmentCollection = findOrCreateResumeFragment(1);
        // Shares status "0" with the other page, so its URL, its list key and code 3 are what set
        // this page apart.
        mFragmentCollection.setStatus("0");
        mFragmentCollection.setItemType(ResumeMultiItemEnum.TYPE_ITEM_COLLECTION.getItemType());
        mFragmentCollection.setUrl(UrlConstants.COLLECTION_LISTS);
        mFragmentCollection.setListKey("resumes");
        mFragmentCollection.setUpdateListener(mUpdateListener);
        mFragmentCollection.setAlreadyReceivedListener(mAlreadyReceivedListener);

        // 添加数据
        mFragments.add(mFragmentPickUp);
        // List order fixes the page indexes, 0 for the extract page and 1 for the collection page,
        // matching the tag positions and selectTab.
        mFragments.add(mFragmentCollection);

        // FragmentPagerAdapter tags pages "android:switcher:<view id>:<position>", which is the
        // tag findOrCreateResumeFragment looks up.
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
                // Runs for swipes and for page changes made by selectTab's setCurrentItem, and
                // recolours the tabs.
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
     * Reuses a page the child FragmentManager already holds for this position, or else creates
     * one; the adapter would never show a fresh instance created in place of a held one.
     * mViewPager must already be assigned, because its id is part of the tag.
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
     * 刷新ResumeFragment
     *
     * @param position position
     */
    public void refreshResumeFragment(int position) {
        // A position at or above the page count, such as 2, does nothing; otherwise only that page
        // reloads.
        if (position < mFragments.size()) {
            mFragments.get(position).autoRefresh();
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
        mFragmentPickUp.onMainActivityResult(requestCode, resultCode, data);
        mFragmentCollection.onMainActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择表签
     */
    private void selectTab(int position) {
        // Highlights the chosen tab and gives the other tab the white background, relying on
        // resetTab for the other tab's text colour. Other positions only move the pager.
        switch (position) {
            case 0:
                mTextViewPendingDisposal.setTextColor(getResources().getColor(R.color.color_white));
                mTextViewPendingDisposal.setBackgroundResource(R.drawable.btn_theme_2);
                mTextViewProcessed.setBackgroundResource(R.drawable.btn_white_2);
                break;
            case 1:
                mTextViewProcessed.setTextColor(getResources().getColor(R.color.color_white));
                mTextViewProcessed.setBackgroundResource(R.drawable.btn_theme_2);
                mTextViewPendingDisposal.setBackgroundResource(R.drawable.btn_white_2);
                break;
        }
        mViewPager.setCurrentItem(position);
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
}
