/*
 * Startup screen that picks where the app goes next. If the user agreement is still due, it waits
 * only for SystemConfigCheck and then opens AgreementActivity. Otherwise it runs four config
 * checks, a one-unit countdown and an ad request at the same time. Each completion sets its flag
 * and calls checkAllFinish, which navigates only when all four flags are set, the countdown has
 * cleared mCountDown, and no ad is holding the screen. A loaded ad takes over with its own Timer
 * and skip counter. Once isDestroy is set, later callbacks only finish this activity instead of
 * navigating.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.StartAdEntity;
import com.fenteno.enterprise.network.StartAdNetwork;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.CountDown;
import com.fenteno.enterprise.util.DevHashCheck;
import com.fenteno.enterprise.util.ErrorCodesCheck;
import com.fenteno.enterprise.util.JPushUtil;
import com.fenteno.enterprise.util.SystemConfigCheck;
import com.fenteno.enterprise.util.TotalParamsCheck;
import com.fenteno.enterprise.wrapperclass.HandleLinkJump;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎
 */
public class WelcomeActivity extends NoAnimActivity {
    //设备hash
    private boolean loadDevHashFinish = false;
    //基础参数
    private boolean loadTotalParamsFinish = false;
    //系统配置
    private boolean loadSystemConfigFinish = false;
    //错误码
    private boolean loadErrorCodesFinish = false;
    //广告页面
    private View mViewAd;
    //广告跳转
    private View mLayoutAdJump;
    //原始图显示
    private View mLayoutOriginal;
    //广告图
    private ImageView mImgGuide;
    //跳过
    private TextView mTextSkip;
    //倒计时
    private CountDown mCountDown;
    //是否销毁
    private boolean isDestroy = false;
    //是否有广告页
    private boolean mHaveStartAd = true;
    //广告对象
    private StartAdEntity mStartAdEntity;
    //跳过倒计时时间
    private int mTimeValue;
    //定时器
    private Timer mTimer;

    @Override
    protected void onSettingBaseActivity() {
        super.onSettingBaseActivity();
        setImmersion(false);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the agreement branch none of the ad, countdown or other checks run; only the system
        // config is loaded before leaving.
        if (AppUtil.isShowUserAgreementDialog()) {
            new SystemConfigCheck() {
                @Override
                public void onFinish() {
                    startActivity(new Intent(WelcomeActivity.this, AgreementActivity.class));
                    finish();
                }
            }.check(true);
        } else {
            initView();
            // Cleared before the ad request so the checks are not blocked by an ad that has not
            // answered yet; a successful ad response sets it back to true.
            mHaveStartAd = false;
            startCountDown();
            loadData();
            JPushUtil.getInstance(getApplicationContext()).bindAlias(AppUtil.getUid());
            //加载广告页
            loadStartAd();
            AppUtil.imRegisterLogin(this);
            if (AppUtil.isFirstOpen()) {
                // On first open, the checks started above may still finish later. Setting
                // isDestroy first makes their callbacks only finish this activity, while
                // IntroduceActivity is shown instead.
                isDestroy = true;
                startActivity(new Intent(WelcomeActivity.this, IntroduceActivity.class));
                finish();
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mViewAd = findViewById(R.id.layout_ad);
        mLayoutAdJump = findViewById(R.id.activity_ad_jump);
        mLayoutOriginal = findViewById(R.id.layout_original);
        mImgGuide = (ImageView) findViewById(R.id.activity_guide_img);
        mTextSkip = (TextView) findViewById(R.id.activity_guide_text_skip);
        mTextSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopTimer();
                toActivity();
            }
        });
        mLayoutAdJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int link_type = mStartAdEntity.getLink_type();
                // Only link types 1 through 11 react to a tap; any other value leaves the ad
                // showing.
                boolean needJump = link_type == 1 || link_type == 2 || link_type == 3 || link_type == 4 || link_type == 5 || link_type == 6 || link_type == 7 || link_type == 8 || link_type == 9 || link_type == 10 || link_type == 11;
                if (needJump) {
                    stopTimer();
                    // The main or login screen is started first, so the ad target started next by
                    // HandleLinkJump sits above it.
                    toActivity();
                    HandleLinkJump jump = new HandleLinkJump();
                    jump.jump(WelcomeActivity.this,
                            link_type,
                            mStartAdEntity.getHref(),
                            mStartAdEntity.getAd_name(),
                            mStartAdEntity.getId(),
                            true,
                            "1",
                            0,
                            "",
                            "");
                }
            }
        });
    }

    /**
     * 启动倒计时
     */
    private void startCountDown() {
        mCountDown = new CountDown() {
            @Override
            public void onFinish() {
                // A null mCountDown is the signal checkAllFinish tests to know the minimum display
                // time has passed.
                mCountDown = null;
                checkAllFinish();
            }
        };
        mCountDown.startCountDown(1);
    }

    @Override
    protected void onPause() {
        // Leaving the foreground at any point ends the splash. Later check callbacks then only
        // call finish.
        isDestroy = true;
        cancelCountDown();
        super.onPause();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        cancelCountDown();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back marks the screen destroyed before the default handling, so no pending callback
        // navigates afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            isDestroy = true;
            cancelCountDown();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void cancelCountDown() {
        if (mCountDown != null) {
            mCountDown.cancel();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The four checks complete in any order; each sets only its own flag, and the last one to
        // finish triggers navigation through checkAllFinish.
        loadJobFiltersData();
        new DevHashCheck() {
            @Override
            public void onFinish() {
                loadDevHashFinish = true;
                checkAllFinish();
            }
        }.check(this);
        new TotalParamsCheck() {
            @Override
            public void onFinish() {
                loadTotalParamsFinish = true;
                checkAllFinish();
            }
        }.check(this, true);
        new SystemConfigCheck() {
            @Override
            public void onFinish() {
                loadSystemConfigFinish = true;
                checkAllFinish();
            }
        }.check(true);
        new ErrorCodesCheck() {
            @Override
            public void onFinish() {
                loadErrorCodesFinish = true;
                checkAllFinish();
            }
        }.check(this, true);
    }

    /**
     * 加载完成
     */
    private void checkAllFinish() {
        if (isDestroy) {
            finish();
        } else if (loadDevHashFinish && loadTotalParamsFinish && loadSystemConfigFinish && loadErrorCodesFinish
                && mCountDown == null && !isDestroy && (!mHaveStartAd)) {
            toActivity();
        }
    }

    /**
     * 跳转
     */
    private void toActivity() {
        // The guard stops navigation after the screen was marked destroyed, but finish still runs
        // in every case.
        if (!isDestroy) {
            if (AppUtil.isLogin()) {
                Intent mainIntent = new Intent(WelcomeActivity.this, MainActivity.class);
                mainIntent.putExtra("check_prompt", true);
                startActivity(mainIntent);
            } else {
                Intent loginIntent = new Intent(WelcomeActivity.this, LoginOrBindingWxActivity.class);
                loginIntent.putExtra("check_prompt", true);
                loginIntent.putExtra("isLogin", true);
                startActivity(loginIntent);
            }
        }
        finish();
    }

    /**
     * 加载广告页
     */
    private void loadStartAd() {
        new StartAdNetwork() {

            @Override
            public void onOK(final StartAdEntity startAdEntity) {
                mStartAdEntity = startAdEntity;
                ALogUtil.d(getClass().toString(), "startAdEntity=" + startAdEntity);
                // Setting the flag keeps checkAllFinish from navigating; the ad image and its
                // timer now control when the screen leaves.
                mHaveStartAd = true;
                showCurrentAdvertisement(startAdEntity);
            }

            @Override
            public void onFail(String error) {
                // A failed ad request clears the flag and re-checks, so startup does not wait on
                // the ad.
                mHaveStartAd = false;
                checkAllFinish();
            }
        }.request(this);
    }

    /**
     * 显示启动广告页
     */
    private void showCurrentAdvertisement(final StartAdEntity startAdEntity) {
        // Only the first attachment URL is shown. DiskCacheStrategy.NONE keeps the image out of
        // Glide's disk cache.
        final String imageUrl = (String) startAdEntity.getAttach_urls().get(0);
        try {
            Glide.with(getApplicationContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ALogUtil.e(getClass().toString(), "广告图加载失败=" + imageUrl);
                    ALogUtil.e(getClass().toString(), "e=" + e);
                    // An image that cannot load is treated like a failed ad request, so normal
                    // startup continues.
                    mHaveStartAd = false;
                    checkAllFinish();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide place the drawable into mImgGuide as usual; the
                    // timer starts only once the image is ready.
                    startTimer(startAdEntity.getShowtime());
                    mLayoutOriginal.setVisibility(View.INVISIBLE);
                    return false;
                }
            }).into(mImgGuide);
        } catch (Exception e) {
        }
    }

    /**
     * 开始倒计时
     */
    private void startTimer(int value) {
        mViewAd.setVisibility(View.VISIBLE);
        int link_type = mStartAdEntity.getLink_type();
        boolean needJump = link_type == 1 || link_type == 2 || link_type == 3 || link_type == 4 || link_type == 5 || link_type == 6 || link_type == 7 || link_type == 8 || link_type == 9 || link_type == 10 || link_type == 11;
        mLayoutAdJump.setVisibility(needJump ? View.VISIBLE : View.GONE);
        // This also cancels the startup countdown, so from here only the ad timer leads onward.
        stopTimer();
        mTimeValue = value;
        TimerTask task = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks once per second from showtime on the timer thread, updating the
                        // text on the UI thread. A showtime of 0 or less navigates on the very
                        // first tick.
                        if (mTimeValue > 0) {
                            mTextSkip.setVisibility(View.VISIBLE);
                            mTextSkip.setText("跳过 " + mTimeValue + "秒");
                        } else {
                            stopTimer();
                            toActivity();
                        }
                    }
                });
                mTimeValue--;
            }
        };
        mTimer = new Timer();
        // The first tick runs immediately, then every 1000 ms.
        mTimer.schedule(task, 0, 1000);
    }

    /**
     * 停止倒计时
     */
    private void stopTimer() {
        // Stops both the startup countdown and the ad timer, so neither can call toActivity
        // afterwards.
        cancelCountDown();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 加载求职条件筛选项数据
     */
    private void loadJobFiltersData() {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_welcome;
    }
}
