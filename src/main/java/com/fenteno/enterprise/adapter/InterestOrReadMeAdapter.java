/*
 * Lists job seekers who showed interest in the company's jobs or viewed them, and both row types
 * share one layout. updateView fills the avatar, name, summary line, wanted position, unread dot
 * and tap handler. Each type then adds its own line about collected or viewed jobs. A tap opens
 * the résumé detail screen, marks the row read and remembers the tapped entity, so a later
 * updateName call renames only that row. Rows whose résumé state is "1" are drawn in grey, while
 * other rows highlight job and position names in green.
 */
package com.fenteno.enterprise.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.util.FastClick;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.entity.InterestOrReadMeMultiItemEntity;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.enums.InterestOrReadMeMultiItemEnum;
import com.fenteno.enterprise.util.GlideUtil;
import com.fenteno.enterprise.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InterestOrReadMeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Activity mActivity;
    /**
     * Bottom padding of 3dp converted to pixels; it is put under the company line only when the
     * job line is shown too.
     */
    private int mPaddingBottomLookCompany;
    /**
     * The entity last opened by a tap; updateName renames it once and then clears it.
     */
    private InterestOrReadMeMultiItemEntity mEntityNameClick;

    public InterestOrReadMeAdapter(Activity activity, List<MultiItemEntity> data) {
        super(data);
        mActivity = activity;
        mPaddingBottomLookCompany = DisplayUtils.dp2px(mActivity, 3);
        addItemType(InterestOrReadMeMultiItemEnum.INTEREST_ME.getItemType(), R.layout.item_interest_or_read_me);
        addItemType(InterestOrReadMeMultiItemEnum.READ_ME.getItemType(), R.layout.item_interest_or_read_me);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        if (itemType == InterestOrReadMeMultiItemEnum.INTEREST_ME.getItemType()) {
            final InterestOrReadMeMultiItemEntity interestOrReadMeEntity = (InterestOrReadMeMultiItemEntity) item;
            updateView(helper, interestOrReadMeEntity);
            TextView viewLookCompany = helper.getView(R.id.text_view_look_company);
            String isCollectCompany = interestOrReadMeEntity.getIs_collect_company();
            // Only "1" shows the company line; null or any other value hides it.
            if ("1".equals(isCollectCompany)) {
                viewLookCompany.setVisibility(View.VISIBLE);
            } else {
                viewLookCompany.setVisibility(View.GONE);
            }
            TextView viewLookJob = helper.getView(R.id.text_view_look_job);
            String isCollectJob = interestOrReadMeEntity.getIs_collect_job();
            if ("1".equals(isCollectJob)) {
                // A résumé state of "1" keeps the whole line grey. Otherwise the job names follow
                // the grey lead text in green. Html.fromHtml turns the font tags into coloured
                // spans.
                String textColor = "1".equals(interestOrReadMeEntity.getResume_state())
                        ? "<font color='#999999'>收藏了您的职位 " + interestOrReadMeEntity.getCollection_jobs() + "</font>"
                        : "<font color='#999999'>收藏了您的职位 </font>" +
                        "<font color='#0ab680'>" + interestOrReadMeEntity.getCollection_jobs() + "</font>";
                viewLookJob.setText(Html.fromHtml(textColor));
                viewLookJob.setVisibility(View.VISIBLE);
                // The gap goes under the company line only when both lines show, and every path
                // sets the padding, so a recycled row never keeps an old gap.
                if ("1".equals(isCollectCompany)) {
                    viewLookCompany.setPadding(0, 0, 0, mPaddingBottomLookCompany);
                } else {
                    viewLookCompany.setPadding(0, 0, 0, 0);
                }
            } else {
                viewLookJob.setVisibility(View.GONE);
                viewLookCompany.setPadding(0, 0, 0, 0);
            }
        } else if (itemType == InterestOrReadMeMultiItemEnum.READ_ME.getItemType()) {//谁看过我
            final InterestOrReadMeMultiItemEntity readMeEntity = (InterestOrReadMeMultiItemEntity) item;
            updateView(helper, readMeEntity);
            // Unlike the interest branch, this branch does not change the visibility of the job
            // line or the company line.
            TextView viewLookJob = helper.getView(R.id.text_view_look_job);
            String textColor = "1".equals(readMeEntity.getResume_state())
                    ? "<font color='#999999'>查看了您的职位  " + readMeEntity.getBrowse_jobs() + "</font>"
                    : "<font color='#999999'>查看了您的职位  </font>" +
                    "<font color='#0ab680'>" + readMeEntity.getBrowse_jobs() + "</font>";
            viewLookJob.setText(Html.fromHtml(textColor));
        }
    }

    private void updateView(BaseViewHolder helper, final InterestOrReadMeMultiItemEntity multiItemEntity) {
        CircleImageView circleImageViewAvatar = helper.getView(R.id.circle_image_view_avatar);
        GlideUtil.load(mActivity, multiItemEntity.getAvatar(), circleImageViewAvatar);
        final TextView textViewName = helper.getView(R.id.text_view_name);
        TextView textViewInfo = helper.getView(R.id.text_view_info);
        TextView textViewFindJob = helper.getView(R.id.text_view_find_job);
        String expect_position_new = multiItemEntity.getExpect_position_new();
        TextView textViewResumeStatus = helper.getView(R.id.text_view_resume_status);
        // A résumé state of "1" shows the status label and greys the name; any other value hides
        // the label and uses the dark name colour.
        if ("1".equals(multiItemEntity.getResume_state())) {
            textViewResumeStatus.setVisibility(View.VISIBLE);
            textViewName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else {
            textViewResumeStatus.setVisibility(View.GONE);
            textViewName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        if (TextUtils.isEmpty(expect_position_new)) {
            textViewFindJob.setVisibility(View.GONE);
        } else {
            // "在找" is the lead text. The wanted position is green unless the résumé state is "1".
            String textFindJobColor = "1".equals(multiItemEntity.getResume_state())
                    ? "<font color='#999999'>在找" + expect_position_new + "</font>"
                    : "<font color='#999999'>在找</font>" +
                    "<font color='#0ab680'>" + expect_position_new + "</font>";
            textViewFindJob.setText(Html.fromHtml(textFindJobColor));
            textViewFindJob.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(multiItemEntity.getName())) {
            // INVISIBLE rather than GONE, so an empty name still keeps its space in the layout.
            textViewName.setVisibility(View.INVISIBLE);
        } else {
            textViewName.setVisibility(View.VISIBLE);
            textViewName.setText(multiItemEntity.getName());
        }
        String userInfo;
        // When the explain flag is "1", the prepared explanation text replaces the whole summary.
        if ("1".equals(multiItemEntity.getIs_explain())) {
            userInfo = multiItemEntity.getExplain_txt();
        } else {
            // Otherwise the summary is built up through getText, which skips empty pieces. Sex
            // "M", age "25", education "Bachelor", work age "0" and no expected work give "M | 25
            // | Bachelor | 无工作经验". An education of "--" is left out.
            userInfo = (TextUtils.isEmpty(multiItemEntity.getAge())) ? multiItemEntity.getSex() : getText(multiItemEntity.getSex(), multiItemEntity.getAge());
            if (!"--".equals(multiItemEntity.getHighest_edu_level())) {
                userInfo = getText(userInfo, multiItemEntity.getHighest_edu_level());
            }
            // An empty work age or a work age of "0" reads as no experience; a work age of "3"
            // gives "3年经验".
            if (TextUtils.isEmpty(multiItemEntity.getWork_age()) || "0".equals(multiItemEntity.getWork_age())) {
                userInfo = getText(userInfo, "无工作经验");
            } else {
                userInfo = getText(userInfo, multiItemEntity.getWork_age() + "年经验");
            }
            if (!TextUtils.isEmpty(multiItemEntity.getExp_work())) {
                userInfo = getText(userInfo, multiItemEntity.getExp_work());
            }
        }
        textViewInfo.setText(userInfo + "");

        //小红点显示
        if ("0".equals(multiItemEntity.getIf_readed())) {
            // An unread flag of "0" shows the dot; any other value hides it but keeps its space.
            helper.getView(R.id.corner_flag_view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.corner_flag_view).setVisibility(View.INVISIBLE);
        }
        //点击条目
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which FastClick.isFastClick returns true are dropped before anything is
                // remembered or opened.
                if (FastClick.isFastClick()) {
                    return;
                }
                mEntityNameClick = multiItemEntity;
                startResumePreviewActivity(multiItemEntity);
            }
        });
    }

    /**
     * Appends content after " | ", or returns txt unchanged when content is empty. Only content is
     * checked, not txt.
     */
    private String getText(String txt, String content) {
        return TextUtils.isEmpty(content) ? txt : txt + " | " + content;
    }

    /**
     * Applies a new name to the row last opened, then clears the reference, so it changes at most
     * one row. A second call without a new tap does nothing. The whole list is rebound afterwards.
     */
    public void updateName(String tip) {
        if (mEntityNameClick != null) {
            mEntityNameClick.setName(tip);
            mEntityNameClick = null;
            notifyDataSetChanged();
        }
    }

    private void startResumePreviewActivity(InterestOrReadMeMultiItemEntity interestOrReadMeMultiItemEntity) {
        // A résumé id of zero or less cannot be opened, so the entity's tip text is shown as a
        // toast instead.
        if (interestOrReadMeMultiItemEntity.getRid() > 0) {
            List<ResumeDetailParamsEntity> paramsEntityList = new ArrayList<>();
            // The detail screen receives a one-entry list holding this résumé's id as a string.
            paramsEntityList.add(new ResumeDetailParamsEntity(interestOrReadMeMultiItemEntity.getRid() + ""));
            ResumeDetailListSerializable resumePreviewListSerializable = new ResumeDetailListSerializable(paramsEntityList, 0, null, 0, false);
            ResumeDetailActivity.startForResult(mActivity, resumePreviewListSerializable);
            // The row is marked read before rebinding, so the unread dot is gone when the list
            // redraws.
            interestOrReadMeMultiItemEntity.setIf_readed("1");
            notifyDataSetChanged();
        } else {
            ToastUtil.show(mActivity, interestOrReadMeMultiItemEntity.getTips_txt() + "");
        }
    }
}
