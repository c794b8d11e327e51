/*
 * Shows the signed-in company user's account page: their avatar, name and company, package status,
 * resume counts and a package-renewal banner. initView finds the views, sends every registered
 * click to one onClick switch and hooks scroll events to onScrollChanged. onResume, for logged-in
 * users only, first draws the cached user info through updateView, then refreshes it over the
 * network and may fetch an announcement. The isResume flag links the lifecycle to the async
 * callbacks, so a notice shows only while the fragment is resumed. Avatar changes go through
 * UpdateUserAvatar, which gets picker results only if the host activity calls
 * onMainActivityResult.
 */
package com.fenteno.enterprise.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.view.CustomNormalDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.AboutUsActivity;
import com.fenteno.enterprise.activity.CompanyDetailActivity;
import com.fenteno.enterprise.activity.FeedBackActivity;
import com.fenteno.enterprise.activity.H5Activity;
import com.fenteno.enterprise.activity.MemberSetMealActivity;
import com.fenteno.enterprise.activity.ResumeBrowseActivity;
import com.fenteno.enterprise.activity.ResumeManageActivity;
import com.fenteno.enterprise.activity.SettingActivity;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.enums.ResumeMultiItemEnum;
import com.fenteno.enterprise.listener.MainActivityListener;
import com.fenteno.enterprise.network.MainInfoNetwork;
import com.fenteno.enterprise.network.NoticeNetwork;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.util.UpdateUserAvatar;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.view.CustomScrollView;
import com.fenteno.enterprise.view.LoadingDialog;
import com.fenteno.enterprise.view.NoticeDialog;

import java.util.Date;

/**
 * Implements both listener interfaces itself, so onClick tells views apart by id and scroll
 * offsets arrive at onScrollChanged.
 */
public class CompanyCenterFragment extends BaseLazyFragment implements View.OnClickListener, CustomScrollView.onScrollChangedListener {

    private ImageView mImageViewUserAvatar;
    private TextView mTextViewUserName;
    private View mLayoutSetMealTips;
    private TextView mTextViewUsedResumeNum;
    private TextView mTextViewResumeCollectionNum;
    private TextView mTextViewCompanyInfo;
    private TextView mTextViewResumeBrowseNum;
    private TextView mTextViewTips1;
    private TextView mTextViewToRenew;
    private MainActivityListener mMainActivityListener;
    private TextView mTextViewValidEndTime;
    private View mEmptyView;
    /**
     * True only between a logged-in onResume and onPause; a not-logged-in onResume returns before
     * setting it, so it stays false and notice callbacks do nothing.
     */
    private boolean isResume = false;
    private LoadingDialog mCustomLoadingDialog;
    private UpdateUserAvatar mUpdateUserAvatar;
    private CustomScrollView mCustomScrollView;
    private RelativeLayout mParentView;
    /**
     * Fade distance in pixels, set in initView from 76dp; onScrollChanged divides the scroll
     * offset by it.
     */
    private int mHeight;
    private View mViewSuspension;
    private TextView mTvTitle;
    private View mView;
    /**
     * Created once by showNotice and reused for later notices.
     */
    private NoticeDialog mNoticeDialog;
    /**
     * Id passed to the latest showNotice call; the dialog's onLoadComplete reads this field, not a
     * captured parameter, so a reused dialog records the newest id.
     */
    private String mNoticeIdu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_center, container, false);
    }

    @Override
    public void onViewCreated(View mView, Bundle savedInstanceState) {
        super.onViewCreated(mView, savedInstanceState);
        // Created before initView; showDialog and dismissDialog check it for null before using it.
        mCustomLoadingDialog = new LoadingDialog(getContext());
        initView(mView);

    }

    private void initView(View mView) {
        // The parameter shadows the field of the same name, so it is copied in explicitly.
        this.mView = mView;
        mViewSuspension = mView.findViewById(R.id.layout_suspension);
        // Both the fixed title bar and the floating overlay that fades in on scroll go to
        // ImmersionBar.setTitleBar, so the two line up under the status bar.
        ImmersionBar.setTitleBar(getActivity(), mView.findViewById(R.id.fragment_title_bar));
        ImmersionBar.setTitleBar(getActivity(), mViewSuspension);
        mImageViewUserAvatar = mView.findViewById(R.id.image_view_user_avatar);
        mLayoutSetMealTips = mView.findViewById(R.id.layout_set_meal_tips);
        mTextViewUserName = mView.findViewById(R.id.text_view_user_name);
        mTextViewUsedResumeNum = mView.findViewById(R.id.text_view_used_resume_num);
        mTextViewResumeCollectionNum = mView.findViewById(R.id.text_view_resume_collection_num);
        mTextViewCompanyInfo = mView.findViewById(R.id.text_view_company_info);
        mTextViewResumeBrowseNum = mView.findViewById(R.id.text_view_resume_browse_num);
        mTextViewTips1 = mView.findViewById(R.id.text_view_tips_1);
        mTextViewToRenew = mView.findViewById(R.id.text_view_to_renew);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mTextViewValidEndTime = mView.findViewById(R.id.text_view_valid_end_time);
        mCustomScrollView = mView.findViewById(R.id.layout_account_login);
        mParentView = mView.findViewById(R.id.parent);

        // Each of these ids is handled in onClick; the renew link is not registered here, because
        // updateView sets its listener according to the package cycle.
        mView.findViewById(R.id.icon_text_view_close_tips).setOnClickListener(this);
        mLayoutSetMealTips.setOnClickListener(this);
        mView.findViewById(R.id.layout_customer_service).setOnClickListener(this);
        mView.findViewById(R.id.layout_member).setOnClickListener(this);
        mView.findViewById(R.id.layout_about_us).setOnClickListener(this);
        mView.findViewById(R.id.layout_feed_back).setOnClickListener(this);
        mView.findViewById(R.id.layout_setting).setOnClickListener(this);
        mView.findViewById(R.id.layout_company).setOnClickListener(this);
        mView.findViewById(R.id.layout_used_resume_num).setOnClickListener(this);
        mView.findViewById(R.id.layout_resume_collection_num).setOnClickListener(this);
        mView.findViewById(R.id.layout_resume_browse_num).setOnClickListener(this);
        mImageViewUserAvatar.setOnClickListener(this);
        mCustomScrollView.addOnScrollChangedListener(this);

        // One-shot listener: it removes itself on the first layout pass and then applies the
        // current scroll offset, so the bar colours match the starting position before any real
        // scroll event.
        mParentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mParentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                onScrollChanged(mCustomScrollView.getScrollY());


            }
        });
        // Layout runs after initView returns on the main thread, so this value is set before the
        // layout listener above calls onScrollChanged. On a density-3 screen it is 228px.
        mHeight = DisplayUtils.dp2px(getContext(), 76);

        // updateView shows this view when there is no cached user info; tapping it retries the
        // network load.
        mEmptyView = mView.findViewById(R.id.empty_view);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUserInfo();
            }
        });
    }

    private void showPictureSelectionDialog() {
        // Built lazily once per fragment instance and reused on later taps; onMainActivityResult
        // only forwards results once this exists.
        if (mUpdateUserAvatar == null) {
            mUpdateUserAvatar = new UpdateUserAvatar(getActivity()) {
                @Override
                public void onUploadSucceed(String fid, String fheader, String url) {
                    try {
                        // The current drawable is the placeholder so the old avatar stays until
                        // the new one loads, and the disk cache is skipped so the new image is not
                        // served from a stale copy. If Glide throws, the exception is swallowed
                        // and loadUserInfo is skipped too.
                        Glide.with(CompanyCenterFragment.this.getContext()).load(url).placeholder(mImageViewUserAvatar.getDrawable()).
                                dontAnimate().
                                diskCacheStrategy(DiskCacheStrategy.NONE).
                                into(mImageViewUserAvatar);
                        loadUserInfo();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onUploadDefaultHeadSucceed(int drawableId) {
                    mImageViewUserAvatar.setImageResource(drawableId);
                }

                @Override
                public void onUploadFail(String errorInfo) {
                    ToastUtil.show(CompanyCenterFragment.this.mActivity, errorInfo);
                }
            };
        }
        mUpdateUserAvatar.show();
    }

    /**
     * The host activity has to call this from its own onActivityResult; before the avatar dialog
     * has been opened, results are dropped.
     */
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        if (mUpdateUserAvatar != null) {
            mUpdateUserAvatar.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.icon_text_view_close_tips:
                closeTipsView();
                break;
            case R.id.layout_customer_service:
                contactService();
                break;
            case R.id.layout_about_us:
                startActivity(new Intent(getContext(), AboutUsActivity.class));
                break;
            case R.id.layout_member:
                // Users whose package is not opened or is overdue get the H5 member page; users
                // with an active package get the native package screen.
                if (AppUtil.isNotOpen() || AppUtil.isOverdue()) {
                    intent = new Intent(getContext(), H5Activity.class);
                    intent.putExtra("url", UrlConstants.H5_URL_MEMBER);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), MemberSetMealActivity.class));
                }
                break;
            case R.id.layout_feed_back:
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.layout_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.layout_company:
                intent = new Intent(getContext(), CompanyDetailActivity.class);
                intent.putExtra("company_id", AppUtil.getUserInfo().getBase().getCompany_id());
                startActivity(intent);
                break;
            case R.id.image_view_user_avatar:
                showPictureSelectionDialog();
                break;
            case R.id.layout_used_resume_num:
                // Both resume-list entries open the same ResumeManageActivity and differ only in
                // title, item type, list endpoint and the last key argument.
                ResumeManageActivity.start(
                        v.getContext(),
                        "已提取",
                        "0",
                        ResumeMultiItemEnum.TYPE_ITEM_PICK_UP.getItemType(),
                        UrlConstants.EXTRACT_LISTS,
                        "extracts");
                break;
            case R.id.layout_resume_collection_num:
                ResumeManageActivity.start(
                        v.getContext(),
                        "已收藏",
                        "0",
                        ResumeMultiItemEnum.TYPE_ITEM_COLLECTION.getItemType(),
                        UrlConstants.COLLECTION_LISTS,
                        "resumes");
                break;
            case R.id.layout_resume_browse_num:
                // Browsing is blocked with a toast when AppUtil.isNotLicense() is true; the return
                // here has the same effect as break.
                if (AppUtil.isNotLicense()) {
                    showToast("请在电脑端上传有效的营业执照后再进行操作");
                    return;
                }
                ResumeBrowseActivity.start(getContext(), "浏览简历", UrlConstants.BROWSER_LISTS);
                break;

            default:
                break;
        }
    }

    /**
     * INVISIBLE hides the banner but keeps its space. The date is stored under a per-user key so
     * that alreadyShowTipsToday suppresses the banner for the rest of the day.
     */
    private void closeTipsView() {
        mLayoutSetMealTips.setVisibility(View.INVISIBLE);
        String date = AppUtil.getTime(new Date(), "yyyy-MM-dd");
        AppUtil.sharedPreferencesPutString("preferences_key_renew_tips_date" + AppUtil.getUid(), date);
    }

    /**
     * Compares two "yyyy-MM-dd" strings. A close stored earlier the same day matches and gives
     * true; on the next day the strings differ. A missing key reads as null and gives false.
     */
    private boolean alreadyShowTipsToday() {
        String lastSaveDate = AppUtil.sharedPreferencesGetString("preferences_key_renew_tips_date" + AppUtil.getUid(), null);
        String currentDate = AppUtil.getTime(new Date(), "yyyy-MM-dd");
        if (currentDate != null && currentDate.equals(lastSaveDate)) {
            return true;
        }
        return false;
    }

    private void contactService() {
        Intent intent = new Intent(getContext(), H5Activity.class);
        // A server flag of 1 adds the company id as a query string, e.g. id 42 gives
        // H5_URL_PRIVATE_SEA_SERVICE + "?cid=42". Any other value opens the general contact page.
        if (AppUtil.getUserInfo().getBase().getServer() == 1) {
            intent.putExtra("url", UrlConstants.H5_URL_PRIVATE_SEA_SERVICE + "?cid=" + AppUtil.getUserInfo().getBase().getCompany_id());
        } else {
            intent.putExtra("url", UrlConstants.H5_URL_CONTACT_SERVICE);
        }
        startActivity(intent);
    }

    /**
     * Draws only from AppUtil.getUserInfo() and makes no network call; both onResume and each
     * successful loadUserInfo call it.
     */
    private void updateView() {
        UserInfoEntity userInfoEntity = AppUtil.getUserInfo();
        if (userInfoEntity == null) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        UserInfoEntity.Base base = userInfoEntity.getBase();
        UserInfoEntity.Packages packages = userInfoEntity.getPackages();
        UserInfoEntity.Manages manages = userInfoEntity.getManages();

        String username = null;
        String avatarUrl = null;
        String appointment = "";
        String briefName = base.getBrief_name();
        UserInfoEntity.User user = userInfoEntity.getUser();
        // With no user block, the name falls back through getTextNoNull, the avatar URL stays null
        // and no appointment suffix is added.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAppointment())) {
                appointment = "丨" + user.getAppointment();
            }
            username = user.getName();
            avatarUrl = user.getAvatar_url();
        }
        // When the URL counts as empty, the bundled default avatar is the placeholder; otherwise
        // the current image is kept as the placeholder so the load does not flash.
        boolean isEmptyAvatarUrl = AppUtil.isEmptyNetworkInfo(avatarUrl);

        try {
            if (isEmptyAvatarUrl) {
                Glide.with(getContext()).load(avatarUrl).placeholder(R.drawable.avatar).
                        dontAnimate().
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        into(mImageViewUserAvatar);
            } else {
                Glide.with(getContext()).load(avatarUrl).placeholder(mImageViewUserAvatar.getDrawable()).
                        dontAnimate().
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        into(mImageViewUserAvatar);
            }
        } catch (Exception e) {

        }
        // Traced: an unbound WeChat with an empty phone gives "微信/手机未设置", and an unbound WeChat
        // alone gives "微信未设置". An empty phone with WeChat bound adds nothing, because the phone
        // part is appended only after the WeChat part.
        StringBuilder developInfoStringBuilder = new StringBuilder();
        // 未绑定微信
        if (base.getIfbindwx_unionid() == 0) {
            developInfoStringBuilder.append("微信");
        }
        // 未绑定手机
        if (TextUtils.isEmpty(base.getPhone()) && !TextUtils.isEmpty(developInfoStringBuilder.toString())) {
            developInfoStringBuilder.append("/手机");
        }
        if (!TextUtils.isEmpty(developInfoStringBuilder.toString())) {
            developInfoStringBuilder.append("未设置");
        }
        mTextViewUserName.setText(AppUtil.getTextNoNull(username));
        // The brief name is preferred over the full company name, and either one gets the
        // appointment suffix with its separator when that suffix is present.
        if (!TextUtils.isEmpty(briefName)) {
            mTextViewCompanyInfo.setText(briefName + appointment);
        } else {
            mTextViewCompanyInfo.setText(base.getCompanyname() + appointment);
        }
        if (AppUtil.isOpen()) {
            if (manages != null) {
                mTextViewResumeCollectionNum.setText(AppUtil.getNumberText(manages.getResume_collection_num()));
                mTextViewResumeBrowseNum.setText(AppUtil.getNumberText(manages.getResume_browse_num()));
                mTextViewUsedResumeNum.setText(AppUtil.getNumberText(manages.getResume_extract_num()));
            }

            // Used as a day count in the banner text: 0 gives the "expires today" wording, and 3
            // puts "3天后" into the message.
            int endTime = packages.getEnd_time_long();
            int cycle = packages.getCycle();

            // Order of checks: a banner closed today stays hidden first; otherwise it needs a
            // non-empty valid_end_time and package_expire_notice equal to 1.
            if (alreadyShowTipsToday()) {
                mLayoutSetMealTips.setVisibility(View.INVISIBLE);
            } else {
                if (AppUtil.isEmptyNetworkInfo(packages.getValid_end_time()) || packages.getPackage_expire_notice() != 1) {
                    mLayoutSetMealTips.setVisibility(View.INVISIBLE);
                } else {
                    mLayoutSetMealTips.setVisibility(View.VISIBLE);

                    if (endTime == 0) {
                        mTextViewTips1.setText("您的套餐将在今天到期，为了避免影响");
                    } else {
                        mTextViewTips1.setText("您的套餐将在" + endTime + "天后到期，为了不影响");
                    }
                    // The listener is replaced on every updateView. Cycle 1 links to the member H5
                    // page and any other cycle contacts service; both then call closeTipsView so
                    // the banner stays away for the rest of the day.
                    if (cycle == 1) {
                        mTextViewToRenew.setText("了解套餐");
                        mTextViewToRenew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), H5Activity.class);
                                intent.putExtra("url", UrlConstants.H5_URL_MEMBER);
                                startActivity(intent);
                                closeTipsView();
                            }
                        });
                    } else {
                        mTextViewToRenew.setText("立即续费");
                        mTextViewToRenew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                contactService();
                                closeTipsView();
                            }
                        });
                    }
                }
            }
            mTextViewValidEndTime.setText(packages.getValid_end_time() + "到期");
            String htmlText = "剩余刷新数" +
                    "<font color='#f85050'>" +
                    packages.getAllow_refresh_num()
                    + "</font>次，今天可刷新" +
                    "<font color='#f85050'>" +
                    packages.getToday_enable_num() +
                    "</font>次";
        } else {//过期或未开通
            // A package that was never opened shows a prompt, with text in place of the extract
            // count. An expired package still shows all three counts. The banner is hidden in both
            // cases.
            if (AppUtil.isNotOpen()) {
                mTextViewValidEndTime.setText("开通套餐，海量优秀人才等你挑");
                mTextViewUsedResumeNum.setText("未开通");

            } else {
                mTextViewValidEndTime.setText("套餐已到期");
                if (manages != null) {
                    mTextViewResumeCollectionNum.setText(AppUtil.getNumberText(manages.getResume_collection_num()));
                    mTextViewResumeBrowseNum.setText(AppUtil.getNumberText(manages.getResume_browse_num()));
                    mTextViewUsedResumeNum.setText(AppUtil.getNumberText(manages.getResume_extract_num()));
                }
            }
            mLayoutSetMealTips.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Builds the message from the two counts passed in. Touches outside the dialog do not close
     * it, and only the positive button or back closes it.
     */
    protected void showCannotRefreshDialog(String allowRefreshNum, String refreshNum) {
        String content = "每天可刷新1次\n您今天的刷新次数已用完\n总刷新次数：" + allowRefreshNum + "(已用" + refreshNum + ")";
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);
        CustomNormalDialog mCustomNormalDialog = builder
                .setMessage(content).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        mCustomNormalDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back-key event dismisses, so a held key does not act again.
                // Returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        mCustomNormalDialog.show();
    }

    /**
     * The listener receives each freshly loaded UserInfoEntity from loadUserInfo.
     */
    public void setMainActivityListener(MainActivityListener mainActivityListener) {
        this.mMainActivityListener = mainActivityListener;
    }


    @Override
    public void onResume() {
        super.onResume();
        ALogUtil.d(getClass().toString(), "onResume");
        // Logged-out users get no redraw, no network load and no notice check.
        if (!AppUtil.isLogin()) {
            return;
        }
        isResume = true;
        // Cached data is drawn at once, so the screen is filled while loadUserInfo fetches fresh
        // data and redraws.
        updateView();
        loadUserInfo();
        if (AppUtil.isOpenAnnounce()) {
            // The condition reduces to: no dialog yet, or the existing one is not showing. This
            // avoids asking for a notice while one is on screen.
            if (mNoticeDialog == null || (mNoticeDialog != null && !mNoticeDialog.isShowing())) {
                loadNoticeInfo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    private void loadNoticeInfo() {
        new NoticeNetwork() {
            @Override
            public void onOK(String noticeIdu, String title, String content) {
                // The request is async, so the fragment may have paused by now; isResume and the
                // showing check stop a second or late dialog.
                if (isResume) {
                    if (mNoticeDialog != null && mNoticeDialog.isShowing()) {
                        return;
                    }
                    String id = AppUtil.sharedPreferencesGetString("preferences_key_notice_idu" + AppUtil.getUid(), null);
                    // Prefixing with "" turns a null id into the text "null", so equals never
                    // throws. A notice whose id matches the stored per-user id was already shown
                    // and is skipped.
                    if (!("" + noticeIdu).equals(id)) {
                        showNotice(noticeIdu, title, content);
                    }
                }
            }


        }.request();
    }

    @Override
    public void showDialog() {
        // Guarded by isShowing, so repeated show or dismiss calls do nothing extra.
        if (mCustomLoadingDialog != null && !mCustomLoadingDialog.isShowing()) {
            mCustomLoadingDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (mCustomLoadingDialog != null && mCustomLoadingDialog.isShowing()) {
            mCustomLoadingDialog.dismiss();
        }
    }

    private void showNotice(String noticeIdu, String title, String content) {
        mNoticeIdu = noticeIdu;
        // The dialog appears only after setData's loading completes, and only while resumed. The
        // notice id is stored only when the dialog is actually shown, so a notice that never
        // appeared is requested again on the next resume.
        if (mNoticeDialog == null) {
            mNoticeDialog = new NoticeDialog(getContext()) {
                @Override
                public void onLoadComplete() {
                    if (isResume) {
                        if (mNoticeDialog != null && !mNoticeDialog.isShowing()) {
                            mNoticeDialog.show();
                            AppUtil.sharedPreferencesPutString("preferences_key_notice_idu" + AppUtil.getUid(), mNoticeIdu);
                        }
                    }
                }
            };
        }
        mNoticeDialog.setData(title, content);

    }

    /**
     * Public so callers outside the fragment can trigger a refresh; the empty view and the avatar
     * upload callback also use it.
     */
    public void loadUserInfo() {
        new MainInfoNetwork() {

            @Override
            public void onOK(UserInfoEntity userInfo) {
                // updateView reads AppUtil.getUserInfo() rather than the userInfo argument; the
                // argument is only passed on to the listener.
                updateView();
                if (mMainActivityListener != null) {
                    mMainActivityListener.onUserInfoUpdate(userInfo);
                }
            }

            @Override
            public void onFail(String errorInfo) {

            }
        }.request(getContext());
    }


    @Override
    public void onScrollChanged(int y) {
        // At or above the top, both the bar and the title are fully transparent. The last branch
        // sets the same status bar text color as the fading range.
        if (y <= 0) {   //设置标题的背景颜色
            AppUtil.setStatusBarTextColor(getActivity(), true);
            mViewSuspension.setBackgroundColor(Color.argb(0, 31, 100, 240));
            mTvTitle.setTextColor(Color.argb(0, 51, 51, 51));
        } else if (y > 0 && y <= mHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            AppUtil.setStatusBarTextColor(getActivity(), false);
            // Example with mHeight 228: y = 114 gives scale 0.5 and alpha 127.5, cast to 127. The
            // title text and the white overlay fade in together at that alpha.
            float scale = (float) y / mHeight;
            float alpha = (255 * scale);
            mTvTitle.setTextColor(Color.argb((int) alpha, 51, 51, 51));
            mViewSuspension.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {    //滑动到banner下面设置普通颜色
            AppUtil.setStatusBarTextColor(getActivity(), false);
            mViewSuspension.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mTvTitle.setTextColor(Color.argb(255, 51, 51, 51));
        }
    }
}
