/*
 * Fills the job-introduction item of a job detail list from a JobDetailJobMultiItemEntity:
 * counters, salary, state text, company card, address, area, working-life and schooling labels,
 * welfare tags, description and requirements. bindData sets the views in one pass. It reads label
 * lists and the style map from AppUtil.getTotalParams() and hands the tag row to bindWelfareData.
 * When the item is rendered for sharing, it finally lets setShareView hide extra details. Clicks
 * on the counter blocks go through OnClickListenerImp, which opens a resume list keyed by the job
 * id. mContext, taken from the item view, supplies resources and starts the activities.
 */
package com.fenteno.enterprise.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.CompanyDetailActivity;
import com.fenteno.enterprise.activity.ResumeBrowseActivity;
import com.fenteno.enterprise.activity.ResumeDeliveredActivity;
import com.fenteno.enterprise.entity.CompanyDetailEntity;
import com.fenteno.enterprise.entity.JobDetailJobMultiItemEntity;
import com.fenteno.enterprise.entity.TotalParamsEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.view.LabelSingleLineLayout;

import java.util.List;
import java.util.Map;

/**
 * ================================================
 * 职位详情 职位简介
 * ================================================
 */
public class JobDetailJobViewHolder extends BaseViewHolder {

    /**
     * Context of the item view, captured once in the constructor and used for colors, dimension
     * conversion, inflation and starting activities from the listeners.
     */
    private Context mContext;

    public JobDetailJobViewHolder(View view) {
        super(view);
        mContext = view.getContext();
    }


    /**
     * Binds one entity to a reused item view; most branches set visibility in both directions so a
     * view recycled from another entity keeps no stale state. isShare only adds the final
     * setShareView call, which has to run after the rest because it overrides visibilities set
     * here.
     */
    public void bindData(final boolean isShare, final JobDetailJobMultiItemEntity jobDetailJobMultiItemEntity) {
        ((TextView) itemView.findViewById(R.id.text_view_pv)).setText(jobDetailJobMultiItemEntity.getPv() + "人看过");
        ((TextView) itemView.findViewById(R.id.text_view_appointment)).setText(jobDetailJobMultiItemEntity.getAppointment());
        ((TextView) itemView.findViewById(R.id.text_view_salary)).setText(jobDetailJobMultiItemEntity.getSalary());
        ((TextView) itemView.findViewById(R.id.text_view_time)).setText(jobDetailJobMultiItemEntity.getCttime());

        ((TextView) itemView.findViewById(R.id.text_view_session_num)).setText(AppUtil.getNumberText(jobDetailJobMultiItemEntity.getSession_num()));
        ((TextView) itemView.findViewById(R.id.text_view_manages_num)).setText(AppUtil.getNumberText(jobDetailJobMultiItemEntity.getManages_num()));
        ((TextView) itemView.findViewById(R.id.text_view_browse_num)).setText(AppUtil.getNumberText(jobDetailJobMultiItemEntity.getBrowse_num()));
        ((TextView) itemView.findViewById(R.id.text_view_collect_num)).setText(AppUtil.getNumberText(jobDetailJobMultiItemEntity.getCollect_num()));

        // The listener tells the blocks apart by view id, so these layout ids must match the cases
        // in OnClickListenerImp's switch.
        itemView.findViewById(R.id.layout_session_num).setOnClickListener(new OnClickListenerImp(jobDetailJobMultiItemEntity));
        itemView.findViewById(R.id.layout_manages_num).setOnClickListener(new OnClickListenerImp(jobDetailJobMultiItemEntity));
        itemView.findViewById(R.id.layout_browse_num).setOnClickListener(new OnClickListenerImp(jobDetailJobMultiItemEntity));
        itemView.findViewById(R.id.layout_browse_num).setOnClickListener(new OnClickListenerImp(jobDetailJobMultiItemEntity));
        itemView.findViewById(R.id.layout_collect_num).setOnClickListener(new OnClickListenerImp(jobDetailJobMultiItemEntity));

        // The minimum base salary shows only when non-empty; hiding it in the other branch stops a
        // recycled view from showing an earlier entity's value.
        TextView minSalaryView = (TextView) itemView.findViewById(R.id.text_view_min_basicsalary);
        if (!TextUtils.isEmpty(jobDetailJobMultiItemEntity.getMin_basicsalary())) {
            minSalaryView.setVisibility(View.VISIBLE);
            minSalaryView.setText("" + jobDetailJobMultiItemEntity.getMin_basicsalary());
        } else {
            minSalaryView.setVisibility(View.GONE);
        }

        // 招聘人数为 0 时显示“若干”
        String man_num = jobDetailJobMultiItemEntity.getMan_num();
        // For example "5" gives "5人"; the text itself is applied further down, after the address
        // block.
        String manNumText = man_num + "人";
        if ("0".equals(man_num)) {
            manNumText = "若干";
        }

        TextView jobStateView = (TextView) itemView.findViewById(R.id.text_view_job_state);
        // State "1" or "4" shows the under-review text in grey. Only state "2" together with
        // product_state "2" shows the recruiting text in the highlight color. Any other
        // combination, e.g. state "2" with product_state "3", falls through to the taken-down
        // text.
        if ("1".equals(jobDetailJobMultiItemEntity.getState()) || "4".equals(jobDetailJobMultiItemEntity.getState())) {
            jobStateView.setText("该职位正在审核中");
            jobStateView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        } else if ("2".equals(jobDetailJobMultiItemEntity.getState()) && "2".equals(jobDetailJobMultiItemEntity.getProduct_state())) {
            jobStateView.setText("该职位正在招聘中");
            jobStateView.setTextColor(mContext.getResources().getColor(R.color.color_fea714));
        } else {
            jobStateView.setText("该职位已下架");
            jobStateView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }

        View companyInfoLayout = itemView.findViewById(R.id.layout_company_info);
        // Card shadow for the company block: each size is read from a string resource by
        // AppUtil.getStringDimen and then passed through DisplayUtils.dp2px before going to
        // ShadowDrawable.
        int startColor = Color.parseColor("#ffffff");
        int corner = DisplayUtils.dp2px(mContext, AppUtil.getStringDimen(mContext, R.string.string_dimen_5));
        int shadowColor = Color.parseColor("#1A000000");
        int shadowSize = DisplayUtils.dp2px(mContext, AppUtil.getStringDimen(mContext, R.string.string_dimen_2));
        int offsetX = DisplayUtils.dp2px(mContext, AppUtil.getStringDimen(mContext, R.string.string_dimen_1));
        int offsetY = DisplayUtils.dp2px(mContext, AppUtil.getStringDimen(mContext, R.string.string_dimen_2));
        ShadowDrawable.setShadowDrawable(companyInfoLayout, startColor, corner, shadowColor, shadowSize, offsetX, offsetY);

        TextView addressView = (TextView) itemView.findViewById(R.id.text_view_address);

        CompanyDetailEntity companyDetailEntity = jobDetailJobMultiItemEntity.getCompanyDetailEntity();
        // The address is hidden both when there is no company entity and when
        // AppUtil.isEmptyNetworkInfo rejects the address; it is shown only otherwise.
        if (companyDetailEntity != null) {
            if (AppUtil.isEmptyNetworkInfo(companyDetailEntity.getAddress())) {
                addressView.setVisibility(View.GONE);
            } else {
                addressView.setText("" + companyDetailEntity.getAddress());
                addressView.setVisibility(View.VISIBLE);
            }
        } else {
            addressView.setVisibility(View.GONE);
        }


        ((TextView) itemView.findViewById(R.id.text_view_man_num)).setText(manNumText);

        TextView areaView = (TextView) itemView.findViewById(R.id.text_view_area);
        View areaIconView = itemView.findViewById(R.id.icon_text_view_area);
        View areaManyLayout = itemView.findViewById(R.id.layout_area_many);

        // 要参考的参数
        TotalParamsEntity totalParamsEntity = AppUtil.getTotalParams();
        // Without the shared parameters there is no label list or style map to look values up in,
        // so the dependent rows are hidden instead.
        if (totalParamsEntity != null) {
            // The entity's working_life is used as a position in this list, so it has to lie
            // within the list's range; the same holds for record_schooling below.
            List<String> workingLifes = totalParamsEntity.getWorking_life();
            ((TextView) itemView.findViewById(R.id.text_view_working_life)).setText(workingLifes.get(jobDetailJobMultiItemEntity.getWorking_life()));

            List<String> recordSchoolings = totalParamsEntity.getRecord_schooling();
            ((TextView) itemView.findViewById(R.id.text_view_record_schooling)).setText(recordSchoolings.get(jobDetailJobMultiItemEntity.getRecord_schooling()));

            String area_txt = jobDetailJobMultiItemEntity.getArea_txt();
            if (TextUtils.isEmpty(area_txt)) {
                areaIconView.setVisibility(View.GONE);
                areaView.setVisibility(View.GONE);
                areaManyLayout.setVisibility(View.GONE);
            } else {
                // 地区文字过长时使用多行布局
                if (area_txt.length() > 5) {
                    // Here area_txt is longer than five characters: "朝阳区" (3) stays inline with
                    // its icon, while "北京市朝阳区" (6) moves into the multi-line block.
                    areaManyLayout.setVisibility(View.VISIBLE);
                    areaIconView.setVisibility(View.GONE);
                    areaView.setVisibility(View.GONE);
                    ((TextView) itemView.findViewById(R.id.text_view_area_many)).setText(area_txt);
                } else {
                    areaManyLayout.setVisibility(View.GONE);
                    areaIconView.setVisibility(View.VISIBLE);
                    areaView.setVisibility(View.VISIBLE);
                    areaView.setText(area_txt);
                }
            }


            // job_style 为 0 或 1 时隐藏
            String jobStyle = jobDetailJobMultiItemEntity.getJob_style();
            if ("0".equals(jobStyle) || "1".equals(jobStyle)) {
                itemView.findViewById(R.id.layout_job_style).setVisibility(View.GONE);
            } else {
                itemView.findViewById(R.id.layout_job_style).setVisibility(View.VISIBLE);

                // Any other style code is looked up as a key in the shared style map; with the ""
                // + prefix a missing key is shown as the text "null".
                Map<String, String> styles = totalParamsEntity.getStyle();

                ((TextView) itemView.findViewById(R.id.text_view_job_style)).setText("" + styles.get(jobStyle));
            }
        } else {
            // 隐藏这些布局
            itemView.findViewById(R.id.layout_job_style).setVisibility(View.GONE);
            areaIconView.setVisibility(View.GONE);
            areaView.setVisibility(View.GONE);
        }


        // 公司
        String companyName = TextUtils.isEmpty(jobDetailJobMultiItemEntity.getBrief_name()) ? jobDetailJobMultiItemEntity.getCompanyname() : jobDetailJobMultiItemEntity.getBrief_name();
        ((TextView) itemView.findViewById(R.id.text_view_company_name)).setText(companyName);

        // The company name prefers brief_name and falls back to companyname when it is empty. The
        // license icon beside it appears only for license_state "2".
        if ("2".equals(jobDetailJobMultiItemEntity.getLicense_state())) {
            itemView.findViewById(R.id.icon_text_view_license_state).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.icon_text_view_license_state).setVisibility(View.GONE);
        }

        // 福利待遇
        bindWelfareData(jobDetailJobMultiItemEntity);

        // 职位描述
        String job_desc = jobDetailJobMultiItemEntity.getJob_desc();
        TextView jobDescView = (TextView) itemView.findViewById(R.id.text_view_job_desc);
        // Description and requirements each hide both the text and its surrounding section when
        // empty, so no empty heading is left on screen.
        if (TextUtils.isEmpty(job_desc)) {
            jobDescView.setVisibility(View.GONE);


            itemView.findViewById(R.id.layout_job_desc).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.layout_job_desc).setVisibility(View.VISIBLE);

            jobDescView.setVisibility(View.VISIBLE);
            jobDescView.setText(job_desc);
        }

        // 职位要求
        String needs = jobDetailJobMultiItemEntity.getNeeds();
        TextView needsView = (TextView) itemView.findViewById(R.id.text_view_needs);
        if (TextUtils.isEmpty(needs)) {
            needsView.setVisibility(View.GONE);

            itemView.findViewById(R.id.layout_needs).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.layout_needs).setVisibility(View.VISIBLE);

            needsView.setVisibility(View.VISIBLE);
            needsView.setText(needs);
        }

        // Tapping the company block opens CompanyDetailActivity with the entity's company_id as
        // the "company_id" extra; the final parameter lets the listener read the entity bound
        // here.
        itemView.findViewById(R.id.layout_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CompanyDetailActivity.class);
                intent.putExtra("company_id", jobDetailJobMultiItemEntity.getCompany_id());
                mContext.startActivity(intent);
            }
        });

        // Called last so its visibility and background changes are not undone by the bindings
        // above.
        if (isShare) {
            setShareView(jobDetailJobMultiItemEntity);
        }
    }

    /**
     * Rebuilds the single-line tag row with job welfare tags first and company welfare tags after
     * them, each inflated from view_label with the same text color and background. The row is made
     * visible and emptied with removeAllViews up front, so re-binding does not append to old tags.
     * Row and section are hidden again only when both lists are null or empty.
     */
    private void bindWelfareData(JobDetailJobMultiItemEntity jobDetailJobMultiItemEntity) {
        List<String> jobWelfares = jobDetailJobMultiItemEntity.getJob_welfare();
        boolean hasWelfare = false;
        // One params object is passed for every added tag: wrap_content in both directions, with
        // no margins set.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout welfareLayout = (LinearLayout) itemView.findViewById(R.id.layout_welfare);
        LabelSingleLineLayout labelSingleLineLayout = (LabelSingleLineLayout) itemView.findViewById(R.id.label_single_line_layout);
        welfareLayout.setVisibility(View.VISIBLE);
        labelSingleLineLayout.setVisibility(View.VISIBLE);
        labelSingleLineLayout.removeAllViews();
        Resources resources = mContext.getResources();
        if (jobWelfares != null) {
            for (String welfare : jobWelfares) {
                // 添加子View
                View welfareView = LayoutInflater.from(mContext).inflate(R.layout.view_label, null, false);
                TextView welfareTextView = (TextView) welfareView.findViewById(R.id.text_view_label);
                welfareTextView.setText(welfare);
                welfareTextView.setTextColor(resources.getColor(R.color.color_33bbae));
                welfareView.setBackgroundResource(R.drawable.btn_side_company_welfare);
                labelSingleLineLayout.addView(welfareView, margin);
                hasWelfare = true;
            }
        }


        List<String> companyWelfares = jobDetailJobMultiItemEntity.getCompany_welfare();
        if (companyWelfares != null) {
            for (String welfare : companyWelfares) {
                // 添加子View
                View welfareView = LayoutInflater.from(mContext).inflate(R.layout.view_label, null, false);
                TextView welfareTextView = (TextView) welfareView.findViewById(R.id.text_view_label);
                welfareTextView.setText(welfare);
                welfareTextView.setTextColor(resources.getColor(R.color.color_33bbae));
                welfareView.setBackgroundResource(R.drawable.btn_side_company_welfare);
                labelSingleLineLayout.addView(welfareView, margin);
                hasWelfare = true;
            }
        }

        // 没有任何福利，则不显示
        if (!hasWelfare) {
            welfareLayout.setVisibility(View.GONE);
            labelSingleLineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 分享视图修改，隐藏额外的信息
     */
    private void setShareView(JobDetailJobMultiItemEntity jobDetailJobMultiItemEntity) {
        // The state text gets a fixed height from the 36 dimension resource and becomes INVISIBLE,
        // so it still takes up space. The number row is removed with GONE, and the header
        // background is swapped for the share image.
        ViewGroup.LayoutParams layoutParams = itemView.findViewById(R.id.text_view_job_state).getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(mContext, AppUtil.getStringDimen(mContext, R.string.string_dimen_36));

        itemView.findViewById(R.id.text_view_job_state).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.layout_look_info).setVisibility(View.INVISIBLE);

        // 浏览 收藏数
        itemView.findViewById(R.id.layout_number_info).setVisibility(View.GONE);

        itemView.findViewById(R.id.view_head_bg).setBackgroundResource(R.drawable.job_share_head_bg);
    }

    /**
     * 跳转到简历列表数据
     */
    public class OnClickListenerImp implements View.OnClickListener {

        /**
         * Entity captured at bind time; only its job id is read on click.
         */
        private JobDetailJobMultiItemEntity jobDetailJobMultiItemEntity;

        public OnClickListenerImp(JobDetailJobMultiItemEntity jobDetailJobMultiItemEntity) {
            this.jobDetailJobMultiItemEntity = jobDetailJobMultiItemEntity;
        }

        @Override
        public void onClick(View v) {
            // Session, browse and collect counts open ResumeBrowseActivity with a title, list URL
            // and the job id. Browse and collect also pass "records", while session passes null.
            // The delivered count opens ResumeDeliveredActivity with "job_id" as an extra. Any
            // other id does nothing.
            switch (v.getId()) {
                case R.id.layout_session_num:
                    ResumeBrowseActivity.start(mContext, "沟通过", UrlConstants.SESSION_LIST, jobDetailJobMultiItemEntity.getJob_id(), null);
                    break;
                case R.id.layout_manages_num:
                    Intent intent = new Intent(mContext, ResumeDeliveredActivity.class);
                    intent.putExtra("job_id", jobDetailJobMultiItemEntity.getJob_id());
                    mContext.startActivity(intent);
                    break;
                case R.id.layout_browse_num:
                    ResumeBrowseActivity.start(mContext, "查看过", UrlConstants.READ_ME, jobDetailJobMultiItemEntity.getJob_id(), "records");
                    break;
                case R.id.layout_collect_num:
                    ResumeBrowseActivity.start(mContext, "感兴趣", UrlConstants.INTEREST_ME, jobDetailJobMultiItemEntity.getJob_id(), "records");
                    break;
                default:
                    break;
            }
        }
    }

}
