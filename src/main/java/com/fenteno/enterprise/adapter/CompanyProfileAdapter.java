/*
 * Fills a company profile view from a CompanyDetailEntity: welfare labels, introduction text,
 * media reports with an expand/collapse toggle, an album strip whose pictures open in a
 * PictureViewPopupWindow, and contact and login sections whose visibility depends on login state.
 * convert passes the row view to the public bindData, which can also fill a view supplied from
 * outside the adapter. Two fields hold state shared by every bind. hasInitIntroduction limits the
 * introduction to the first bind. isClose holds the reports' collapsed state, and the toggle
 * rebuilds the report section in place.
 */
package com.fenteno.enterprise.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.util.IconTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.BaseActivity;
import com.fenteno.enterprise.activity.H5Activity;
import com.fenteno.enterprise.activity.LoginOrBindingWxActivity;
import com.fenteno.enterprise.entity.AlbumEntity;
import com.fenteno.enterprise.entity.CompanyDetailEntity;
import com.fenteno.enterprise.entity.ReportEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.view.LabelSingleLineLayout;
import com.fenteno.enterprise.view.PictureViewPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CompanyProfileAdapter extends BaseQuickAdapter<CompanyDetailEntity, BaseViewHolder> {
    /**
     * Starts the login screen for a result, so the result returns to this activity, and hosts the
     * picture popup.
     */
    private BaseActivity mActivity;
    /**
     * Once hasInitIntroduction is true, later binds skip the introduction even for a different
     * entity. isClose starts true, so reports first appear collapsed to two.
     */
    private boolean hasInitIntroduction = false, isClose = true;

    public CompanyProfileAdapter(BaseActivity activity, int layoutResId, List<CompanyDetailEntity> data) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CompanyDetailEntity entity) {
        bindData(helper.itemView, entity);
    }

    public void bindData(View rootView, final CompanyDetailEntity entity) {
        LinearLayout mLayoutCompanyInfo = rootView.findViewById(R.id.layout_company_info);
        LinearLayout mLayoutCompanyReport = rootView.findViewById(R.id.layout_company_report);
        LinearLayout mLayoutWelfare = rootView.findViewById(R.id.layout_welfare);
        LinearLayout mLayoutIntroduction = rootView.findViewById(R.id.layout_introduction);
        TextView mTextViewIntroduction = rootView.findViewById(R.id.text_view_introduction);
        LabelSingleLineLayout mLabelSingleLineLayout = rootView.findViewById(R.id.label_single_line_layout);
        TableLayout mLayoutContactPhone = rootView.findViewById(R.id.layout_contact_phone);
        LinearLayout mLayoutContactInformation = rootView.findViewById(R.id.layout_contact_information);
        TextView mTextViewLoginRemind = rootView.findViewById(R.id.text_view_login_remind);
        mTextViewLoginRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens login only when the user is not logged in. Constants.REQUEST_CODE
                // lets the activity recognise the returning result.
                if (!AppUtil.isLogin()) {
                    Intent intent = new Intent(mContext, LoginOrBindingWxActivity.class);
                    mActivity.startActivityForResult(intent, Constants.REQUEST_CODE);
                }
            }
        });
        // Html.fromHtml colours only the leading "登录账号" phrase.
        mTextViewLoginRemind.setText(Html.fromHtml("<font color='#33bbae'>登录账号</font>，查看联系方式快速应聘"));

        //动态绑定福利待遇标签
        bindWelfareData(entity.getCompanybenefit(), mLayoutWelfare, mLabelSingleLineLayout);

        /**
         * 初始化公司详情
         */
        if (!hasInitIntroduction) {
            // The flag is set before the text is read, so every later call leaves the introduction
            // views as they are. A null or empty introduction hides the whole block.
            hasInitIntroduction = true;
            String strIntroduction = entity.getIntroduction();
            if (TextUtils.isEmpty(strIntroduction)) {
                mLayoutIntroduction.setVisibility(View.GONE);
            } else {
                mLayoutIntroduction.setVisibility(View.VISIBLE);
                mTextViewIntroduction.setText(strIntroduction);
            }
        }

        /**
         * 初始化公司报道
         */
        updateCompanyReportView(entity, mLayoutCompanyReport);

        /**
         * 初始化公司风采
         */
        mLayoutCompanyInfo.removeAllViews();
        // The container was cleared just above, so a rebind replaces the album section instead of
        // adding a second one. A null or empty album leaves it empty.
        List<AlbumEntity> albumEntityList = entity.getAlbum();
        if (albumEntityList != null && albumEntityList.size() > 0) {
            View view = mLayoutInflater.inflate(R.layout.layout_company_mien, null, false);
            TextView mTextViewTitle = view.findViewById(R.id.text_view_title);
            mTextViewTitle.setText("公司风采");
            // URLs keep album order, so the position clicked in the strip indexes the same picture
            // in the list passed to the popup.
            List<String> list = new ArrayList<>();
            for (AlbumEntity albumEntity : albumEntityList) {
                list.add(albumEntity.getPic_url());
            }

            RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            JobFairSceneImgAdapter mAdapter = new JobFairSceneImgAdapter(R.layout.item_job_fair_scene, list) {
                @Override
                public void onPictureClick(List<String> list, int position) {
                    PictureViewPopupWindow mPictureViewPopupWindow = new PictureViewPopupWindow();
                    mPictureViewPopupWindow.show(mActivity, list, position);
                }
            };
            mRecyclerView.setAdapter(mAdapter);
            mLayoutCompanyInfo.addView(view);
        }

        // When logged in, the contact information and the reminder are both hidden and the phone
        // table is not touched. When logged out, contact information shows only if product_state
        // equals "2" (a null state counts as not equal), the reminder stays hidden in every case,
        // and the phone table is hidden.
        if (AppUtil.isLogin()) {
            mLayoutContactInformation.setVisibility(View.GONE);
            mTextViewLoginRemind.setVisibility(View.GONE);
        } else {
            if ("2".equals(entity.getProduct_state())) {
                mLayoutContactInformation.setVisibility(View.VISIBLE);
                mTextViewLoginRemind.setVisibility(View.GONE);
            } else {
                mLayoutContactInformation.setVisibility(View.GONE);
                mTextViewLoginRemind.setVisibility(View.GONE);
            }
            mLayoutContactPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the container and adds a "媒体报道" title, then adds the report rows. Example: with 5
     * reports and isClose true, it shows the title, 2 rows and a "展开" toggle; expanded, it shows 5
     * rows and "收起". With 1 or 2 reports it shows all of them and no toggle. With a null or empty
     * list the container stays empty.
     */
    private void updateCompanyReportView(final CompanyDetailEntity companyDetailEntity, LinearLayout mLayoutCompanyReport) {
        mLayoutCompanyReport.removeAllViews();
        List<ReportEntity> reportList = companyDetailEntity.getReports();
        if (reportList != null && reportList.size() > 0) {

            View layout_company_title = mLayoutInflater.inflate(R.layout.layout_company_title, null, false);
            TextView mTextViewTitle = layout_company_title.findViewById(R.id.text_view_title);
            mTextViewTitle.setText("媒体报道");
            mLayoutCompanyReport.addView(layout_company_title);
            if (reportList.size() > 2) {
                View layout_open_close = mLayoutInflater.inflate(R.layout.layout_open_close, null, false);
                final TextView mTextViewOpenClose = layout_open_close.findViewById(R.id.text_view_open_close);
                final IconTextView mIconTextViewOpenClose = layout_open_close.findViewById(R.id.icon_text_view_open_close);
                layout_open_close.findViewById(R.id.layout_open_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the shared isClose and calls this method again on the same
                        // container, which redraws the whole section. The new state also applies
                        // to later binds.
                        isClose = !isClose;
                        updateCompanyReportView(companyDetailEntity, mLayoutCompanyReport);
                    }
                });

                if (isClose) {
                    addCompanyReportLayout(2, reportList, mLayoutCompanyReport);
                    mTextViewOpenClose.setText("展开");
                    mIconTextViewOpenClose.setText(R.string.icon_text_down_arrow);
                } else {
                    addCompanyReportLayout(reportList.size(), reportList, mLayoutCompanyReport);
                    mTextViewOpenClose.setText("收起");
                    mIconTextViewOpenClose.setText(R.string.icon_text_up_arrow);
                }
                mLayoutCompanyReport.addView(layout_open_close);
            } else {
                addCompanyReportLayout(reportList.size(), reportList, mLayoutCompanyReport);
            }
        }
    }

    /**
     * num must not exceed reportList.size(). Callers pass 2 only when the list has more than 2
     * items, and otherwise pass the full size. Each row reads "【source】subject".
     */
    private void addCompanyReportLayout(int num, List<ReportEntity> reportList, LinearLayout mLayoutCompanyReport) {
        for (int i = 0; i < num; i++) {
            final ReportEntity reportEntity = reportList.get(i);
            View layout_company_report = mLayoutInflater.inflate(R.layout.layout_company_report, null, false);
            TextView mTextViewReport = layout_company_report.findViewById(R.id.text_view_report);
            mTextViewReport.setText("【" + reportEntity.getReport_from() + "】" + reportEntity.getReport_subject());
            layout_company_report.findViewById(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appending "" sends a null report URL as the string "null" in the "url"
                    // extra.
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("url", reportEntity.getReport_url() + "");
                    mContext.startActivity(intent);
                }
            });

            mLayoutCompanyReport.addView(layout_company_report);
        }
    }

    /**
     * 福利待遇数据绑定
     */
    private void bindWelfareData(List<String> companybenefit, LinearLayout layoutWelfare, LabelSingleLineLayout labelSingleLineLayout) {
        // existWelfare becomes true at the first label, so a null or empty benefit list hides both
        // the section and the label row. One MarginLayoutParams instance is shared by every label.
        boolean existWelfare = false;
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutWelfare.setVisibility(View.VISIBLE);
        labelSingleLineLayout.setVisibility(View.VISIBLE);
        // Clearing first stops a rebind from stacking a second set of labels.
        labelSingleLineLayout.removeAllViews();

        Resources res = mContext.getResources();
        // Labels get 5dp of padding on each side and 1dp at the bottom, converted to pixels for
        // the current screen density.
        int horizontalPadding = DisplayUtils.dp2px(mContext, 5);
        int bottomPadding = DisplayUtils.dp2px(mContext, 1);
        if (companybenefit != null) {
            for (String wareStr : companybenefit) {
                existWelfare = true;

                TextView tv = new TextView(mContext);
                tv.setText(wareStr);
                tv.setTextSize(13);
                tv.setTextColor(res.getColor(R.color.color_30bcac));
                tv.setBackgroundResource(R.drawable.btn_side_company_welfare);
                tv.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding);
                labelSingleLineLayout.addView(tv, marginParams);
            }
        }

        if (!existWelfare) {
            layoutWelfare.setVisibility(View.GONE);
            labelSingleLineLayout.setVisibility(View.GONE);
        }
    }
}
