/*
 * Shows received resumes in two ViewPager pages, pending (status "0") and processed (status "1"),
 * each a ResumeFragment loading the same list endpoint. Two tab labels switch pages and show
 * counts that the fragments report through a shared listener. That listener also stores the state
 * that decides whether a tip line is visible. Both fragments are refreshed together when either
 * asks through the update listener, when the sort order is toggled, and when an in-app broadcast
 * reports a change while the user is logged in. Activity results are forwarded to both fragments.
 */
package com.fenteno.enterprise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.ResumeOtherInformationEntity;
import com.fenteno.enterprise.enums.ResumeMultiItemEnum;
import com.fenteno.enterprise.fragment.ResumeFragment;
import com.fenteno.enterprise.listener.AlreadyReceivedListener;
import com.fenteno.enterprise.listener.UpdateListener;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的简历
 */
public class ReceivedResumeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 处理个数提示状态
     */
    private String mMaxManageCountState;
    /**
     * 处理个数提示状态文本
     */
    private String mMaxManageCountStateText;

    /**
     * 处理个数提示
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

    private List<ResumeFragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    private ViewPager mViewPager;
    /**
     * 待处理Fragment
     */
    private ResumeFragment mFragmentPendingDisposal;
    /**
     * 已处理Fragment
     */
    private ResumeFragment mFragmentProcessed;
    /**
     * 简历收藏改变广播接收
     */
    private ResumeCollectionChangeBroadcastReceiver mResumeCollectionChangeBroadcastReceiver;

    /**
     * Shared by both fragments, so an update requested by one page also reloads the other.
     */
    private UpdateListener mUpdateListener = new UpdateListener() {

        @Override
        public void onUpdate() {
            if(mFragmentPendingDisposal != null){
                mFragmentPendingDisposal.autoRefresh();
            }
            if(mFragmentProcessed != null){
                mFragmentProcessed.autoRefresh();
            }
        }
    };

    /**
     * Stores the tip state and text before updatePendingDisposalNumberColor runs, because that
     * method reads these fields. The labels then show the unhandled and handled counts, for
     * example "待回复 3".
     */
    private AlreadyReceivedListener mAlreadyReceivedListener = new AlreadyReceivedListener() {

        @Override
        public void onUpdateHandleNumber(ResumeOtherInformationEntity resumeOtherInformationEntity) {
            mMaxManageCountState = resumeOtherInformationEntity.getMax_manage_count_state();
            mMaxManageCountStateText = resumeOtherInformationEntity.getMax_manage_count_state_text();
            updatePendingDisposalNumberColor();
            mTextViewTextStatus.setText(resumeOtherInformationEntity.getMax_manage_count_state_text() + "");
            mTextViewPendingDisposal.setText("待回复 " + resumeOtherInformationEntity.getUnhandled_num());
            mTextViewProcessed.setText("已回复 " + resumeOtherInformationEntity.getHandled_num());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("收到的简历");
        initView();
        initResumeChangeReceiver();
    }

    private void initView() {

        mTextViewTextStatus = (TextView) findViewById(R.id.text_view_text_status);
        mTextViewSort = (TextView) findViewById(R.id.text_view_sort);
        mTextViewPendingDisposal = (TextView) findViewById(R.id.text_view_pending_disposal);
        mTextViewProcessed = (TextView) findViewById(R.id.text_view_processed);

        mTextViewPendingDisposal.setOnClickListener(this);
        mTextViewProcessed.setOnClickListener(this);
        findViewById(R.id.layout_sort).setOnClickListener(this);

        // The pager must be found before findRestoredFragment is called, because that method
        // builds its lookup tag from the pager's id.
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        mFragments = new ArrayList<>();
        //待处理
        mFragmentPendingDisposal = findRestoredFragment(0);
        // Only the pending page shows the selection layout; otherwise the two fragments differ
        // only in status and item type.
        mFragmentPendingDisposal.setStatus("0");
        mFragmentPendingDisposal.setItemType(ResumeMultiItemEnum.TYPE_ITEM_PENDING_DISPOSAL.getItemType());
        mFragmentPendingDisposal.setUrl(UrlConstants.RESUME_MANAGE_LISTS);
        mFragmentPendingDisposal.setAlreadyReceivedListener(mAlreadyReceivedListener);
        mFragmentPendingDisposal.setListKey("manages");
        mFragmentPendingDisposal.setSelectLayoutShow(true);
        mFragmentPendingDisposal.setUpdateListener(mUpdateListener);
        //已处理
        mFragmentProcessed = findRestoredFragment(1);
        mFragmentProcessed.setStatus("1");
        mFragmentProcessed.setItemType(ResumeMultiItemEnum.TYPE_ITEM_PROCESSED.getItemType());
        mFragmentProcessed.setUrl(UrlConstants.RESUME_MANAGE_LISTS);
        mFragmentProcessed.setAlreadyReceivedListener(mAlreadyReceivedListener);
        mFragmentProcessed.setListKey("manages");
        mFragmentProcessed.setUpdateListener(mUpdateListener);

        //待处理
        mFragments.add(mFragmentPendingDisposal);
        //已处理
        mFragments.add(mFragmentProcessed);

        // FragmentPagerAdapter calls getItem only when no fragment with its page tag exists. After
        // recreation the restored instances are reused, which is why findRestoredFragment puts
        // those same instances into mFragments.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        // With two pages, a limit of 2 keeps both fragments' views alive when switching, so
        // neither page is torn down.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Setting the position that is already current does not dispatch onPageSelected
                // again, so this does not recurse.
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
     * 取回页面已恢复的Fragment，没有则新建
     */
    private ResumeFragment findRestoredFragment(int position){
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + mViewPager.getId() + ":" + position);
        return fragment instanceof ResumeFragment ? (ResumeFragment) fragment : new ResumeFragment();
    }

    /**
     * 刷新
     */
    public void autoRefresh(){
        // Iterates mFragments, so this must not be called before initView has filled the list.
        for(ResumeFragment fragment:mFragments){
            fragment.autoRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mFragmentPendingDisposal != null){
            mFragmentPendingDisposal.onMainActivityResult(requestCode, resultCode, data);
        }
        if(mFragmentProcessed != null){
            mFragmentProcessed.onMainActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 初始化简历改变广播接收器
     */
    private void initResumeChangeReceiver(){
        mResumeCollectionChangeBroadcastReceiver = new ResumeCollectionChangeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenteno.enterprise.resume.collection.change");
        // The receiver is registered as not exported, so only broadcasts from this app reach it;
        // it is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, mResumeCollectionChangeBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mResumeCollectionChangeBroadcastReceiver != null) {
            unregisterReceiver(mResumeCollectionChangeBroadcastReceiver);
        }
    }

    private class ResumeCollectionChangeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both pages reload only for the expected action and only while AppUtil reports a
            // login.
            if (intent.getAction().equals("com.fenteno.enterprise.resume.collection.change") && AppUtil.isLogin()) {
                if(mFragmentPendingDisposal != null){
                    mFragmentPendingDisposal.autoRefresh();
                }
                if(mFragmentProcessed != null){
                    mFragmentProcessed.autoRefresh();
                }
            }
        }
    }

    /**
     * 设置选中状态
     */
    private void selectTab(int position){
        // Gives the chosen tab white text and the theme background, and gives the other tab the
        // white background. The other tab's text colour comes from resetTab, which callers run
        // first. Moving the pager at the end fires onPageSelected when the page changes, which
        // repeats resetTab and selectTab for the new position.
        switch (position){
            case 0:{
                mTextViewPendingDisposal.setTextColor(getResources().getColor(R.color.color_white));
                mTextViewPendingDisposal.setBackgroundResource(R.drawable.btn_theme_2);
                mTextViewProcessed.setBackgroundResource(R.drawable.btn_white_2);
                updatePendingDisposalNumberColor();
                break;
            }
            case 1:{
                mTextViewProcessed.setTextColor(getResources().getColor(R.color.color_white));
                mTextViewProcessed.setBackgroundResource(R.drawable.btn_theme_2);
                mTextViewPendingDisposal.setBackgroundResource(R.drawable.btn_white_2);
                updatePendingDisposalNumberColor();
                break;
            }
        }
        mViewPager.setCurrentItem(position);
    }
    /**
     * 刷新处理个数提示的显示状态
     */
    private void updatePendingDisposalNumberColor(){
        /**切换到的Item*/
        int mViewPagerCurrentItem = mViewPager.getCurrentItem();
        // The tip is visible only when AppUtil.showResumeTips accepts the stored state, the
        // pending page is current, and the tip text is not empty; every other case hides it.
        if(AppUtil.showResumeTips(mMaxManageCountState)){
            if(mViewPagerCurrentItem == 0
                    && !TextUtils.isEmpty(mMaxManageCountStateText)){
                mTextViewTextStatus.setVisibility(View.VISIBLE);
            }else{
                mTextViewTextStatus.setVisibility(View.GONE);
            }
        }else{
            mTextViewTextStatus.setVisibility(View.GONE);
        }

    }

    /**
     * 重置Tab
     */
    private void resetTab(){
        // Resets both tabs' text colour and leaves the backgrounds for selectTab.
        for(TextView textView:new TextView[]{
                mTextViewPendingDisposal,
                mTextViewProcessed,
        }){
            textView.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_view_pending_disposal:{
                resetTab();
                selectTab(0);
                break;
            }
            case R.id.text_view_processed:{
                resetTab();
                selectTab(1);
                break;
            }
            case R.id.layout_sort:{
                sort();
                break;
            }
        }
    }

    /**
     * 排序
     */
    private void sort(){
        // Toggles on the label text. From "按投递时间" the label changes and the sort is cleared to
        // null; from any other label it becomes "按投递时间" with sort "1". Both pages then reload with
        // the new sort.
        if(mTextViewSort.getText().toString().equals("按投递时间")){
            mTextViewSort.setText("按投递职位");
            mFragmentPendingDisposal.setSort(null);
            mFragmentProcessed.setSort(null);
        }else{
            mTextViewSort.setText("按投递时间");
            mFragmentPendingDisposal.setSort("1");
            mFragmentProcessed.setSort("1");
        }
        mFragmentPendingDisposal.autoRefresh();
        mFragmentProcessed.autoRefresh();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_received_resume;
    }
}
