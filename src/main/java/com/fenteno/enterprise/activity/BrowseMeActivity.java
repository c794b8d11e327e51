/*
 * Shows two pages, "谁看过我" and "谁对我感兴趣", in a ViewPager switched by a two-tab indicator above it.
 * The collection count passed to start decides whether the second tab shows a red-dot badge.
 * Selecting that page hides the badge and tells its fragment to start loading. Fragments are
 * reused from the FragmentManager after recreation, and successful activity results arriving
 * through the base class are forwarded to both.
 */
package com.fenteno.enterprise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvarel.sdk.util.DisplayUtils;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.fragment.InterestOrReadMeFragment;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.view.BoldColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 看过我---谁看过我
 */
public class BrowseMeActivity extends BaseActivity {

    private ViewPager mViewPager;
    private List<InterestOrReadMeFragment> mListInterestOrReadMeFragment = new ArrayList<>();
    private ImageView mImageViewBadge;
    private int mCollectionNumber;
    private InterestOrReadMeFragment mFragmentInterestMe;

    /**
     * Screens must be opened this way for the badge to work: the count travels as the extra
     * "collection_number".
     */
    public static void start(Context mContext, int collectionNumber) {
        Intent intent = new Intent(mContext, BrowseMeActivity.class);
        intent.putExtra("collection_number", collectionNumber);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the base setup first, so the title views exist before the title calls below.
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("看过我");
        // A missing extra gives 0, which leaves the second tab's badge hidden.
        mCollectionNumber = getIntent().getIntExtra("collection_number", 0);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // mViewPager must be assigned first, because the lookup tag uses its id.
        InterestOrReadMeFragment mFragmentReadMe = findOrCreateFragment(0);
        mFragmentReadMe.setTitle("谁看过我");
        mListInterestOrReadMeFragment.add(mFragmentReadMe);
        mFragmentInterestMe = findOrCreateFragment(1);
        mFragmentInterestMe.setTitle("谁对我感兴趣");
        // Only the interest page receives the collection count.
        mFragmentInterestMe.setCollectionNumber(mCollectionNumber);
        mListInterestOrReadMeFragment.add(mFragmentInterestMe);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mListInterestOrReadMeFragment.get(position);
            }

            @Override
            public int getCount() {
                return mListInterestOrReadMeFragment.size();
            }
        };
        // A limit of 3 exceeds the two pages, so both fragments stay attached while the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mViewPager.setCurrentItem(i);
                // Selecting page 1 hides the badge for the rest of this screen's life and tells
                // the interest fragment to load.
                if (i == 1) {
                    mImageViewBadge.setVisibility(View.INVISIBLE);
                    if (null != mFragmentInterestMe) {
                        mFragmentInterestMe.startLoadData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        MagicIndicator mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        List<String> mListString = new ArrayList<>();
        mListString.add("查看");
        mListString.add("收藏");
        initMagicIndicator(mViewPager.getContext(), mViewPager, mMagicIndicator, mListString);
    }

    private InterestOrReadMeFragment findOrCreateFragment(int position) {
        // Builds the tag FragmentPagerAdapter gives its fragments, so after recreation the
        // restored fragment is reused instead of a duplicate; for position 1 the tag ends in ":1".
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
        return fragment instanceof InterestOrReadMeFragment ? (InterestOrReadMeFragment) fragment : new InterestOrReadMeFragment();
    }

    /**
     * 初始化顶部图标滑动事件
     *
     * @param mContext
     * @param viewPager
     * @param magicIndicator
     * @param tabList
     */
    private void initMagicIndicator(Context mContext, final ViewPager viewPager, MagicIndicator magicIndicator, final List<String> tabList) {
        DisplayUtils.dp2px(mContext, AppUtil.getStringDimen(viewPager.getContext(), R.string.string_dimen_19));
        CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
        // Adjust mode makes the two tabs share the indicator's full width.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new BoldColorTransitionPagerTitleView(context,
                        AppUtil.getStringDimen(context, R.string.string_dimen_17),
                        AppUtil.getStringDimen(context, R.string.string_dimen_15));
                // The title padding is the dp value of string_dimen_15, converted to pixels for
                // this context and applied to the left and right.
                final int mPadding = DisplayUtils.dp2px(context, AppUtil.getStringDimen(viewPager.getContext(), R.string.string_dimen_15));
                simplePagerTitleView.setPadding(mPadding, 0, mPadding, 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppUtil.getStringDimen(context, R.string.string_dimen_17));
                simplePagerTitleView.setText(tabList.get(index));
                LayoutInflater mLayoutInflater = LayoutInflater.from(context);
                ImageView badgeImageView = (ImageView) mLayoutInflater.inflate(R.layout.simple_red_dot_badge_layout, null);
                badgePagerTitleView.setBadgeView(badgeImageView);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                // Tab 0 never shows a badge. Tab 1's badge is kept in mImageViewBadge so
                // onPageSelected can hide it; with a count of 2 it starts visible, and with 0 it
                // starts hidden.
                if (index == 0) {
                    badgeImageView.setVisibility(View.INVISIBLE);
                } else {
                    mImageViewBadge = badgeImageView;
                    if (mCollectionNumber > 0) {
                        badgeImageView.setVisibility(View.VISIBLE);
                    } else {
                        badgeImageView.setVisibility(View.INVISIBLE);
                    }
                }
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Selecting the tab does not remove the badge by itself; onPageSelected hides it
                // instead.
                badgePagerTitleView.setAutoCancelBadge(false);
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A theme-coloured underline sized to the tab content, with height and corner
                // radius taken from dimension strings.
                LinePagerIndicator mLinePagerIndicator = new LinePagerIndicator(context);
                mLinePagerIndicator.setColors(getResources().getColor(R.color.color_theme));
                mLinePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                mLinePagerIndicator.setLineHeight(DisplayUtils.dp2px(context, AppUtil.getStringDimen(viewPager.getContext(), R.string.string_dimen_2_5)));
                mLinePagerIndicator.setRoundRadius(AppUtil.getStringDimen(viewPager.getContext(), R.string.string_dimen_4));
                return mLinePagerIndicator;
            }

        });
        magicIndicator.setNavigator(mCommonNavigator);
        // Keeps the indicator in step with the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onActivityResultSuccess(Intent data) {
        super.onActivityResultSuccess(data);
        // Each stored fragment receives the successful result, regardless of which page is
        // showing.
        for (InterestOrReadMeFragment mItem : mListInterestOrReadMeFragment) {
            if (null != mItem) {
                mItem.onActivityResultSuccess(data);
            }
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_browse_me;
    }
}
