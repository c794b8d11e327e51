package com.fenteno.enterprise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.fragment.CompanyCenterFragment;
import com.fenteno.enterprise.fragment.JobManageFragment;
import com.fenteno.enterprise.fragment.NewsFragment;
import com.fenteno.enterprise.fragment.TalentPoolFragment;
import com.fenteno.enterprise.im.IMChatHandle;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.fenteno.enterprise.listener.CountDownListener;
import com.fenteno.enterprise.listener.MainActivityListener;
import com.fenteno.enterprise.network.NoticeNewsNetwork;
import com.fenteno.enterprise.permissions.Device;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.DevHashCheck;
import com.fenteno.enterprise.util.DoubleClick;
import com.fenteno.enterprise.util.ErrorCodesCheck;
import com.fenteno.enterprise.util.JPushUtil;
import com.fenteno.enterprise.util.TotalParamsCheck;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.view.DisablesTalentPoolView;
import com.fenteno.enterprise.view.NoScrollViewPager;
import com.fenteno.enterprise.wrapperclass.AppUpdate;
import com.fenteno.enterprise.wrapperclass.NoticeCheckTimer;
import com.fenteno.enterprise.wrapperclass.UserAgreementHandle;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts four tabs in a pager whose page order is fixed by mFragments: 0 talent pool, 1 job
 * management, 2 news, 3 company center. selectTab, onClick, setNotLicense and the notice timer all
 * rely on these indices.
 */
public class MainActivity extends NoAnimActivity implements View.OnClickListener, MainActivityListener {

    // Tab
    private LinearLayout mTabHome, mTabJob;
    private RelativeLayout mTabNews, mTabMe;
    private TextView mIconTextViewHome, mIconTextViewJob, mIconTextViewMe;
    private TextView mTextViewHome, mTextViewJob, mTextViewMe, mTextViewNews, mIconTextViewNews, mTextViewRedDotNews;
    // Fragment
    private List<Fragment> mFragments;
    private CompanyCenterFragment mCompanyCenterFragment;
    private JobManageFragment mJobManageFragment;
    private TalentPoolFragment mTalentPoolFragment;
    private NewsFragment mNewsFragment;
    private NoScrollViewPager mNoScrollViewPager;
    private FragmentPagerAdapter mAdapter;
    private DeliveryNewBroadcastReceiver mDeliveryNewBroadcastReceiver;
    private ResumeCollectionChangeBroadcastReceiver mResumeCollectionChangeBroadcastReceiver;
    private long mClickTime = 0;
    private NoticeCheckTimer mNoticeCheckTimer;
    /**
     * Page that was current before the latest selectTab; starts at -1 so the first selection
     * always counts as a change.
     */
    private int mLastViewPagerItem = -1;
    /**
     * Starts true, so the first user-info update that reports "not overdue" counts as a change and
     * refreshes the job list.
     */
    private boolean mLastStatusIsOverdue = true;
    private DisablesTalentPoolView mDisablesTalentPoolView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window background, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        // Paired with setMainActivityExist(false) in onDestroy.
        AppUtil.setMainActivityExist(true);
        initDeliveryNewReceiver();
        initResumeChangeReceiver();
        initBroadcastReceiver("action_start_wx_binding_error");
        initView();
        initEvents();
        initRxEvents();
        // Opens on the company center tab; setNotLicense below keeps it there when there is no
        // valid license.
        selectTab(3);
        // 绑定推送标签
        JPushUtil.getInstance(getApplicationContext()).bindTag(AppUtil.isAppRecommend(MainActivity.this));
        setNotLicense();
        Device device = new Device();
        device.check(MainActivity.this);
        if (getIntent().getBooleanExtra("check_prompt", false)) {
            // 版本更新检测
            new AppUpdate().checkUpdateInfo(this, false);
        }
        parseIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        // -1 means no tab was requested, so the later license check and job sub-tab selection are
        // skipped too.
        int selectTab = intent.getIntExtra("select_tab", -1);
        if(selectTab == -1) return;
        selectTab(selectTab);
        setNotLicense();
        // job_manage_tab is only applied when the job management tab is the one requested.
        if(selectTab == 1){
            int currentTab = intent.getIntExtra("job_manage_tab", -1);
            if(currentTab > -1)
                mJobManageFragment.selectFragmentTab(currentTab);
        }
    }

    /**
     * Handles a NIM notification tap: only when logged in, only the first message of the list, and
     * only P2P sessions open a chat and switch to the news tab. Other session types are ignored.
     */
    private void parseIntent(Intent intent) {
        if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") && AppUtil.isLogin()) {
            Serializable serializable = intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (serializable != null) {
                try {
                    // Unchecked cast; a payload of another type is caught below and only logged.
                    ArrayList<IMMessage> messages = (ArrayList<IMMessage>) serializable;
                    if(messages != null && messages.size() > 0) {
                        IMMessage message = messages.get(0);
                        switch (message.getSessionType()) {
                            case P2P:
                                resetTab();
                                selectTab(2);
                                IMChatHandle imChatHandle = new IMChatHandle(this) {
                                    @Override
                                    public void onStartIMSucceed() {

                                    }
                                };
                                imChatHandle.openChat(message.getSessionId(), NimUIKit.getAccount(), true, null, null, null);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void initView() {
        mDisablesTalentPoolView = (DisablesTalentPoolView) findViewById(R.id.disables_talent_pool_view);
        mDisablesTalentPoolView.setCountDownListener(mCountDownListener);
        mTextViewRedDotNews = (TextView) findViewById(R.id.text_view_red_dot_news);
        mNoScrollViewPager = (NoScrollViewPager) findViewById(R.id.id_viewpager);
        mTabHome = (LinearLayout) findViewById(R.id.tab_home);
        mTabJob = (LinearLayout) findViewById(R.id.tab_job);
        mTabNews = (RelativeLayout) findViewById(R.id.tab_news);
        mTabMe = (RelativeLayout) findViewById(R.id.tab_me);
        mIconTextViewHome = (TextView) findViewById(R.id.icon_text_view_home);
        mIconTextViewJob = (TextView) findViewById(R.id.icon_text_view_job);
        mIconTextViewMe = (TextView) findViewById(R.id.icon_text_view_me);
        mTextViewHome = (TextView) findViewById(R.id.text_view_home);
        mTextViewJob = (TextView) findViewById(R.id.text_view_job);
        mTextViewMe = (TextView) findViewById(R.id.text_view_me);
        mTextViewNews = (TextView) findViewById(R.id.text_view_news);
        mIconTextViewNews = (TextView) findViewById(R.id.icon_text_view_news);

        mCompanyCenterFragment = findRestoredFragment(3, new CompanyCenterFragment());
        mCompanyCenterFragment.setMainActivityListener(MainActivity.this);
        mTalentPoolFragment = findRestoredFragment(0, new TalentPoolFragment());
        // getFragmentBundle's result is filled in directly here; this code does not pass it back
        // to the fragment.
        Bundle bundle = getFragmentBundle(mTalentPoolFragment);
        bundle.putString("url", UrlConstants.STORE_LISTS);
        bundle.putString("type", "0");
        bundle.putBoolean("is_slide", true);
        mJobManageFragment = findRestoredFragment(1, new JobManageFragment());
        mNewsFragment = findRestoredFragment(2, new NewsFragment());
        mNewsFragment.setMainActivityListener(this);

        // Insertion order is the tab index used everywhere else; reordering these lines changes
        // which page each tab shows.
        mFragments = new ArrayList<>();
        mFragments.add(mTalentPoolFragment);
        mFragments.add(mJobManageFragment);
        mFragments.add(mNewsFragment);
        mFragments.add(mCompanyCenterFragment);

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
        // A limit of 4 keeps all four pages alive (3 would already cover them), so switching tabs
        // never rebuilds a fragment.
        mNoScrollViewPager.setOffscreenPageLimit(4);
        mNoScrollViewPager.setAdapter(mAdapter);

        mNoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mNoScrollViewPager.setCurrentItem(position);
                resetTab();
                selectTab(position);
                // The user info is reloaded on every page change, not just when the company center
                // is shown.
                if (mCompanyCenterFragment != null)
                    mCompanyCenterFragment.loadUserInfo();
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
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mNoScrollViewPager.getId() + ":" + position);
        return fragment.getClass().isInstance(restored) ? (T) restored : fragment;
    }

    private void initEvents() {
        mTabHome.setOnClickListener(this);
        mTabJob.setOnClickListener(this);
        mTabNews.setOnClickListener(this);
        mTabMe.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (mJobManageFragment != null) {
            mJobManageFragment.onMainActivityResult(requestCode, resultCode, intent);
        }
        if (mCompanyCenterFragment != null) {
            mCompanyCenterFragment.onMainActivityResult(requestCode, resultCode, intent);
        }
        // The user agreement check runs only after the update dialog has finished, and only when
        // this activity was started with check_prompt, so the agreement follows the update prompt.
        if (intent != null && intent.getBooleanExtra("app_update_dialog_finish", false) && getIntent().getBooleanExtra("check_prompt", false)) {
            new UserAgreementHandle().check(MainActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_job:
                // Without a valid license the home, job and news tabs only show a toast; the "me"
                // tab below is always reachable.
                if (AppUtil.isNotLicense()) {
                    showToast("请在电脑端上传有效的营业执照后再进行操作");
                    return;
                }
                resetTab();
                selectTab(1);
                // The job data is updated on every tap; a repeated tap also triggers a full
                // autoRefresh.
                mJobManageFragment.updateData();
                if (DoubleClick.isDoubleClick(v.getId())) {
                    if (mJobManageFragment != null)
                        mJobManageFragment.autoRefresh();
                }
                break;
            case R.id.tab_news:
                if (AppUtil.isNotLicense()) {
                    showToast("请在电脑端上传有效的营业执照后再进行操作");
                    return;
                }
                resetTab();
                selectTab(2);
                if (DoubleClick.isDoubleClick(v.getId())) {
                    if (mNewsFragment != null)
                        mNewsFragment.autoRefresh();
                }
                break;
            case R.id.tab_home:
                if (AppUtil.isNotLicense()) {
                    showToast("请在电脑端上传有效的营业执照后再进行操作");
                    return;
                }
                resetTab();
                selectTab(0);
                if (DoubleClick.isDoubleClick(v.getId())) {
                    if (mTalentPoolFragment != null)
                        mTalentPoolFragment.autoRefresh(null, false);
                }
                break;
            case R.id.tab_me:
                resetTab();
                selectTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * Only highlights tab i; callers reset the other tabs first with resetTab. The news fragment
     * is marked visible only for index 2.
     */
    private void selectTab(int i) {
        switch (i) {
            case 0:
                mNewsFragment.setFragmentVisibility(false);
                mTextViewHome.setTextColor(getResources().getColor(R.color.color_theme));
                mIconTextViewHome.setTextColor(getResources().getColor(R.color.color_theme));
                mIconTextViewHome.setText(R.string.icon_text_f35a);
                break;
            case 1:
                mNewsFragment.setFragmentVisibility(false);
                mTextViewJob.setTextColor(getResources().getColor(R.color.color_theme));
                mIconTextViewJob.setTextColor(getResources().getColor(R.color.color_theme));
                mIconTextViewJob.setText(R.string.icon_text_job_press);
                break;
            case 2:
                mNewsFragment.setFragmentVisibility(true);
                mTextViewNews.setTextColor(getResources().getColor(R.color.color_theme));
                mIconTextViewNews.setTextColor(getResources().getColor(R.color.color_theme));
                mIconTextViewNews.setText(R.string.icon_text_news_press);
                break;
            case 3:
                mNewsFragment.setFragmentVisibility(false);
                mTextViewMe.setTextColor(getResources().getColor(R.color.color_theme));
                mIconTextViewMe.setTextColor(getResources().getColor(R.color.color_theme));
                mIconTextViewMe.setText(R.string.icon_text_e657);
                break;
        }
        // Must come before the timer and overlay checks, which read getCurrentItem.
        mNoScrollViewPager.setCurrentItem(i);
        // Must run before mLastViewPagerItem is updated, because it compares the new page with the
        // previous one.
        checkUpdateNoticeCheckTimer();
        mLastViewPagerItem = i;
        checkDisablesTalentPool();
        checkUnReadState();
    }

    private void checkDisablesTalentPool() {
        // The countdown overlay shows only on the talent pool page when the talent pool is
        // disabled. INVISIBLE keeps its layout space.
        if (mNoScrollViewPager.getCurrentItem() == 0 && AppUtil.isDisablesTalentPool()) {
            if (mDisablesTalentPoolView.getVisibility() != View.VISIBLE)
                mDisablesTalentPoolView.setVisibility(View.VISIBLE);
        }else{
            mDisablesTalentPoolView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns every tab back to grey with its normal icon.
     */
    private void resetTab() {
        TextView[] textViews = {mIconTextViewHome, mIconTextViewJob, mIconTextViewNews, mIconTextViewMe, mTextViewHome, mTextViewJob, mTextViewNews, mTextViewMe};
        for (TextView textView : textViews) {
            textView.setTextColor(getResources().getColor(R.color.color_717070));
        }
        mIconTextViewHome.setText(R.string.icon_text_f34f);
        mIconTextViewJob.setText(R.string.icon_text_job_normal);
        mIconTextViewNews.setText(R.string.icon_text_news_normal);
        mIconTextViewMe.setText(R.string.icon_text_e658);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkCommonData();
        checkUnReadState();
        // The timer is rebuilt on each resume because onPause stops it.
        updateNoticeCheckTimer(mNoScrollViewPager.getCurrentItem());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the periodic notice check while the activity is not in the foreground.
        if (mNoticeCheckTimer != null) mNoticeCheckTimer.setLogin(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtil.setMainActivityExist(false);
        if (mDeliveryNewBroadcastReceiver != null)
            unregisterReceiver(mDeliveryNewBroadcastReceiver);
        if (mResumeCollectionChangeBroadcastReceiver != null)
            unregisterReceiver(mResumeCollectionChangeBroadcastReceiver);
    }

    /**
     * 刷新消息数量等标识
     */
    private void checkUnReadState() {
        if (mNewsFragment != null)
            mNewsFragment.onRefresh();
    }

    private void updateUnReadText() {
        // The badge is the sum of three counters; more than 99 shows "99+". For example, 40 + 50 +
        // 10 = 100 shows "99+", and 42 shows "42". A zero total or a logged-out user hides it.
        int count = Constants.noticeNumber + Constants.chatRecordNumber + Constants.deliveryNewNumber;
        if (AppUtil.isLogin()) {
            if (count > 0) {
                ALogUtil.d(getClass().toString(), "noticeNumber=" + count);
                if (count > 99) {
                    mTextViewRedDotNews.setText("99+");
                } else {
                    mTextViewRedDotNews.setText("" + count);
                }
                mTextViewRedDotNews.setVisibility(View.VISIBLE);
            } else {
                mTextViewRedDotNews.setVisibility(View.INVISIBLE);
            }
        } else {
            mTextViewRedDotNews.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新消息倒计时
     */
    private void checkUpdateNoticeCheckTimer() {
        // The timer is rebuilt only when moving into or out of the news tab (2); switching between
        // the other tabs keeps the current timer.
        int index = mNoScrollViewPager.getCurrentItem();
        if (index == mLastViewPagerItem) return;
        if (index == 2 || mLastViewPagerItem == 2) {
            updateNoticeCheckTimer(index);
        }
    }

    private void updateNoticeCheckTimer(int index) {
        // Stops the previous timer before replacing it, so that two timers never poll at once. No
        // new timer is created when logged out.
        if (mNoticeCheckTimer != null) mNoticeCheckTimer.setLogin(false);
        if (AppUtil.isLogin()) {
            // 300000 ms is 5 minutes; on the news tab (2) the interval is 60000 ms,
            // which is 1 minute.
            long delayMillis = 300000;
            if (index == 2) {
                delayMillis = 60000;
            }
            // 定时检查新消息
            mNoticeCheckTimer = new NoticeCheckTimer(true, delayMillis) {
                @Override
                public void updateData() {
                    loadNotice();
                }
            };
        }
    }

    private void loadNotice() {
        if (!AppUtil.isLogin()) return;
        // On the news tab the whole list is refreshed; on other tabs only the unread counts are
        // fetched and the badge is redrawn.
        if (mNoScrollViewPager.getCurrentItem() == 2) {
            if (mNewsFragment != null) {
                ALogUtil.d(getClass().toString(), "刷新消息列表");
                mNewsFragment.onRefresh();
            }
        } else {
            ALogUtil.d(getClass().toString(), "只获取新消息数量");
            new NoticeNewsNetwork() {
                @Override
                public void onOK(int total) {

                    updateUnReadText();
                }

                @Override
                public void onFail(String errMsg) {

                }
            }.request(this);
        }
    }

    /**
     * 收到新投递广播
     */
    private class DeliveryNewBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again here even though the filter only registers this one
            // action; logged-out users are ignored.
            if (intent.getAction().equals("com.fenteno.enterprise.delivery.new.action") && AppUtil.isLogin()) {
                checkUnReadState();

            }
        }
    }

    private void initDeliveryNewReceiver() {
        mDeliveryNewBroadcastReceiver = new DeliveryNewBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenteno.enterprise.delivery.new.action");
        ContextCompat.registerReceiver(this, mDeliveryNewBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, although its onReceive does nothing.
     */
    private void initResumeChangeReceiver() {
        mResumeCollectionChangeBroadcastReceiver = new ResumeCollectionChangeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenteno.enterprise.resume.collection.change");
        ContextCompat.registerReceiver(this, mResumeCollectionChangeBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Runs on every resume, but only when logged in; the three checks are independent and their
     * completion callbacks are empty.
     */
    private void checkCommonData() {
        if (!AppUtil.isLogin()) return;
        DevHashCheck devHashCheck = new DevHashCheck() {
            @Override
            public void onFinish() {

            }
        };
        devHashCheck.check(MainActivity.this);
        TotalParamsCheck totalParamsCheck = new TotalParamsCheck() {
            @Override
            public void onFinish() {

            }
        };
        totalParamsCheck.check(MainActivity.this, false);
        // 检测错误码配置
        ErrorCodesCheck errorCodesCheck = new ErrorCodesCheck() {
            @Override
            public void onFinish() {

            }
        };
        errorCodesCheck.check(MainActivity.this, false);
    }

    @Override
    public void onUpdateNoticeNumber(int number) {
        updateUnReadText();
    }

    @Override
    protected void onBroadcastReceiverReceive(Intent intent) {
        super.onBroadcastReceiverReceive(intent);
        String error = intent.getStringExtra("wx_binding_error_key");
        if (!TextUtils.isEmpty(error)) {
            showToast(error);
        }
    }

    /**
     * 关闭所有Activity
     */
    @Override
    public void onFinish() {
        finish();
    }

    private void initRxEvents() {
        // EXIT_APP and close_all_activity both just finish this activity.
        mRxManager.on("EXIT_APP", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ALogUtil.d(this.getClass().toString(), "EXIT_APP");
                finish();
            }
        });

        mRxManager.on("close_all_activity", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ALogUtil.d(this.getClass().toString(), "CLOSE_ALL_ACTIVITY");
                finish();
            }
        });

        mRxManager.on("release_job_success", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ALogUtil.d(this.getClass().toString(), "RELEASE_JOB_SUCCESS");
                if (mJobManageFragment != null)
                    mJobManageFragment.autoRefresh();
            }
        });

        // The event's string payload is passed unchanged to the talent pool fragment.
        mRxManager.on("resume_read", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ALogUtil.d(this.getClass().toString(), "RELEASE_JOB_SUCCESS");
                if (mTalentPoolFragment != null)
                    mTalentPoolFragment.resumeRead(s);
            }
        });
    }

    @Override
    public void onUserInfoUpdate(UserInfoEntity userInfo) {
        mTalentPoolFragment.onUserInfoUpdate();
        // The job list is refreshed only when the overdue state flips between the previous update
        // and now.
        if ((!mLastStatusIsOverdue && !AppUtil.isOverdue()) || (mLastStatusIsOverdue && AppUtil.isOverdue())) {
            ALogUtil.d(this.getClass().toString(), "状态未改变");
        } else {
            ALogUtil.d(this.getClass().toString(), "状态改变了正在刷新职位管理列表");
            mJobManageFragment.autoRefresh();
        }
        // Recorded after the comparison so the next update compares against this one.
        mLastStatusIsOverdue = AppUtil.isOverdue();
        setNotLicense();
    }

    /**
     * Without a valid license the pager is forced onto the company center tab (3).
     */
    private void setNotLicense() {
        if (AppUtil.isNotLicense()) {
            if (mNoScrollViewPager.getCurrentItem() != 3) {
                selectTab(3);
            }
        }
    }

    private CountDownListener mCountDownListener = new CountDownListener() {
        @Override
        public void onCountDown(int time) {
            // After destruction the overlay is only hidden; otherwise 0 switches to the company
            // center tab, and any other value updates the remaining time shown.
            if (isDestroy) {
                mDisablesTalentPoolView.setVisibility(View.INVISIBLE);
            } else {
                if (time == 0) {
                    selectTab(3);
                } else {
                    mDisablesTalentPoolView.updateTime(time + "");
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {// 按下的如果是MENU键
            return true;// 不执行父类点击事件
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 按下的如果是BACK
            // A second Back press within 2000 ms of the one that showed the toast finishes the
            // activity. A slower press restarts the 2-second window.
            if (System.currentTimeMillis() - mClickTime > 2000) {
                showToast("再按一次退出");
                mClickTime = System.currentTimeMillis();
            } else { // 短时间内连续按下返回键才退出
                finish();
            }
            return true;// 不执行父类点击事件
        }

        // Keys other than Menu and Back keep their default handling.
        return super.onKeyDown(keyCode, event);// 继续执行父类其他点击事件
    }

    @Override
    protected void onActivityResultSuccess(Intent data) {
        super.onActivityResultSuccess(data);
        // Forwards the result to both fragments; each is null-checked independently.
        if (mTalentPoolFragment != null)
            mTalentPoolFragment.setOnActivityResultSuccess(data);
        if (mJobManageFragment != null)
            mJobManageFragment.onActivityResultSuccess(data);
    }

    /**
     * 简历收藏变化广播，当前不做处理
     */
    private class ResumeCollectionChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
