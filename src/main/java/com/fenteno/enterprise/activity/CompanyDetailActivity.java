/*
 * Shows a company's detail page for the id passed as the "company_id" extra. The header holds
 * name, address, logo, a license mark and a job-end mark, above a two-page ViewPager with a
 * profile fragment and a hot-jobs fragment plus a tab indicator kept in sync.
 * loadCompanyDetailData fetches data through CompanyDetailNetwork. An entity fills the header via
 * notifyView and feeds both fragments, while a null entity or failure shows an empty view whose
 * click retries. The right title layout launches another app by package name or falls back to a
 * web page, and the address row opens a map screen built from the gps string.
 */
package com.fenteno.enterprise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.util.IconTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.CompanyDetailEntity;
import com.fenteno.enterprise.entity.CompanyDetailHotTrickEntity;
import com.fenteno.enterprise.entity.TotalParamsEntity;
import com.fenteno.enterprise.fragment.CompanyProfileFragment;
import com.fenteno.enterprise.fragment.HotTrickFragment;
import com.fenteno.enterprise.listener.IndicatorTextOnClickListener;
import com.fenteno.enterprise.listener.NestedScrollLayoutListener;
import com.fenteno.enterprise.network.CompanyDetailNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailActivity extends BaseActivity implements View.OnClickListener {

    private String mCompanyId;

    /**
     * Last loaded entity; it is set even when the response carries null, so the map click and the
     * scroll title always read the latest response.
     */
    private CompanyDetailEntity mCompanyDetailEntity;
    private List<CompanyDetailHotTrickEntity> mCompanyDetailHotTrickEntityList;

    /**
     * Both are updated from notifyView, so they must be the same instances the pager displays.
     */
    private CompanyProfileFragment mCompanyProfileFragment;
    private HotTrickFragment mHotTrickFragment;

    private SimpleViewPagerIndicator mIndicator;
    private ViewPager mViewPager;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    private TextView mTextViewCompanyName;  //公司名称
    private TextView mTextViewAddress;
    private TextView mTextViewBriefName;
    private IconTextView mIconTextViewLicenseState; //认证
    private ImageView mImageViewLogo;
    private View mViewLoading;
    private View mEmptyView;

    private View mLayoutHead;
    private ImageView mImageViewJobEnd;

    /**
     * True while the title shows the generic company-detail text; the scroll listener flips it so
     * setTitle runs only when the state actually changes.
     */
    private boolean isCompanyDetailTitle = true;


    @Override
    protected int setContentViewId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadCompanyDetailData();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        this.mCompanyId = intent.getStringExtra("company_id");
    }

    private void initView() {
        setTitle(getString(R.string.company_detail));

        // The inherited mLayoutRight gets an inflated view and becomes the button that opens the
        // external app, handled in onClick.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_company_detail_right, null, false);
        mLayoutRight.addView(view);
        mLayoutRight.setOnClickListener(this);

        mViewLoading = findViewById(R.id.view_loading);
        // Stays visible until either callback of the first request hides it.
        mViewLoading.setVisibility(View.VISIBLE);

        mTextViewBriefName = (TextView) findViewById(R.id.text_view_brief_name);
        mTextViewCompanyName = (TextView) findViewById(R.id.text_view_companyname);
        mTextViewAddress = (TextView) findViewById(R.id.text_view_address);
        mIconTextViewLicenseState = (IconTextView) findViewById(R.id.icon_text_view_license_state);
        mImageViewLogo = (ImageView) findViewById(R.id.image_view_logo);

        mViewPager = (ViewPager) findViewById(R.id.id_scroll_viewpager);

        mLayoutHead = findViewById(R.id.layout_head);
        mImageViewJobEnd = findViewById(R.id.image_view_job_end);
        // Hidden until notifyView checks product_state.
        mImageViewJobEnd.setVisibility(View.GONE);

        setEmptyView();

        findViewById(R.id.layout_address).setOnClickListener(this);

        mFragments = new ArrayList<Fragment>();
        // After the activity is recreated, the fragment manager restores the pager's fragments.
        // Picking them up here keeps the fields pointing at the instances on screen instead of
        // new, unattached ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CompanyProfileFragment) {
                mCompanyProfileFragment = (CompanyProfileFragment) fragment;
            } else if (fragment instanceof HotTrickFragment) {
                mHotTrickFragment = (HotTrickFragment) fragment;
            }
        }
        if (mCompanyProfileFragment == null) {
            mCompanyProfileFragment = new CompanyProfileFragment();
        }
        if (mHotTrickFragment == null) {
            mHotTrickFragment = new HotTrickFragment();
        }

        // Insertion order fixes the pages: index 0 is the profile and index 1 the hot jobs,
        // matching the titles array in initMagicIndicator.
        mFragments.add(mCompanyProfileFragment);
        mFragments.add(mHotTrickFragment);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the manager has no fragment for
                // that position, so returning the list entry keeps one instance per page.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };

        // With a limit of 2 and only two pages, both fragments stay created, so notifyView can
        // update the page that is not on screen.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator line by the drag fraction, e.g. position 0 with offset 0.5
                // puts it halfway to the second tab. mIndicator itself is assigned in
                // initMagicIndicator at the end of initView.
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setTextSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initMagicIndicator(this);
    }

    private void initMagicIndicator(Context context) {

        mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_scroll_indicator_view);

        mIndicator.setIndicatorColor(getResources().getColor(R.color.color_theme));
        mIndicator.setTextColor(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_theme));
        // Margin and line height are given in dp and converted to pixels for the device; the line
        // is 0.1dp tall.
        mIndicator.setLineMarginLeftRight(DisplayUtils.dp2px(CompanyDetailActivity.this, 10));
        mIndicator.setLineHeight(DisplayUtils.dp2px(context,0.1f));
        mIndicator.setTextOnClickListener(new IndicatorTextOnClickListener() {
            @Override
            public void onClick(View view, int index) {
                // Tapping a tab switches the page, and the page listener then updates the
                // indicator's selected text.
                mViewPager.setCurrentItem(index);
            }
        });

        // Must list the titles in the same order as mFragments.
        String[] titles = {"公司概况", "热招职位"};
        mIndicator.setTitles(titles);
    }

    private void setEmptyView() {
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view doubles as a retry button: a click runs the full load again,
                // which shows the dialog and then hides or shows this view according to the
                // result.
                loadCompanyDetailData();
            }
        });
    }


    /**
     * Shows the brief name as the title once the scroll offset t is above 0, and the generic title
     * when t is 0 or below. For example, t=120 sets the brief name, t=300 then changes nothing,
     * and returning to 0 restores the generic title.
     */
    private NestedScrollLayoutListener mNestedScrollLayoutListener = new NestedScrollLayoutListener() {
        @Override
        public void onScroll(int l, int t) {
            //隐藏头布局
            if(t > 0){
                if(isCompanyDetailTitle){
                    setTitle(mCompanyDetailEntity.getBrief_name()+"");
                    isCompanyDetailTitle = false;
                }
            }else{
                if(!isCompanyDetailTitle){
                    setTitle(getString(R.string.company_detail));
                    isCompanyDetailTitle = true;
                }
            }
        }
    };


    /**
     * 从result结果页面进入 更新数据
     * @param data
     */
    @Override
    protected void onActivityResultSuccess(Intent data) {
        // Any successful result returned to this screen triggers a full reload, so the header and
        // both fragments show the updated data.
        super.onActivityResultSuccess(data);
        loadCompanyDetailData();
    }

    /**
     * 更新view
     * @param entity
     */
    private void notifyView(CompanyDetailEntity entity, List<MultiItemEntity> list) {

        // Appending "" makes each value a String; a null value would appear as the text null.
        mTextViewBriefName.setText(entity.getBrief_name() + "");   //公司简称
        mTextViewCompanyName.setText(entity.getCompanyname() + "");
        mTextViewAddress.setText(entity.getAddress() + "");

        //认证
        if ("2".equals(entity.getLicense_state())) {
            // The license icon shows only when license_state equals the string "2". Comparing on
            // the literal also handles a null state, which falls to GONE.
            mIconTextViewLicenseState.setVisibility(View.VISIBLE);
        } else {
            mIconTextViewLicenseState.setVisibility(View.GONE);
        }

        // A product_state other than "2", including null, greys the header and shows the job-end
        // image, while "2" restores the theme colour and hides it. Both branches set both views,
        // so a reload with a new state fully resets them.
        if(!"2".equals(entity.getProduct_state())){
            mImageViewJobEnd.setVisibility(View.VISIBLE);
            mLayoutHead.setBackgroundColor(getResources().getColor(R.color.color_999999));
        }else{
            mImageViewJobEnd.setVisibility(View.GONE);
            mLayoutHead.setBackgroundColor(getResources().getColor(R.color.color_theme));
        }

        ((TextView) findViewById(R.id.text_view_industry)).setText(entity.getIndustry() + "");  //行业

        // The entity stores nature and scale as indexes into option lists held by
        // AppUtil.getTotalParams; with no params, both text views are left as they were.
        TotalParamsEntity totalParamsEntity = AppUtil.getTotalParams();
        if(totalParamsEntity != null){

            List<String> nature = totalParamsEntity.getNature();
            if(nature != null){
                // The bounds check skips indexes outside the list. For example, nature 1 with a
                // three-item list shows the second entry, while nature 3 or -1 leaves the previous
                // text.
                int temp = entity.getNature();
                if(temp > -1 && nature.size() > temp){
                    ((TextView) findViewById(R.id.text_view_nature)).setText(nature.get(temp)+"");
                }
            }

            List<String> scale = totalParamsEntity.getScale();
            if(scale != null){
                int temp = entity.getScale_new();
                if(temp > -1 && scale.size() > temp){
                    ((TextView) findViewById(R.id.text_view_scale_new)).setText(scale.get(temp)+"");
                }
            }

        }

        //logo
        try{
            // The logo skips the disk cache, so each load fetches it again. Any exception from
            // Glide, such as one from an already destroyed activity, is swallowed so the fragment
            // updates below still run.
            Glide.with(this).load(entity.getLogo_url()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageViewLogo);
        }catch (Exception e){

        }

        /******** 更新子view *********/
        //更新 热招职位
        mHotTrickFragment.notifyView(list);

        //更新 公司概况
        mCompanyProfileFragment.notifyView(entity);
    }

    //*********** 网络请求 ********//
    /**
     * 加载公司详情
     */
    private void loadCompanyDetailData() {
        // showDialog pairs with dismissDialog in both callbacks.
        showDialog();
        new CompanyDetailNetwork() {
            @Override
            public void onOK(CompanyDetailEntity companyDetailEntity,List<CompanyDetailHotTrickEntity> companyDetailHotTrickEntityList,List<MultiItemEntity> list) {
                dismissDialog();
                // Stored before the null check, so a null result also clears the entity used by
                // the map click and the scroll title.
                mCompanyDetailEntity = companyDetailEntity;

                mViewLoading.setVisibility(View.GONE);

                if(companyDetailEntity == null){
                    mEmptyView.setVisibility(View.VISIBLE);
                }else {
                    mEmptyView.setVisibility(View.GONE);
                    mCompanyDetailHotTrickEntityList = companyDetailHotTrickEntityList;
                    notifyView(companyDetailEntity, list);
                }
            }

            @Override
            public void onFail(String content) {
                // On failure the loading view gives way to the empty view, so the user can tap it
                // to retry.
                showToast(content);
                dismissDialog();

                mViewLoading.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }.request(CompanyDetailActivity.this,mCompanyId);
    }

    /*********** 点击事件 ***********/
    /**
     * 百度地图定位
     */
    private void startBaiDuMapLabelActivity() {
        // Checks run in order: a missing entity, a missing gps string, or fewer than two
        // comma-separated parts each stop with a toast.
        if(mCompanyDetailEntity == null){
            showToast("获取位置信息失败");
            return;
        }

        String gps = mCompanyDetailEntity.getGps();
        if(gps == null){
            showToast("获取gps信息失败");
            return;
        }

        // gps is read as longitude then latitude: "116.40,39.90" gives longitude 116.40 and
        // latitude 39.90, and any parts after the second are ignored.
        String[] temp = gps.split(",");
        if(temp.length < 2){
            showToast("获取gps信息失败");
            return;
        }

        double longitude = Double.valueOf(temp[0]);    //经度
        double latitude = Double.valueOf(temp[1]);     //纬度

        Intent intent = new Intent(this, BaiDuMapLabelActivity.class);
        intent.putExtra("brief_name", mCompanyDetailEntity.getBrief_name());
        intent.putExtra("address", mCompanyDetailEntity.getAddress());
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_right:  //打开招聘应用，未安装时打开网页
                // A null launch intent is taken to mean the app is not installed; a failure while
                // starting it also falls back to the web page.
                Intent hasAppIntent = AppUtil.getLaunchIntentForPackage(CompanyDetailActivity.this, "com.zalvarel.Job365");
                if (hasAppIntent == null) {
                    //未安装app
                    startH5Activity();
                } else {
                    try {
                        startActivity(hasAppIntent);
                    } catch (Exception e) {
                        startH5Activity();
                    }
                }
                break;
            case R.id.layout_address:   //百度地图定位
                startBaiDuMapLabelActivity();
                break;
        }
    }

    private void startH5Activity() {
        // Opens the in-app web screen with a fixed mobile recruiting address passed as the "url"
        // extra.
        Intent intent = new Intent(this, H5Activity.class);
        intent.putExtra("url", "http://m.recruit.example/wap");
        startActivity(intent);
    }
}
