/*
 * Shows four JobFragment list pages in a ViewPager, with a row of four text tabs and buttons for
 * job grouping, company refresh and adding a job. initView builds the pages, reusing any children
 * the child fragment manager restored. It wires both tab clicks and swipes to the
 * resetTab/selectTab pair, which bolds one tab, refreshes that page and moves the pager. The
 * refresh button runs a package check that leads to a contact page, a blocking dialog, or a
 * confirm dialog that sends CompanyRefreshNetwork. Host activities pass results in through the
 * public methods, and a child's UpdateListener call refreshes all pages.
 */
package com.fenteno.enterprise.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvarel.sdk.view.CustomNormalDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.EditJobActivity;
import com.fenteno.enterprise.activity.H5Activity;
import com.fenteno.enterprise.activity.JobGroupActivity;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.listener.UpdateListener;
import com.fenteno.enterprise.network.CompanyRefreshNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

public class JobManageFragment extends BaseLazyFragment implements View.OnClickListener {

    private TextView mTextViewAll;
    private TextView mTextViewInRelease;
    private TextView mTextViewPending;
    private TextView mTextViewOffShelf;

    private ViewPager mViewPager;
    /**
     * Holds the pages in pager order, so list index, adapter position and tab index 0 to 3 all
     * mean the same page.
     */
    private List<JobFragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job_manage, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        initTitleBar(view);
        mTextViewAll = view.findViewById(R.id.text_view_all);
        mTextViewInRelease = view.findViewById(R.id.text_view_in_release);
        mTextViewPending = view.findViewById(R.id.text_view_pending);
        mTextViewOffShelf = view.findViewById(R.id.text_view_off_shelf);
        mTextViewAll.setOnClickListener(this);
        mTextViewInRelease.setOnClickListener(this);
        mTextViewPending.setOnClickListener(this);
        mTextViewOffShelf.setOnClickListener(this);
        view.findViewById(R.id.text_view_job_grouping).setOnClickListener(this);
        view.findViewById(R.id.text_view_refresh).setOnClickListener(this);
        view.findViewById(R.id.text_view_add_job).setOnClickListener(this);

        // The pager must be assigned before obtainFragment runs, because the restore tag is built
        // from its view id.
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mFragments = new ArrayList<>();
        // Each page gets a state string and the shared update listener before it is added; the
        // strings go to positions 0 to 3 in the order "0", "2", "1", "3", not in numeric order.
        JobFragment fragment1 = obtainFragment(0);
        fragment1.setState("0");
        fragment1.setUpdateListener(mUpdateListener);

        JobFragment fragment2 = obtainFragment(1);
        fragment2.setState("2");
        fragment2.setUpdateListener(mUpdateListener);

        JobFragment fragment3 = obtainFragment(2);
        fragment3.setState("1");
        fragment3.setUpdateListener(mUpdateListener);

        JobFragment fragment4 = obtainFragment(3);
        fragment4.setState("3");
        fragment4.setUpdateListener(mUpdateListener);

        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
        // The adapter returns entries of mFragments, so a page the manager restored and the entry
        // in the list are the same instance.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        // A limit of 4 on each side of a four-page pager keeps every page attached, so autoRefresh
        // and loadTeams reach pages that are not on screen.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe lands here with the pager already on page i, so setCurrentItem does not
                // move it; the work is in clearing the bold tabs and refreshing page i through
                // selectTab.
                mViewPager.setCurrentItem(i);
                resetTab();
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on index 1, the second page, and refreshes it once at startup.
        resetTab();
        selectTab(1);
    }

    /**
     * Only the intent_type extra matters; requestCode and resultCode are ignored, and a null
     * intent does nothing.
     */
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String intentType = data.getStringExtra("intent_type");
            if ("JobDetailActivity".equals(intentType)) {
                autoRefresh();
            }
        }
    }

    /**
     * Safe to call before initView, since a null list is skipped; otherwise it calls autoRefresh
     * on every non-null page.
     */
    public void autoRefresh() {
        if (mFragments != null) {
            for (JobFragment fragment : mFragments) {
                if (fragment != null) {
                    fragment.autoRefresh();
                }
            }
        }
    }

    /**
     * Bolds the tab for index, refreshes that page if the list has it, then moves the pager. An
     * index outside 0 to 3 only moves the pager. Callers run resetTab first so that only one tab
     * stays bold.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                mTextViewAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (mFragments.size() > 0) {
                    mFragments.get(0).onRefresh();
                }
                break;
            case 1:
                mTextViewInRelease.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (mFragments.size() > 1) {
                    mFragments.get(1).onRefresh();
                }
                break;
            case 2:
                mTextViewPending.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (mFragments.size() > 2) {
                    mFragments.get(2).onRefresh();
                }
                break;
            case 3:
                mTextViewOffShelf.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (mFragments.size() > 3) {
                    mFragments.get(3).onRefresh();
                }
                break;
        }
        // When this changes the page, the pager fires onPageSelected, which runs resetTab and
        // selectTab again for the same index. A tab click that changes the page therefore passes
        // through selectTab twice.
        mViewPager.setCurrentItem(index);
    }

    private JobFragment obtainFragment(int position) {
        // FragmentPagerAdapter tags the fragments it adds as "android:switcher:" plus the pager id
        // and the position. After the host is recreated, the existing fragment is found this way
        // instead of being duplicated. Any other kind of fragment, or none, gives a new
        // JobFragment.
        Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
        return restored instanceof JobFragment ? (JobFragment) restored : new JobFragment();
    }

    private void resetTab() {
        for (TextView tv : new TextView[]{mTextViewAll, mTextViewInRelease, mTextViewPending, mTextViewOffShelf}) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void initTitleBar(View view) {
        ImmersionBar.setTitleBar(getActivity(), view.findViewById(R.id.fragment_title_bar));
    }


    // 联系客服
    private void contactService() {
        Intent intent = new Intent(getContext(), H5Activity.class);
        // When getServer() returns 1, the service page URL gets a cid query holding the company
        // id; any other value opens the general contact URL.
        if (AppUtil.getUserInfo().getBase().getServer() == 1) {
            intent.putExtra("url", UrlConstants.H5_URL_PRIVATE_SEA_SERVICE + "?cid=" + AppUtil.getUserInfo().getBase().getCompany_id()); // 私海用户，联系招聘顾问
        } else {
            intent.putExtra("url", UrlConstants.H5_URL_CONTACT_SERVICE);
        }
        startActivity(intent);
    }

    // 检查公司刷新
    private void checkRefresh() {
        // An overdue package stops here with a one-button notice, and no package data is read.
        if (AppUtil.isOverdue()) {
            showSingleButtonDialog(Html.fromHtml("操作失败！您还没有开通套餐或套餐已过期！如需套餐，请咨询招聘网客服 <font color='#0ab680'>0123-4567890</font>"));
            return;
        }
        UserInfoEntity.Packages info = AppUtil.getUserInfo().getPackages();
        String totalRefreshNum = "" + info.getTotal_refresh_num();
        String usedRefreshNum = info.getUsed_refresh_num();

        // 今日刷新次数已用完
        if ("0".equals(info.getToday_enable_num())) {
            // For example, a total of 30 with "5" used shows "总刷新次数：30(已用5)".
            showCannotRefreshDialog(totalRefreshNum, usedRefreshNum);
        } else {
            showRefreshDialog(info.getAllow_refresh_num());
        }
    }

    // 显示可以刷新
    protected void showRefreshDialog(String refreshPoints) {
        // refreshPoints is appended as given, so a null value shows as the text "null".
        String msg = "刷新后，在招职位/企业在套餐区域靠前展示\n刷新剩余点数：" + refreshPoints;
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);
        CustomNormalDialog dialog = builder
                .setMessage(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The network refresh starts only from the confirm button; cancel, back
                        // and the blocked dialog never send it.
                        companyRefresh();
                    }
                })
                .create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 limits dismissal to the first back event. Returning false
                // still lets the dialog run its own back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        dialog.show();
    }

    // 公司刷新
    private void companyRefresh() {
        // The progress dialog opens before the request, and each callback closes it, so success
        // and failure both clear it and show the server message as a toast.
        showDialog();
        new CompanyRefreshNetwork() {
            @Override
            public void onOK(String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onFail(String msg) {
                dismissDialog();
                showToast(msg);
            }
        }.request(getContext());
    }

    // 显示不能刷新
    protected void showCannotRefreshDialog(String totalRefreshNum, String usedRefreshNum) {
        // Shows used against total counts; the once-a-day limit is fixed text in the message and
        // is not read from the package data.
        String msg = "每天可刷新1次\n您今天的刷新次数已用完\n总刷新次数：" + totalRefreshNum + "(已用" + usedRefreshNum + ")";
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);
        CustomNormalDialog dialog = builder
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Has one confirm button, and its message is a Spanned, so HTML colour markup from
     * Html.fromHtml is kept.
     */
    protected void showSingleButtonDialog(Spanned msg) {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);
        CustomNormalDialog dialog = builder
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The four tab ids map to indices 0 to 3 in the same order as mFragments.
        switch (v.getId()) {
            case R.id.text_view_all:
                resetTab();
                selectTab(0);
                break;
            case R.id.text_view_in_release:
                resetTab();
                selectTab(1);
                break;
            case R.id.text_view_pending:
                resetTab();
                selectTab(2);
                break;
            case R.id.text_view_off_shelf:
                resetTab();
                selectTab(3);
                break;
            case R.id.text_view_job_grouping:
                // The result comes back through the host; onActivityResultSuccess handles the
                // job_group_change extra.
                startActivityForResult(new Intent(getContext(), JobGroupActivity.class), Constants.REQUEST_CODE);
                break;
            case R.id.text_view_refresh:
                // An overdue account opens the service page instead of the refresh flow, so
                // checkRefresh is reached only when AppUtil.isOverdue() returned false here.
                if (AppUtil.isOverdue()) {
                    contactService();
                } else {
                    checkRefresh();
                }
                break;
            case R.id.text_view_add_job:
                // 编辑招聘位
                Intent intent = new Intent(getContext(), EditJobActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Refreshes only the page that is showing. The null check on mViewPager makes a call before
     * initView do nothing.
     */
    public void updateData() {
        if (mViewPager != null) {
            int index = mViewPager.getCurrentItem();
            if (mFragments.size() > index) {
                mFragments.get(index).onRefresh();
            }
        }
    }

    public void selectFragmentTab(int index) {
        if (mFragments == null) {
            return;
        }
        // An index at or past the page count is ignored. Otherwise the tab is selected and that
        // page's list scrolls smoothly to the top.
        if (index < mFragments.size()) {
            resetTab();
            selectTab(index);
            AppUtil.scrollToTopSmooth(mFragments.get(index).mRecyclerView);
        }
    }

    /**
     * Set when the fragment is constructed, so it is already non-null when initView passes it to
     * each page. A call from any single page refreshes all pages.
     */
    private UpdateListener mUpdateListener = new UpdateListener() {
        @Override
        public void onUpdate() {
            autoRefresh();
        }
    };

    public void onActivityResultSuccess(Intent data) {
        if (data != null) {
            boolean jobGroupChange = data.getBooleanExtra("job_group_change", false);
            // The flag defaults to false when it is absent. When it is true, every page reloads
            // its teams.
            if (jobGroupChange) {
                for (JobFragment fragment : mFragments) {
                    if (fragment != null) {
                        fragment.loadTeams();
                    }
                }
            }
        }
    }
}
