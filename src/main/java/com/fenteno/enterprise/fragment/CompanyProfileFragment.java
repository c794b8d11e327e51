/*
 * Fills a company profile page from a CompanyDetailEntity: welfare labels, the introduction text,
 * a horizontal photo strip, media report links and contact details that depend on login.
 * notifyView reads every section container through mViewRoot, so it must run after onCreateView.
 * It then hands those containers to bindWelfareData and updateCompanyReportView. The report list
 * rebuilds itself on each expand or collapse tap and keeps that state in the shared isClose field.
 * The introduction is written only on the first notifyView call, while the other sections are
 * cleared and rebuilt on every call.
 */
package com.fenteno.enterprise.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.util.IconTextView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.H5Activity;
import com.fenteno.enterprise.activity.LoginOrBindingWxActivity;
import com.fenteno.enterprise.adapter.JobFairSceneImgAdapter;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.entity.AlbumEntity;
import com.fenteno.enterprise.entity.CompanyDetailEntity;
import com.fenteno.enterprise.entity.ReportEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.view.LabelSingleLineLayout;
import com.fenteno.enterprise.view.PictureViewPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司详情企业主页
 */
public class CompanyProfileFragment extends BaseLazyFragment {

    /**
     * Root inflated in onCreateView; every lookup in notifyView goes through it, so notifyView
     * cannot run before the view exists.
     */
    private View mViewRoot;
    /**
     * Set in initView and reused to inflate the photo section, report title, report rows and
     * toggle row.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Becomes true on the first notifyView call; from then on the introduction keeps whatever that
     * first entity set, even if later entities carry different text.
     */
    private boolean hasInitIntroduction = false;
    /**
     * True while the media report list shows only its first two items. It starts collapsed, is
     * flipped by the toggle row and keeps its value across notifyView calls.
     */
    private boolean isClose = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewRoot = inflater.inflate(R.layout.fragment_company_profile, container, false);
        return mViewRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // Inflater kept for notifyView and the report helpers, which build the section views they
        // add to the page.
        mLayoutInflater = LayoutInflater.from(getContext());

    }

    /**
     * 刷新公司信息
     *
     * @param companyDetailEntity
     */
    public void notifyView(final CompanyDetailEntity companyDetailEntity) {
        Context context = getContext();
        // Returns without touching any view when there is no context, because later steps build
        // views, intents and pixel sizes from it.
        if (context == null) {
            return;
        }
        LinearLayout companyInfoLayout = mViewRoot.findViewById(R.id.layout_company_info);

        LinearLayout companyReportLayout = mViewRoot.findViewById(R.id.layout_company_report);

        LinearLayout welfareLayout = (LinearLayout) mViewRoot.findViewById(R.id.layout_welfare);//福利布局
        LinearLayout introductionLayout = (LinearLayout) mViewRoot.findViewById(R.id.layout_introduction);//公司介绍布局
        TextView introductionText = (TextView) mViewRoot.findViewById(R.id.text_view_introduction);
        LabelSingleLineLayout labelLayout = (LabelSingleLineLayout) mViewRoot.findViewById(R.id.label_single_line_layout);//标签布局
        TableLayout contactPhoneLayout = (TableLayout) mViewRoot.findViewById(R.id.layout_contact_phone);//联系电话、手机布局
        LinearLayout contactInformationLayout = mViewRoot.findViewById(R.id.layout_contact_information);//联系信息布局

        final TextView loginRemindView = mViewRoot.findViewById(R.id.text_view_login_remind);//登录账号后可见
        // Tapping the hint opens the login screen only when the user is not logged in. The
        // activity starts it with Constants.REQUEST_CODE, so the result goes to the activity's
        // onActivityResult.
        loginRemindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtil.isLogin()) {
                    Intent intent = new Intent(getContext(), LoginOrBindingWxActivity.class);
                    mActivity.startActivityForResult(intent, Constants.REQUEST_CODE);
                }
            }
        });
        // The HTML font tag colours only the leading phrase; the rest keeps the view's own colour.
        loginRemindView.setText(Html.fromHtml("<font color='#33bbae'>登录账号</font>，查看联系方式快速应聘"));

        bindWelfareData(companyDetailEntity.getCompanybenefit(), welfareLayout, labelLayout);//公司福利

        // The flag is set before the text is read, so an empty introduction also counts as done
        // and the section stays hidden on later calls.
        if (!hasInitIntroduction) {
            hasInitIntroduction = true;
            String introduction = companyDetailEntity.getIntroduction();//公司介绍
            if (TextUtils.isEmpty(introduction)) {
                introductionLayout.setVisibility(View.GONE);
            } else {
                introductionLayout.setVisibility(View.VISIBLE);
                introductionText.setText(introduction);
            }
        }

        // Reports are rebuilt first; then the photo container is emptied so that repeated calls
        // don't stack one album on top of another.
        updateCompanyReportView(companyDetailEntity, companyReportLayout);//媒体报道
        companyInfoLayout.removeAllViews();
        List<AlbumEntity> album = companyDetailEntity.getAlbum(); //刷新公司相册
        // Only a non-null, non-empty album adds the photo section; otherwise companyInfoLayout
        // stays empty.
        if (album != null && album.size() > 0) {
            View view = mLayoutInflater.inflate(R.layout.layout_company_mien, null, false);
            final TextView mTitle = view.findViewById(R.id.text_view_title);
            mTitle.setText("公司风采");
            // One URL per album entry in album order, so the position the adapter reports on a tap
            // points into this same list.
            List<String> photoList = new ArrayList<>();
            for (AlbumEntity albumEntity : album) {
                photoList.add(albumEntity.getPic_url());
            }
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            JobFairSceneImgAdapter adapter;
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // The anonymous subclass sends a picture tap to a popup viewer opened at the tapped
            // position within the URL list.
            adapter = new JobFairSceneImgAdapter(R.layout.item_job_fair_scene, photoList) {
                @Override
                public void onPictureClick(List<String> pictureUrls, int currentItem) {
                    new PictureViewPopupWindow().show(mActivity, pictureUrls, currentItem);
                }
            };
            recyclerView.setAdapter(adapter);

            companyInfoLayout.addView(view);
        }

        //==========================联系方式
        if (AppUtil.isLogin()) {
            contactInformationLayout.setVisibility(View.VISIBLE);
            loginRemindView.setVisibility(View.GONE);
        } else {
            //product_state 为 "2" 时显示联系信息
            if ("2".equals(companyDetailEntity.getProduct_state())) {
                contactInformationLayout.setVisibility(View.VISIBLE);
                loginRemindView.setVisibility(View.GONE);
            } else {
                contactInformationLayout.setVisibility(View.GONE);
                loginRemindView.setVisibility(View.VISIBLE);
            }
            contactPhoneLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 媒体报道
     *
     */
    private void updateCompanyReportView(final CompanyDetailEntity companyDetailEntity, final LinearLayout companyReportLayout) {
        // Clears the container first, because the toggle handler calls this method again to redraw
        // the whole section.
        companyReportLayout.removeAllViews();
        final List<ReportEntity> reports = companyDetailEntity.getReports();
        // A null report list counts as size zero, which leaves the section empty with no title.
        int size = 0;
        if (reports != null) {
            size = reports.size();
        }
        if (size > 0) {
            View titleLayout = mLayoutInflater.inflate(R.layout.layout_company_title, null, false);
            final TextView titleText = titleLayout.findViewById(R.id.text_view_title);
            titleText.setText("媒体报道");
            companyReportLayout.addView(titleLayout);
            // Only lists longer than two get the toggle row. Example: with five reports and
            // isClose true, two rows show with 展开 and a down arrow; after a tap, isClose is false
            // and all five show with 收起 and an up arrow.
            if (size > 2) {
                View openCloseLayout = mLayoutInflater.inflate(R.layout.layout_open_close, null, false);
                final TextView openCloseText = (TextView) openCloseLayout.findViewById(R.id.text_view_open_close);
                final IconTextView openCloseIcon = (IconTextView) openCloseLayout.findViewById(R.id.icon_text_view_open_close);
                final View openCloseClickView = openCloseLayout.findViewById(R.id.layout_open_close);
                openCloseClickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is flipped and the section is redrawn from the captured entity.
                        // A later notifyView with a new entity keeps the current expanded or
                        // collapsed state.
                        isClose = !isClose;
                        updateCompanyReportView(companyDetailEntity, companyReportLayout);
                    }
                });
                if (isClose) {
                    addCompanyReportLayout(2, reports, companyReportLayout);
                    openCloseText.setText("展开");
                    openCloseIcon.setText(R.string.icon_text_down_arrow);
                } else {
                    addCompanyReportLayout(reports.size(), reports, companyReportLayout);
                    openCloseText.setText("收起");
                    openCloseIcon.setText(R.string.icon_text_up_arrow);
                }
                // The toggle row is added after the items so it sits below them.
                companyReportLayout.addView(openCloseLayout);
            } else {
                addCompanyReportLayout(reports.size(), reports, companyReportLayout);
            }
        }
    }

    /**
     * Adds one row for each of the first size entries of reports; size must not exceed
     * reports.size().
     */
    private void addCompanyReportLayout(int size, final List<ReportEntity> reports, LinearLayout companyReportLayout) {
        for (int i = 0; i < size; i++) {
            final ReportEntity reportEntity = reports.get(i);
            View itemView = mLayoutInflater.inflate(R.layout.layout_company_report, null, false);
            final TextView titleText = (TextView) itemView.findViewById(R.id.text_view_report);
            // Each row opens H5Activity with the report URL under the "url" extra.
            itemView.findViewById(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), H5Activity.class);
                    intent.putExtra("url", "" + reportEntity.getReport_url());
                    getContext().startActivity(intent);
                }
            });
            // Row text is the source wrapped in 【】 followed by the subject.
            titleText.setText("【" + reportEntity.getReport_from() + "】" + reportEntity.getReport_subject());
            companyReportLayout.addView(itemView);
        }
    }

    /**
     * 公司福利
     *
     * @param companyBenefit 福利
     */
    private void bindWelfareData(List<String> companyBenefit, LinearLayout welfareLayout, LabelSingleLineLayout labelLayout) {
        // One params object is shared by every label, each at wrap-content size.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Both layouts are made visible and the old labels are removed first, so the previous
        // entity's tags don't survive a refresh.
        welfareLayout.setVisibility(View.VISIBLE);
        labelLayout.setVisibility(View.VISIBLE);
        labelLayout.removeAllViews();
        Resources resources = getContext().getResources();
        // Each label gets 5 dp of horizontal padding and 1 dp of bottom padding, converted to
        // pixels for the screen density.
        int padding = DisplayUtils.dp2px(getContext(), 5);
        int height = DisplayUtils.dp2px(getContext(), 1);

        // Stays true unless at least one benefit string is present, so a null or empty list hides
        // both the welfare section and its label row.
        boolean needToHide = true;
        if (companyBenefit != null) {
            for (String key : companyBenefit) {
                needToHide = false;
                TextView textView = new TextView(getContext());
                textView.setText(key);
                // setTextSize without a unit treats 13 as sp.
                textView.setTextSize(13);
                textView.setTextColor(resources.getColor(R.color.color_30bcac));
                textView.setBackgroundResource(R.drawable.btn_side_company_welfare);
                textView.setPadding(padding, 0, padding, height);
                labelLayout.addView(textView, marginLayoutParams);
            }
        }
        if (needToHide) {
            welfareLayout.setVisibility(View.GONE);
            labelLayout.setVisibility(View.GONE);
        }
    }

}
