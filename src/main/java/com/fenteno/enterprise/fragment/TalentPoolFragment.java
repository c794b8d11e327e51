/*
 * Shows the talent pool: a filter bar above a tab indicator and a ViewPager of list pages, with
 * one page per tab entry. Loading runs as a chain. autoRefresh picks loadJobFiltersData or
 * loadTab; filter data feeds setSpinner, which calls loadTab; loadTab hands its tab list to
 * updateFragments, which rebuilds the pages, adapter, page listener and indicator. Filter data is
 * cached after the first fetch, and one mListFilter list is handed to both the filter view and
 * every page. Filter bar events are broadcast to all pages through mFilterViewListener, and
 * onViewCreated skips loading while the overdue or not-opened overlay is shown.
 */
package com.fenteno.enterprise.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.util.IconTextView;
import com.zalvarel.sdk.util.SDKUtil;
import com.zalvarel.sdk.view.EmptyView;
import com.gyf.barlibrary.ImmersionBar;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.EditJobActivity;
import com.fenteno.enterprise.activity.SearchActivity;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.entity.SpinnerEntity;
import com.fenteno.enterprise.entity.SpinnerTalentPoolEntity;
import com.fenteno.enterprise.entity.TalentPoolClassEntity;
import com.fenteno.enterprise.entity.TalentPoolFilterMultiItemEntity;
import com.fenteno.enterprise.entity.TalentPoolFiltersEntity;
import com.fenteno.enterprise.listener.FilterViewListener;
import com.fenteno.enterprise.network.PersonnelFilterNetwork;
import com.fenteno.enterprise.network.TalentPoolFiltersNetwork;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.BoldColorTransitionPagerTitleView;
import com.fenteno.enterprise.view.NotOpenedView;
import com.fenteno.enterprise.view.OverdueView;
import com.fenteno.enterprise.view.TalentPoolFilterView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class TalentPoolFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Pages in tab order. updateFragments clears and refills this list, so a page reference held
     * elsewhere no longer belongs to it after a reload.
     */
    private List<TalentPoolListFragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Kept so the next rebuild can remove it, because each listener closes over its own tab list.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * The pager the indicator was last bound to, so binding happens once per pager rather than on
     * every rebuild.
     */
    private ViewPager mBoundViewPager;
    private MagicIndicator mMagicIndicator;
    private TalentPoolFilterView mJobFilterView;
    private OverdueView mOverdueView;
    private NotOpenedView mNotOpenedView;
    private EmptyView mEmptyView;

    private String mJobId;
    private String mUrl;
    /**
     * Comes from the arguments. The value "1" hides the title bar, skips the server tab fetch,
     * sets the flag passed to the filter request, and is copied into every page's bundle.
     */
    private String mType;
    private boolean isSlide;
    private LinearLayout mLayoutFilter;
    /**
     * Filter data from the first successful fetch; later refreshes reuse it without another
     * request.
     */
    private TalentPoolFiltersEntity mTalentPoolFiltersEntity;

    @Override
    protected void onSettingBaseFragment() {
        super.onSettingBaseFragment();
        // The loading view stays up until dismissLoading, which the overlay branches, loadTab and
        // the filter failure path call.
        setLoadingViewEnable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_talent_pool, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //视图
        initView(view);
        //过期
        mOverdueView = view.findViewById(R.id.expire_view);
        //未开通
        mNotOpenedView = view.findViewById(R.id.not_opened_view);
        // Overdue takes precedence: the not-opened check and the data load happen only when the
        // account is not overdue.
        if (AppUtil.isOverdue()) {
            //过期
            mOverdueView.setVisibility(View.VISIBLE);
            dismissLoading();
        } else {
            //没过期
            mOverdueView.setVisibility(View.INVISIBLE);
            if (AppUtil.isNotOpened()) {
                //未开通
                mNotOpenedView.setVisibility(View.VISIBLE);
                dismissLoading();
            } else {
                mNotOpenedView.setVisibility(View.INVISIBLE);
                //加载数据
                autoRefresh(null, false);
            }
        }
    }

    private void initView(View view) {
        mViewPager = view.findViewById(R.id.view_pager);
        mLayoutFilter = view.findViewById(R.id.layout_filter);
        // The filter view is created in code and added to the filter container, rather than
        // inflated from the layout.
        mJobFilterView = new TalentPoolFilterView(getContext());
        mLayoutFilter.addView(mJobFilterView);

        // mType is read here, so onBundleExtra must already have stored it from the arguments.
        if ("1".equals(mType)) {
            view.findViewById(R.id.fragment_title_bar).setVisibility(View.GONE);
        } else {
            initTitleBar(view);
        }

        mMagicIndicator = view.findViewById(R.id.magic_indicator);

        mEmptyView = view.findViewById(R.id.empty_view_fragment);
        // Tapping the error view retries the load with no keyword and no reset.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                autoRefresh(null, false);
            }
        });
    }

    private void initTitleBar(View view) {
        ImmersionBar.setTitleBar(getActivity(), view.findViewById(R.id.fragment_title_bar));
        IconTextView searchView = view.findViewById(R.id.bar_right);
        searchView.setText(R.string.icon_text_search);
        searchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, SDKUtil.getStringDimen(getContext(), R.string.string_dimen_23));
        searchView.setOnClickListener(this);
        view.findViewById(R.id.icon_text_view_add).setOnClickListener(this);
    }


    /**
     * Called when account info changes. If overdue, only the overdue overlay is shown. If not
     * opened, that overlay is shown. Otherwise, if either overlay was showing, both are hidden and
     * data loads, since onViewCreated skipped the load while an overlay was up. With no overlay
     * showing, already loaded data is left alone.
     */
    public void onUserInfoUpdate() {
        if (!AppUtil.isOverdue()) {
            //没过期
            if (AppUtil.isNotOpened()) {
                //未开通
                mNotOpenedView.setVisibility(View.VISIBLE);
            } else if (mOverdueView.getVisibility() == View.VISIBLE || mNotOpenedView.getVisibility() == View.VISIBLE) {
                //显示了未开通或者过期，但其实已开通，刷新下数据
                mOverdueView.setVisibility(View.INVISIBLE);
                mNotOpenedView.setVisibility(View.INVISIBLE);
                autoRefresh(null, false);
            }
        } else {
            //由未过期刷新到过期，无需改变其他的view
            mOverdueView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * key is a search keyword passed to every page, and isNeedReset resets the filter view before
     * the tabs are built. Does nothing before initView has created the filter view. While the
     * filter view's isLoading flag is false, the filter data loads first and then the tabs;
     * otherwise only the tabs reload.
     */
    public void autoRefresh(String key, boolean isNeedReset) {
        if (mJobFilterView == null) {
            return;
        }

        if (!mJobFilterView.isLoading) {
            //加载筛选框数据
            ALogUtil.d(getClass().toString(), "初始化筛选框");
            loadJobFiltersData(key, isNeedReset);
        } else {
            //直接加载TAB
            ALogUtil.d(getClass().toString(), "直接获取数据");
            loadTab(key, isNeedReset);
        }
    }

    /**
     * 加载人才分享Tab
     */
    private void loadTab(String Keyword, boolean isNeedReset) {
        if (isNeedReset) {
            if (mJobFilterView != null) {
                mJobFilterView.reset(mFilterViewListener, false);
            }
        }
        // Stays empty if the tab request fails, so updateFragments then builds no pages and an
        // empty indicator.
        List<SpinnerTalentPoolEntity> tabList = new ArrayList<>();

        // Only logged-in users with a type other than "1" get tabs from the server; everyone else
        // gets a single tab built locally with a fixed title.
        if (AppUtil.isLogin() && !"1".equals(mType)) {
            //登录了
            new PersonnelFilterNetwork() {
                @Override
                public void onOK(List<SpinnerTalentPoolEntity> data) {
                    //直接加载TAB
                    updateFragments(data, Keyword);
                    dismissLoading();
                }

                @Override
                public void onFail(String msg) {
                    updateFragments(tabList, Keyword);
                    dismissLoading();
                }
            }.request();
        } else {
            //没登录或type为1的情况
            tabList.add(new SpinnerTalentPoolEntity(true, "全部"));
            updateFragments(tabList, Keyword);
            dismissLoading();
        }
    }

    @Override
    protected void onBundleExtra(Bundle bundle) {
        super.onBundleExtra(bundle);
        // Missing strings stay null and is_slide defaults to false; all four values are copied
        // into every page's bundle.
        mJobId = bundle.getString("job_id");
        mUrl = bundle.getString("url");
        mType = bundle.getString("type");
        isSlide = bundle.getBoolean("is_slide", false);
    }


    /**
     * 更新Fragment
     */
    private void updateFragments(List<SpinnerTalentPoolEntity> tabList, String Keyword) {
        // Guards against a network callback that arrives after the fragment was detached, when the
        // child fragment manager can't be used.
        if (mJobFilterView == null || !isAdded()) {
            return;
        }

        // Old pages, restored ones too, must leave the child manager before the new adapter is set.
        // FragmentPagerAdapter looks up an existing fragment by a tag built from pager id and
        // position, and would otherwise show the stale page. commitNow makes the removal finish
        // before setAdapter. The state-loss variant lets this run from a callback after state was
        // saved.
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        for (Fragment mFragment : getChildFragmentManager().getFragments()) {
            mFragmentTransaction.remove(mFragment);
        }
        mFragmentTransaction.commitNowAllowingStateLoss();
        // Pages, indicator and adapter are all rebuilt from scratch, so the tab count can differ
        // from one load to the next.
        mFragments.clear();
        mMagicIndicator.removeAllViews();
        for (int i = 0; i < tabList.size(); i++) {
            SpinnerTalentPoolEntity entity = tabList.get(i);
            TalentPoolListFragment fragment = new TalentPoolListFragment();
            // Every page is handed the same mListFilter list that initSpinner receives.
            fragment.setFilterList(mListFilter);
            // getFragmentBundle comes from the base class; the values put below go into the bundle
            // it returns for this page.
            Bundle bundle = getFragmentBundle(fragment);
            //默认加载第一个
            if (i == 0) {
                // Only the first page is flagged for loading now; each other page is flagged and
                // refreshed the first time onPageSelected reaches it.
                fragment.setRightLoading();
            }
            bundle.putString("Keyword", Keyword);
            bundle.putString("url", mUrl);
            bundle.putString("job_id", mJobId);
            bundle.putString("type", mType);//区分来源，页面有所区别
            bundle.putBoolean("is_slide", isSlide);
            bundle.putSerializable("spinner_talent_pool_entity", entity);
            mFragments.add(fragment);
        }

        mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };

        // A new adapter set after the removal above creates its pages through getItem instead of
        // finding old ones by tag.
        mViewPager.setAdapter(mFragmentPagerAdapter);
        //移除上一次绑定的旧Tab列表监听
        if (mOnPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        // The listener closes over this call's tabList, so it is replaced on each rebuild; an old
        // one would index into a stale list.
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //筛选框重置
                if (mJobFilterView != null) {
                    // Switching pages clears the filter choices. Pages after the first then load
                    // their own tab entry into the filter view; for example, moving to position 2
                    // passes tabList.get(2).
                    mJobFilterView.reset(mFilterViewListener, false);
                    //切换为当前Fragment需要获取的数据
                    if (position != 0) {
                        mJobFilterView.changeSelectData(tabList.get(position));
                    }
                }
                mViewPager.setCurrentItem(position);
                TalentPoolListFragment fragment = mFragments.get(position);
                // getRightLoading marks pages that were already loaded, so swiping back to a page
                // does not refresh it again.
                if (fragment != null && !fragment.getRightLoading()) {
                    fragment.setRightLoading();
                    fragment.onRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        // The indicator is built from the same tabList, so titles line up with the pages by index.
        initMagicIndicator(mViewPager.getContext(), mViewPager, mMagicIndicator, tabList);
    }


    /**
     * mMagicIndicator here is the parameter, which the caller passes as the field, so both name
     * the same view.
     */
    private void initMagicIndicator(final Context context, ViewPager viewPager, MagicIndicator mMagicIndicator, List<SpinnerTalentPoolEntity> tabList) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                BoldColorTransitionPagerTitleView boldColorTransitionPagerTitleView = new BoldColorTransitionPagerTitleView(context, AppUtil.getStringDimen(context, R.string.string_dimen_18), AppUtil.getStringDimen(context, R.string.string_dimen_15));
                // A dimension value converted from dp to pixels and applied to the left and right
                // only.
                int padding = DisplayUtils.dp2px(context, AppUtil.getStringDimen(viewPager.getContext(), R.string.string_dimen_8));
                boldColorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                // Normal and selected colors are the same, so color gives no cue for the selected
                // tab.
                boldColorTransitionPagerTitleView.setNormalColor(mActivity.getResources().getColor(R.color.color_white));
                boldColorTransitionPagerTitleView.setSelectedColor(mActivity.getResources().getColor(R.color.color_white));
                boldColorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppUtil.getStringDimen(context, R.string.string_dimen_15));
                boldColorTransitionPagerTitleView.setText(tabList.get(index).getAppointment());
                boldColorTransitionPagerTitleView.setSelected();
                // Long titles are capped at half the screen width.
                boldColorTransitionPagerTitleView.setMaxWidth(AppUtil.getWidthPixels() / 2);
                boldColorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, which runs onPageSelected and its
                        // first-time load when the page changes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(boldColorTransitionPagerTitleView);
                return badgePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line under the titles.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind attaches a page change listener to the pager, so binding on every
        // rebuild would stack listeners; only the navigator is replaced each time.
        if (mBoundViewPager != viewPager) {
            ViewPagerHelper.bind(mMagicIndicator, viewPager);
            mBoundViewPager = viewPager;
        }
    }

    public void resumeRead(String resumeId) {
        // Forwards to the current pages only; pages from before the last rebuild are no longer in
        // the list.
        for (TalentPoolListFragment mFragment : mFragments) {
            if (mFragment != null) {
                mFragment.resumeRead(resumeId);
            }
        }
    }

    /**
     * 加载人才池过滤框的数据
     */
    private void loadJobFiltersData(String Keyword, boolean isNeedReset) {
        // When not logged in, no filters are fetched and the tabs load straight away.
        if (!AppUtil.isLogin()) {
            loadTab(Keyword, isNeedReset);
            return;
        }

        // Cached filters skip the request, and the filter view is set up again from the cache.
        if (mTalentPoolFiltersEntity != null) {
            setSpinner(mActivity, mTalentPoolFiltersEntity, Keyword, isNeedReset);
            return;
        }

        final boolean isErrorReload = "1".equals(mType);

        new TalentPoolFiltersNetwork() {
            @Override
            public void onOK(TalentPoolFiltersEntity data) {
                // The response is applied only while the filter view's isLoading flag is false;
                // otherwise it is ignored and not cached.
                if (!mJobFilterView.isLoading) {
                    mEmptyView.setVisibility(View.GONE);
                    mTalentPoolFiltersEntity = data;
                    setSpinner(mActivity, data, Keyword, isNeedReset);
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the retry view and a toast with the message are shown, and no tabs
                // are built.
                mEmptyView.setVisibility(View.VISIBLE);
                dismissLoading();
                ToastUtil.show(mActivity, msg);
            }
        }.request(isErrorReload);
    }

    /**
     * Sets up the filter view with the shared mListFilter and this fragment's listener, then
     * reloads the tabs; public, so data can also be pushed in from outside.
     */
    public void setSpinner(Activity activity, TalentPoolFiltersEntity talentPoolFiltersEntity, String Keyword, boolean isNeedReset) {
        mJobFilterView.initSpinner(activity, talentPoolFiltersEntity, mListFilter, mFilterViewListener, mType);
        //通知加载TAB
        loadTab(Keyword, isNeedReset);
    }

    /**
     * One filter list shared by the filter view and every page.
     */
    List<TalentPoolFilterMultiItemEntity> mListFilter = new ArrayList<>();

    /**
     * Each callback fans the event out to every current page; onClickOkNeed also returns the pager
     * to the first tab.
     */
    private FilterViewListener mFilterViewListener = new FilterViewListener() {
        @Override
        public void onClickItemSort(SpinnerEntity spinnerEntity) {
            //通知Fragment
            for (TalentPoolListFragment mFragment : mFragments) {
                if (mFragment != null) {
                    mFragment.onClickItemSort(spinnerEntity);
                }
            }
        }

        @Override
        public void onClickItemJobFilter(TalentPoolClassEntity mTalentPoolClassEntity) {
            //通知Fragment
            for (TalentPoolListFragment mFragment : mFragments) {
                if (mFragment != null) {
                    mFragment.onClickItemJobFilter(mTalentPoolClassEntity);
                }
            }
        }

        @Override
        public void onClickOkNeed() {
            //通知Fragment
            for (TalentPoolListFragment mFragment : mFragments) {
                if (mFragment != null) {
                    mFragment.onClickOkNeed();
                }
            }
            //告诉列表页筛选框重新选择了,直接跳转第一个TAB
            if (mViewPager.getCurrentItem() > 0) {
                mViewPager.setCurrentItem(0);
            }
        }

        @Override
        public void onDataChange(TalentPoolClassEntity entityChange) {
            //数据改变了
            for (TalentPoolListFragment mFragment : mFragments) {
                if (mFragment != null) {
                    mFragment.onDataChange(entityChange);
                }
            }
        }

        @Override
        public void onReset(boolean isRefresh) {
            for (TalentPoolListFragment mFragment : mFragments) {
                if (mFragment != null) {
                    mFragment.onReset(isRefresh);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Both title bar buttons get their listener only in initTitleBar, which runs only when
        // mType is not "1".
        switch (v.getId()) {
            case R.id.bar_right:
                //搜索页面
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.icon_text_view_add:
                //编辑岗位
                startActivity(new Intent(getContext(), EditJobActivity.class));
                break;
        }
    }

    /**
     * Passes an activity result to the filter view first and then to every current page.
     */
    public void setOnActivityResultSuccess(Intent intent) {
        if (mJobFilterView != null) {
            mJobFilterView.setOnActivityResultSuccess(intent);
        }
        for (TalentPoolListFragment fragment : mFragments) {
            if (fragment != null) {
                fragment.setOnActivityResultSuccess(intent);
            }
        }
    }
}
