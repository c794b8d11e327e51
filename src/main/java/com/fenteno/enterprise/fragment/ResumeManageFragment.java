/*
 * Hosts three child list pages in a ViewPager below a row of three tab labels. Each label has an
 * underline view, and only the selected page's underline is shown. Pages are built once in
 * initView, reusing any instance the child fragment manager restored, in the order received (0),
 * invitation (1) and alternative talents (2). Label clicks and page swipes both go through
 * resetTab and then selectTab. Every page gets a shared update listener that refreshes all three,
 * and the public methods let the host refresh the pages, forward activity results or jump to a
 * tab.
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

import com.gyf.barlibrary.ImmersionBar;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.enums.ResumeMultiItemEnum;
import com.fenteno.enterprise.listener.UpdateListener;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

public class ResumeManageFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Page order for the adapter; the indexes must match the positions used by
     * findRestoredFragment, selectTab and selectFragmentTab.
     */
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    private AlternativeTalentsFragment mAlternativeTalentsFragment;
    private ViewPager mViewPager;
    private TextView mTextViewReceived;
    private TextView mTextViewCollection;
    private View mViewLineReceived;
    private ResumeFragment mFragmentInvitation;
    private AlreadyReceivedFragment mAlreadyReceivedFragment;
    private TextView mTextViewAlternativeTalents;
    private View mViewLineAlternativeTalents;
    private TextView mTextViewInvitation;
    private View mViewLineInvitation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resume_manage, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        initTitleBar(view);
        mTextViewReceived = view.findViewById(R.id.text_view_received);
        mViewLineReceived = view.findViewById(R.id.line_received);
        mTextViewAlternativeTalents = view.findViewById(R.id.text_view_alternative_talents);
        mViewLineAlternativeTalents = view.findViewById(R.id.line_alternative_talents);
        mTextViewInvitation = view.findViewById(R.id.text_view_invitation);
        mViewLineInvitation = view.findViewById(R.id.line_invitation);
        mTextViewReceived.setOnClickListener(this);
        mTextViewAlternativeTalents.setOnClickListener(this);
        mTextViewInvitation.setOnClickListener(this);

        // The pager must be found before findRestoredFragment runs, because that method reads the
        // pager id to build the tag; moving this line later would throw a NullPointerException.
        mViewPager = view.findViewById(R.id.view_pager);
        mFragments = new ArrayList<>();
        // Position 1 matches this page's index in mFragments below. A restored fragment is reused,
        // because the adapter looks up existing pages by tag and would never show a fresh copy.
        mFragmentInvitation = findRestoredFragment(1, new ResumeFragment());
        mFragmentInvitation.setStatus("0");
        mFragmentInvitation.setItemType(ResumeMultiItemEnum.TYPE_ITEM_INVITATION.getItemType());
        mFragmentInvitation.setUrl(UrlConstants.MEET_LISTS);
        mFragmentInvitation.setListKey("resumes");
        mFragmentInvitation.setUpdateListener(mUpdateListener);

        mAlreadyReceivedFragment = findRestoredFragment(0, new AlreadyReceivedFragment());
        mAlreadyReceivedFragment.setUpdateListener(mUpdateListener);

        mAlternativeTalentsFragment = findRestoredFragment(2, new AlternativeTalentsFragment());
        mAlternativeTalentsFragment.setUpdateListener(mUpdateListener);

        mFragments.add(mAlreadyReceivedFragment);
        mFragments.add(mFragmentInvitation);
        mFragments.add(mAlternativeTalentsFragment);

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

        // A limit of 4 is more than the three pages, so each page stays attached once created and
        // is not torn down while swiping.
        mViewPager.setOffscreenPageLimit(3 + 1);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on swipes and on setCurrentItem calls that change the page, so the
                // underline follows both.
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
     * 取回页面已恢复的Fragment，没有则用传入的新Fragment
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T findRestoredFragment(int position, T fragment) {
        // This is the tag format FragmentPagerAdapter gives its fragments; for example, pager id 7
        // at position 1 gives "android:switcher:7:1". The cast is done only when the restored
        // fragment is an instance of the requested class; otherwise the new fragment is returned.
        Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
        return fragment.getClass().isInstance(restored) ? (T) restored : fragment;
    }

    /**
     * Callers hide all underlines first through resetTab. Positions outside 0 to 2 show no
     * underline but still move the pager.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                mViewLineReceived.setVisibility(View.VISIBLE);
                break;
            case 1:
                mViewLineInvitation.setVisibility(View.VISIBLE);
                break;
            case 2:
                mViewLineAlternativeTalents.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        mViewPager.setCurrentItem(position);
    }

    /**
     * Shared by all three pages, so a change reported by any page reloads every page. The fields
     * are read when onUpdate runs, and initView assigns all three before handing this listener
     * out.
     */
    private UpdateListener mUpdateListener = new UpdateListener() {
        @Override
        public void onUpdate() {
            mAlreadyReceivedFragment.autoRefresh();
            mFragmentInvitation.autoRefresh();
            mAlternativeTalentsFragment.autoRefresh();
        }
    };

    /**
     * The null checks let the host call this before initView has created the pages, in which case
     * nothing happens.
     */
    public void fragmentAutoRefresh() {
        if (mAlreadyReceivedFragment != null) {
            mAlreadyReceivedFragment.autoRefresh();
        }
        if (mFragmentInvitation != null) {
            mFragmentInvitation.autoRefresh();
        }
        if (mAlternativeTalentsFragment != null) {
            mAlternativeTalentsFragment.autoRefresh();
        }
    }

    private void resetTab() {
        View[] arrayView = new View[]{mViewLineReceived, mViewLineInvitation, mViewLineAlternativeTalents};
        for (View view : arrayView) {
            // INVISIBLE keeps each underline's space in the layout, whereas GONE would remove it.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化标题
     */
    private void initTitleBar(View view) {
        ImmersionBar.setTitleBar(getActivity(), view.findViewById(R.id.layout_title_tab));
    }


    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        if (mAlreadyReceivedFragment != null) {
            mAlreadyReceivedFragment.onMainActivityResult(requestCode, resultCode, data);
        }
        if (mFragmentInvitation != null) {
            mFragmentInvitation.onMainActivityResult(requestCode, resultCode, data);
        }
        if (mAlternativeTalentsFragment != null) {
            mAlternativeTalentsFragment.onMainActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // Default sits first, but Java still matches the specific cases, so an unknown id does
        // nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.text_view_received:
                resetTab();
                selectTab(0);
                break;
            case R.id.text_view_invitation:
                resetTab();
                selectTab(1);
                break;

            case R.id.text_view_alternative_talents:
                resetTab();
                selectTab(2);
                break;
        }
    }

    /**
     * position picks the page, and subPosition is passed only to the received page at 0. The
     * method does nothing before initView or when position is past the page count. Any other
     * position is cast to ResumeFragment and its list is scrolled smoothly to the top.
     */
    public void selectFragmentTab(int position, int subPosition) {
        if (mFragments == null) {
            return;
        }
        if (position < mFragments.size()) {
            resetTab();
            selectTab(position);
            if (position == 0) {
                mAlreadyReceivedFragment.selectFragmentTab(subPosition);
            } else {
                ResumeFragment resumeFragment = (ResumeFragment) mFragments.get(position);
                AppUtil.scrollToTopSmooth(resumeFragment.mRecyclerView);
            }
        }
    }
}
