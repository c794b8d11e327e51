/*
 * Pages through resume details with a ViewPager, one ResumeDetailFragment per
 * ResumeDetailParamsEntity from the serializable passed to start or startForResult, opening at its
 * stored position. Fragments are cached by position. Only the selected page reloads its data, and
 * every other page is told it is invisible. The shared mResumeDetailListener lets the showing
 * fragment drive the title bar's right icon, which works as the collect button. When sliding is
 * enabled, swiping left near the end fetches more pages of ids and appends them, while activity
 * results and the "update_resume_info" event go to every cached fragment.
 */
package com.fenteno.enterprise.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.fragment.ResumeDetailFragment;
import com.fenteno.enterprise.listener.ResumeDetailListener;
import com.fenteno.enterprise.listener.TouchViewPagerListener;
import com.fenteno.enterprise.network.ResumeIdListNetwork;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.view.TouchViewPager;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简历详情
 */

public class ResumeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Caches one fragment per pager position. Entries are added in getItem or instantiateItem and never removed, so
     * every visited page stays reachable for results, the collect button and rx events.
     */
    private Map<Integer, ResumeDetailFragment> mMapJobDetailFragment = new HashMap<>();
    /**
     * This list backs the adapter's count and pages; loadJobIdList appends to it in place and then
     * notifies the adapter.
     */
    private List<ResumeDetailParamsEntity> mListResumeDetailParams;
    private int mInitPosition;
    private FragmentPagerAdapter mAdapter;
    /**
     * Stays true until getItem first creates the fragment for mInitPosition, so only that one
     * creation gets the load flag there.
     */
    private boolean isFirstInitPosition = true;
    private ResumeDetailListSerializable mResumeDetailListSerializable;
    private TouchViewPager mTouchViewPager;
    /**
     * Prevents overlapping id-list requests: it is set when a request starts and cleared on both
     * success and failure.
     */
    private boolean isLoadingJobIdList = false;
    /**
     * Starts true so the first swipe near the end may load; it turns false once the server total
     * is reached and is never set back.
     */
    private boolean haveMoreJobId = true;

    public static void start(Context context, ResumeDetailListSerializable resumeDetailListSerializable) {
        start(context, resumeDetailListSerializable, new Intent(context, ResumeDetailActivity.class));
    }

    /**
     * Stores the serializable under "SERIALIZABLE_OBJECT", the key that onIntentExtra reads back.
     */
    public static void start(Context context, ResumeDetailListSerializable resumeDetailListSerializable, Intent intent) {
        intent.putExtra("SERIALIZABLE_OBJECT", resumeDetailListSerializable);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, ResumeDetailListSerializable resumeDetailListSerializable) {
        Intent intent = new Intent(activity, ResumeDetailActivity.class);
        intent.putExtra("SERIALIZABLE_OBJECT", resumeDetailListSerializable);
        // Launches with Constants.REQUEST_CODE so the calling activity receives a result.
        activity.startActivityForResult(intent, Constants.REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("简历详情");
        // initView and setViewPager both dereference mResumeDetailListSerializable, so the extra
        // must have come in through onIntentExtra before this point.
        initView();
        initRxEvents();
        setViewPager(mResumeDetailListSerializable);
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        Serializable serializable = intent.getSerializableExtra("SERIALIZABLE_OBJECT");
        if (serializable != null) {
            mResumeDetailListSerializable = (ResumeDetailListSerializable) serializable;
        }
    }

    private void initView() {
        mIconTextViewRight.setText(R.string.icon_text_f30c);
        mIconTextViewRight.setOnClickListener(this);
        mTouchViewPager = (TouchViewPager) findViewById(R.id.view_pager);
        // The swipe listener that triggers paging is attached only when sliding is enabled;
        // without it, no further ids are loaded.
        if (mResumeDetailListSerializable.isSlide()) {
            mTouchViewPager.setTouchViewPagerListener(mTouchViewPagerListener);
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_resume_detail;
    }

    private void setViewPager(final ResumeDetailListSerializable resumeDetailListSerializable) {
        mListResumeDetailParams = resumeDetailListSerializable.getResumeDetailParamsList();
        mInitPosition = resumeDetailListSerializable.getPosition();
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // A cached fragment is returned unchanged, so each position is built at most once
                // while the map holds it.
                if (mMapJobDetailFragment.get(position) == null) {
                    ResumeDetailParamsEntity resumeDetailParamsEntity = mListResumeDetailParams.get(position);
                    ResumeDetailFragment fragment = new ResumeDetailFragment();
                    Bundle fragmentBundle = getFragmentBundle(fragment);
                    fragmentBundle.putSerializable("SERIALIZABLE_OBJECT", resumeDetailParamsEntity);

                    // Only the very first creation at the initial position loads at once;
                    // neighbours created early wait for onPageSelected to call reLoadData.
                    if (isFirstInitPosition && mInitPosition == position) {
                        //第一次刚打开，初始化的Fragment加载数据
                        fragmentBundle.putBoolean("is_load_data", true);
                        fragment.setResumeDetailListener(mResumeDetailListener);
                        isFirstInitPosition = false;
                    }

                    mMapJobDetailFragment.put(position, fragment);
                }
                return mMapJobDetailFragment.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter can return a fragment that the FragmentManager already
                // holds without calling getItem, for example after recreation. That fragment
                // replaces the cached entry and gets the listener, keeping the map aligned with
                // the pages on screen.
                ResumeDetailFragment fragment = (ResumeDetailFragment) super.instantiateItem(container, position);
                if (mMapJobDetailFragment.get(position) != fragment) {
                    mMapJobDetailFragment.put(position, fragment);
                    fragment.setResumeDetailListener(mResumeDetailListener);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mListResumeDetailParams.size();
            }
        };

        // Keeps one page on each side alive, so neighbours are created before they are shown.
        mTouchViewPager.setOffscreenPageLimit(1);
        mTouchViewPager.setAdapter(mAdapter);
        mTouchViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTouchViewPager.setCurrentItem(position);
                // The right icon is hidden on every page change until the newly selected fragment
                // reports its own state.
                mResumeDetailListener.onLayoutRightVisibility(View.INVISIBLE);
                ResumeDetailFragment fragment = mMapJobDetailFragment.get(position);
                if (fragment != null) {
                    fragment.reLoadData(mResumeDetailListener);
                }

                // Every other cached fragment, not only the direct neighbours, is told it is no
                // longer visible.
                for (Integer key : mMapJobDetailFragment.keySet()) {
                    if (position != key) {
                        ResumeDetailFragment f = mMapJobDetailFragment.get(key);
                        if (f != null) {
                            f.setFragmentInvisible();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTouchViewPager.setCurrentItem(mInitPosition);
    }

    /**
     * Fetches the next page of ids with the given params and appends them. If the total still
     * exceeds the list size, the page number is advanced and written into the params: with a total
     * of 45 and 40 loaded, another page follows, while 45 of 45 sets haveMoreJobId to false. A
     * failure only clears the loading flag, so the next left swipe retries.
     */
    private void loadJobIdList(final HttpParams httpParams) {
        isLoadingJobIdList = true;
        new ResumeIdListNetwork() {
            @Override
            public void onOK(int total, List<ResumeDetailParamsEntity> list) {
                mListResumeDetailParams.addAll(list);
                mAdapter.notifyDataSetChanged();
                if (total > mListResumeDetailParams.size()) {
                    mResumeDetailListSerializable.setPage(mResumeDetailListSerializable.getPage() + 1);
                    httpParams.put("page", mResumeDetailListSerializable.getPage());
                } else {
                    haveMoreJobId = false;
                }
                isLoadingJobIdList = false;
            }

            @Override
            public void onFail(String message) {
                isLoadingJobIdList = false;
            }
        }.request(httpParams);
    }

    private TouchViewPagerListener mTouchViewPagerListener = new TouchViewPagerListener() {
        @Override
        public void onTouchToLeft() {
            int currentItem = mTouchViewPager.getCurrentItem();
            // On the last page the toast is shown only when no further ids remain.
            if (currentItem == mListResumeDetailParams.size() - 1 && !haveMoreJobId) {
                showToast("没有更多了");
            }

            // Prefetching starts when fewer than ten pages remain after the current one: with 30
            // items, current 21 gives 30 - 1 - 21 = 8 and loads, while current 19 gives 10 and
            // does not.
            if (mListResumeDetailParams.size() - 1 - currentItem < 10
                    && !isLoadingJobIdList
                    && haveMoreJobId) {
                HttpParams httpParams = mResumeDetailListSerializable.getHttpParams();
                loadJobIdList(httpParams);
            }
        }
    };

    @Override
    protected void onActivityResultSuccess(Intent data) {
        super.onActivityResultSuccess(data);
        // A result without data is ignored; otherwise it reaches every cached fragment, not just
        // the visible one.
        if (data == null) {
            return;
        }

        for (Integer key : mMapJobDetailFragment.keySet()) {
            ResumeDetailFragment fragment = mMapJobDetailFragment.get(key);
            if (fragment != null) {
                fragment.onActivityResultSuccess(data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.icon_text_view_right) {
            // The collect action targets the current page; if that position has no cached fragment
            // yet, the tap does nothing.
            ResumeDetailFragment fragment = mMapJobDetailFragment.get(mTouchViewPager.getCurrentItem());
            if (fragment != null) {
                fragment.collection();
            }
        }
    }

    /**
     * Every page's fragment shares this listener, so the fragment that calls it last sets the
     * right icon's visibility, colour and enabled state.
     */
    private ResumeDetailListener mResumeDetailListener = new ResumeDetailListener() {
        @Override
        public void onLayoutRightVisibility(int visibility) {
            mIconTextViewRight.setVisibility(visibility);
        }

        @Override
        public void onCollectedColorChange(int color) {
            mIconTextViewRight.setTextColor(color);
        }

        @Override
        public void onCollectedEnabled(boolean enabled) {
            mIconTextViewRight.setEnabled(enabled);
        }
    };

    private void initRxEvents() {
        // On this event, every cached fragment reloads through loadMyResume, whichever page is
        // showing.
        mRxManager.on("update_resume_info", new Consumer<String>() {
            @Override
            public void accept(String key) throws Exception {
                for (Integer position : mMapJobDetailFragment.keySet()) {
                    ResumeDetailFragment fragment = mMapJobDetailFragment.get(position);
                    if (fragment != null) {
                        fragment.loadMyResume(0, false, true);
                    }
                }
            }
        });
    }
}
