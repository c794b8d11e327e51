/*
 * Shows the company's membership package. onCreate sets up the title bar and views, then
 * loadUserInfo requests user info through MainInfoNetwork while a loading dialog and a loading
 * view are shown. On success, if AppUtil reports the membership as not open or overdue, the screen
 * hands off to the H5 member page and closes itself. Otherwise updateView picks a background pair
 * from the package cycle and rebuilds the benefit rows through addMemberSetMealItem. On failure
 * the empty view is shown, and tapping it repeats the request.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarel.sdk.view.EmptyView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.network.MainInfoNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

/**
 * 会员套餐
 */
public class MemberSetMealActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used by addMemberSetMealItem to inflate each benefit row. It is set in initView, so rows can
     * only be added after initView has run.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Header area whose background follows the package cycle and whose height is fixed in
     * initView.
     */
    private View mLayoutMemberBg;
    private ImageView mImageViewMemberHead;
    /**
     * Container for the benefit rows. updateView empties it before filling it again.
     */
    private LinearLayout mLinearLayoutItem;
    private TextView mTextViewMemberType;
    private TextView mTextViewMemberTime;
    /**
     * Visible from initView until the first response arrives; both callbacks hide it.
     */
    private View mViewLoading;
    /**
     * Shown only after a failed request, and a tap on it sends the request again.
     */
    private EmptyView mEmptyView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_member_set_meal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("会员套餐");
        // initView must run before loadUserInfo, because both network callbacks use the views it
        // looks up.
        initView();
        loadUserInfo();
    }

    private void initView() {
        mLayoutInflater = LayoutInflater.from(this);
        mLayoutMemberBg = findViewById(R.id.layout_member_bg);
        mLinearLayoutItem = findViewById(R.id.layout_item);
        mImageViewMemberHead = findViewById(R.id.image_view_member_head);
        mTextViewMemberType = findViewById(R.id.text_view_member_type);
        mTextViewMemberTime = findViewById(R.id.text_view_member_time);
        mViewLoading = findViewById(R.id.view_loading);
        mViewLoading.setVisibility(View.VISIBLE);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUserInfo();
            }
        });
        // The header height comes from AppUtil.getViewHeight with 750.0 and 207. The existing
        // layout params are changed in place during onCreate, before the view is first measured.
        mLayoutMemberBg.getLayoutParams().height = AppUtil.getViewHeight(750.0, 207);
        findViewById(R.id.text_view_more).setOnClickListener(this);
    }

    private void loadUserInfo() {
        // The base class's loading dialog stays up until one of the callbacks below dismisses it.
        showDialog();
        new MainInfoNetwork() {
            @Override
            public void onOK(UserInfoEntity userInfoEntity) {
                // When the membership is not open or is overdue, no package detail is shown here.
                // The H5 member page replaces this screen, and finish leads to the base onDestroy,
                // which closes the dialog.
                if (AppUtil.isNotOpen() || AppUtil.isOverdue()) {
                    Intent intent = new Intent(MemberSetMealActivity.this, H5Activity.class);
                    intent.putExtra("url", UrlConstants.H5_URL_MEMBER);
                    startActivity(intent);
                    finish();
                } else {
                    mViewLoading.setVisibility(View.GONE);
                    // INVISIBLE keeps the empty view's space in the layout, unlike the GONE used
                    // for the loading view.
                    mEmptyView.setVisibility(View.INVISIBLE);
                    dismissDialog();
                    updateView(userInfoEntity);
                }
            }

            @Override
            public void onFail(String message) {
                // Rows from an earlier success stay in place; only the overlays change, and the
                // empty view becomes the retry target.
                dismissDialog();
                showToast(message);
                mViewLoading.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }.request(this);
    }

    private void updateView(UserInfoEntity userInfoEntity) {
        UserInfoEntity.Packages packages = userInfoEntity.getPackages();
        UserInfoEntity.Base base = userInfoEntity.getBase();

        // Cycle values 2 to 5 each pick their own background and head drawable. Any other value,
        // including 0, falls through to the member_ty pair.
        int cycle = packages.getCycle();
        if (cycle == 2) {
            mLayoutMemberBg.setBackgroundResource(R.drawable.member_2_month);
            mImageViewMemberHead.setBackgroundResource(R.drawable.member_head_2_month);
        } else if (cycle == 3) {
            mLayoutMemberBg.setBackgroundResource(R.drawable.member_3_quarter);
            mImageViewMemberHead.setBackgroundResource(R.drawable.member_head_3_quarter);
        } else if (cycle == 4) {
            mLayoutMemberBg.setBackgroundResource(R.drawable.member_4_half_a_year);
            mImageViewMemberHead.setBackgroundResource(R.drawable.member_head_4_half_a_year);
        } else if (cycle == 5) {
            mLayoutMemberBg.setBackgroundResource(R.drawable.member_5_year);
            mImageViewMemberHead.setBackgroundResource(R.drawable.member_head_5_year);
        } else {
            mLayoutMemberBg.setBackgroundResource(R.drawable.member_ty);
            mImageViewMemberHead.setBackgroundResource(R.drawable.member_head_ty);
        }

        mTextViewMemberType.setText(packages.getLevel_name() + "   (" + packages.getArea_name() + ")");
        mTextViewMemberTime.setText("有效期至" + packages.getValid_end_time());

        // Clearing first stops a retry from adding a second copy of every row.
        mLinearLayoutItem.removeAllViews();

        // At most one product row is added, and only for ids "1", "4" or "3". Any other id adds
        // none, and so does null, because equals is called on the literal. The list therefore ends
        // with five or six rows.
        String product_id = packages.getProduct_id();
        if ("1".equals(product_id)) {
            addMemberSetMealItem(R.drawable.member_pt, "普通展示", "位于普通区展示", "普通区", null, R.drawable.bt_circle_f8dc79_3dp_right);
        } else if ("4".equals(product_id)) {
            addMemberSetMealItem(R.drawable.member_mq, "名企展示", "展示顺序最优，带名企尊贵标识", "急招区", null, R.drawable.bt_circle_f8dc79_3dp_right);
        } else if ("3".equals(product_id)) {
            addMemberSetMealItem(R.drawable.member_rm, "热门展示", "位于热门区展示", "热门区", null, R.drawable.bt_circle_f8dc79_3dp_right);
        }

        int jn = packages.getUsed_job_num();
        // Status text shared by the two rows that have no count.
        String rstr = getResources().getString(R.string.unlimited_number);
        int total_refresh_num = packages.getTotal_refresh_num();
        String used_refresh_num = packages.getUsed_refresh_num();

        // Each of the five rows below is gold-styled and filled only when product_state is "2" and
        // its own package condition holds; otherwise it shows 未开通 on the grey background. For
        // example, state "2" with job_num 10 and used_job_num 3 gives status "10个" and "(已发布3个)",
        // while job_num 0 gives 未开通.
        if ("2".equals(base.getProduct_state()) && packages.getJob_num() > 0) {
            addMemberSetMealItem(R.drawable.member_fbjw, "发布职位", "招贤纳士，为企业发展添活力", packages.getJob_num() + "个", "(已发布" + jn + "个)", R.drawable.bt_circle_f8dc79_3dp_right);
        } else {
            addMemberSetMealItem(R.drawable.member_fbjw, "发布职位", "招贤纳士，为企业发展添活力", "未开通", null, R.drawable.bt_circle_e5e5e5_3dp_right);
        }

        if ("2".equals(base.getProduct_state()) && packages.getType() > 0) {
            addMemberSetMealItem(R.drawable.member_jsjl, "接收简历", "全天不间断的人才输送", rstr, null, R.drawable.bt_circle_f8dc79_3dp_right);
        } else {
            addMemberSetMealItem(R.drawable.member_jsjl, "接收简历", "全天不间断的人才输送", "未开通", null, R.drawable.bt_circle_e5e5e5_3dp_right);
        }

        if ("2".equals(base.getProduct_state()) && packages.getTotal_refresh_num() > 0) {
            addMemberSetMealItem(R.drawable.member_sxqy, "刷新企业", "提高曝光量，聚焦关注", total_refresh_num + "次", "(已用" + used_refresh_num + "次)", R.drawable.bt_circle_f8dc79_3dp_right);
        } else {
            addMemberSetMealItem(R.drawable.member_sxqy, "刷新企业", "提高曝光量，聚焦关注", "未开通", null, R.drawable.bt_circle_e5e5e5_3dp_right);
        }

        if ("2".equals(base.getProduct_state()) && "1".equals(packages.getResume_browse())) {
            addMemberSetMealItem(R.drawable.member_czjl, "查找简历", "海量优秀简历，供您仔细挑选", rstr, null, R.drawable.bt_circle_f8dc79_3dp_right);
        } else {
            addMemberSetMealItem(R.drawable.member_czjl, "查找简历", "海量优秀简历，供您仔细挑选", "未开通", null, R.drawable.bt_circle_e5e5e5_3dp_right);
        }

        // This row also needs resume_browse to be "1", so it is never enabled while the search row
        // is off.
        if ("2".equals(base.getProduct_state()) && packages.getTotal_resume_num() > 0 && "1".equals(packages.getResume_browse())) {
            int total_resume_num = packages.getTotal_resume_num();
            String used_resume_num = packages.getUsed_resume_num();
            addMemberSetMealItem(R.drawable.member_tqjl, "提取简历", "主动出击，直接与优秀人才联系", total_resume_num + "份", "(已提取" + used_resume_num + "份)", R.drawable.bt_circle_f8dc79_3dp_right);
        } else {
            addMemberSetMealItem(R.drawable.member_tqjl, "提取简历", "主动出击，直接与优秀人才联系", "未开通", null, R.drawable.bt_circle_e5e5e5_3dp_right);
        }
    }

    private void addMemberSetMealItem(int resId_icon, String title, String brief, String status, String use, int resId_bg) {
        // No parent is given here; addView later attaches the row with the container's default
        // params.
        View v = mLayoutInflater.inflate(R.layout.item_member_set_meal, null, false);
        ((ImageView) v.findViewById(R.id.image_view_member_icon)).setBackgroundResource(resId_icon);
        ((TextView) v.findViewById(R.id.text_view_title)).setText(title);
        ((TextView) v.findViewById(R.id.text_view_brief)).setText(brief);
        ((TextView) v.findViewById(R.id.text_view_status)).setText(status);
        // A null use hides the second text with GONE, so it takes no space in the row.
        if (use == null) {
            v.findViewById(R.id.text_view_use).setVisibility(View.GONE);
        } else {
            ((TextView) v.findViewById(R.id.text_view_use)).setText(use);
        }
        v.findViewById(R.id.layout_status).setBackgroundResource(resId_bg);
        mLinearLayoutItem.addView(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike the redirect in loadUserInfo, this keeps the screen open, so pressing back
            // returns here.
            case R.id.text_view_more:
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", UrlConstants.H5_URL_MEMBER);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
