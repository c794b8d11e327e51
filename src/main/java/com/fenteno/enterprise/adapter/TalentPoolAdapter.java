/*
 * Renders candidate rows for a talent list, and the subclass supplies what a row click does
 * through onItemClick. The type string picks the row mode: "2" adjusts only the divider margins,
 * while other types fill an employment-status badge and the intended position. Every mode then
 * fills the avatar, summary line, last job, education, sex icon, name and refresh time. A click
 * records the row so a later updateName call can rename it and refresh the list. In types "0" and
 * "1" the click also greys the name as read.
 */
package com.fenteno.enterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.util.FastClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.TalentPoolEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 人才adapter
 */
public abstract class TalentPoolAdapter extends BaseQuickAdapter<TalentPoolEntity, BaseViewHolder> {

    private Context mContext;
    /**
     * Row mode: "2" sets divider margins only, "0" and "1" also mark rows read on click, and other
     * values just show the badge.
     */
    private String mType;
    /**
     * Replacement text for the load-more end label; null or empty keeps the label's default.
     */
    private String mTextLoadMorEnd;
    /**
     * Holds the row of the most recent click. updateName writes its name once and then clears
     * it.
     */
    private TalentPoolEntity mEntityNameClick;//用于后续更新状态

    /**
     * @param layoutResId      The layout resource id of each item.
     * @param mContext
     * @param data             列表数据
     * @param type             列表类型
     * @param textLoadMorEnd   加载更多提示文字
     */
    public TalentPoolAdapter(int layoutResId, Context mContext, List<TalentPoolEntity> data, String type, String textLoadMorEnd) {
        super(layoutResId, data);

        this.mContext = mContext;
        this.mType = type;
        this.mTextLoadMorEnd = textLoadMorEnd;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class builds every holder, including the footer. This override only changes the
        // footer's text, and only when a replacement text was given.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);

        if (TextUtils.isEmpty(mTextLoadMorEnd)){
            return baseViewHolder;
        }

        //加载更多改变文字提示
        switch (viewType) {
            // 546 is the view type this code treats as the load-more footer. If that holder has no
            // load_more_view_load_end view, the text change is skipped.
            case 546: {//加载更多view类型
                TextView textView = baseViewHolder.getView(R.id.load_more_view_load_end);
                if (textView != null) {
                    textView.setText(mTextLoadMorEnd);
                }
            }
            break;

            default:
                break;
        }

        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentPoolEntity item) {
        // In mode "2" the first row's divider spans the full width and later rows get equal left
        // and right margins. Those margins are the value AppUtil.getStringDimen reads for
        // string_dimen_15, converted from dp to px. Both branches assign the margins, so a reused
        // holder never keeps the margins from its previous position.
        if ("2".equals(mType)){
            View lineView = helper.getView(R.id.line);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)lineView.getLayoutParams();
            if (helper.getAdapterPosition() == 0){
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }else {
                layoutParams.leftMargin = DisplayUtils.dp2px(mContext, com.fenteno.enterprise.util.AppUtil.getStringDimen(mContext, R.string.string_dimen_15));
                layoutParams.rightMargin = DisplayUtils.dp2px(mContext, com.fenteno.enterprise.util.AppUtil.getStringDimen(mContext, R.string.string_dimen_15));
            }
        }else {
            RoundTextView textViewEmploymentSituationText = helper.getView(R.id.text_view_employment_situation_text);
            TextView textViewExpectPositionNew = helper.getView(R.id.text_view_expect_position_new);
            // The intended position is prefixed with "意向：" (intention) and shown even when it is
            // empty.
            textViewExpectPositionNew.setText("意向：" + item.getExpect_position_new());
            // The badge is hidden when its text is empty or "--". Otherwise the background is
            // picked by the employment_situation code 1, 2, 3 or 5, and any other code falls back
            // to the same color as 5. VISIBLE is set again so a reused holder whose badge was
            // hidden shows it.
            if (TextUtils.isEmpty(item.getEmployment_situation_text()) || "--".equals(item.getEmployment_situation_text())){
                textViewEmploymentSituationText.setVisibility(View.GONE);
            }else {
                textViewEmploymentSituationText.setText(item.getEmployment_situation_text());
                if ("1".equals(item.getEmployment_situation())){
                    textViewEmploymentSituationText.setBackgroundColor(mContext.getResources().getColor(R.color.color_f57f7f));
                }else if ("2".equals(item.getEmployment_situation())){
                    textViewEmploymentSituationText.setBackgroundColor(mContext.getResources().getColor(R.color.color_77cbf0));
                }else if ("3".equals(item.getEmployment_situation())){
                    textViewEmploymentSituationText.setBackgroundColor(mContext.getResources().getColor(R.color.color_66ccc2));
                }else if ("5".equals(item.getEmployment_situation())){
                    textViewEmploymentSituationText.setBackgroundColor(mContext.getResources().getColor(R.color.color_f3ad29));
                }else {//默认
                    textViewEmploymentSituationText.setBackgroundColor(mContext.getResources().getColor(R.color.color_f3ad29));
                }
                textViewEmploymentSituationText.setVisibility(View.VISIBLE);
            }
        }

        CircleImageView circleImageViewAvatar = helper.getView(R.id.circle_image_view_avatar);
        //头像
        GlideUtil.load(mContext, item.getAvatar(), circleImageViewAvatar);

        //拼接展示数据
        String age = item.getAge();
        // The summary line joins age, then education unless it is "--", then experience. For
        // example, age "25岁", education "本科" and work_age "3" give "25岁 | 本科 | 3年经验". An empty or
        // "0" work_age becomes "无工作经验" (no work experience).
        if (!"--".equals(item.getHighest_edu_level())){//学历
            age = getText(age, item.getHighest_edu_level());
        }
        String info;
        String work_age = item.getWork_age();
        if (!TextUtils.isEmpty(work_age) && !"0".equals(work_age)){//经验
            work_age = work_age + "年经验";
        }else {
            work_age = "无工作经验";
        }
        info = getText(age, work_age);

        //最近工作
        if (TextUtils.isEmpty(item.getLast_work_company()) && TextUtils.isEmpty(item.getLast_work())){
            helper.getView(R.id.layout_last_work).setVisibility(View.GONE);
        }else {
            helper.setText(R.id.text_view_last_work, TextUtils.isEmpty(item.getLast_work_company()) ? item.getLast_work()
                    : TextUtils.isEmpty(item.getLast_work()) ? item.getLast_work_company() : item.getLast_work_company() + "·" + item.getLast_work());
            helper.getView(R.id.layout_last_work).setVisibility(View.VISIBLE);
        }

        //最高学历
        if (TextUtils.isEmpty(item.getSchool()) && TextUtils.isEmpty(item.getMajor())){
            helper.getView(R.id.layout_highest_edu).setVisibility(View.GONE);
        }else {
            helper.setText(R.id.text_view_highest_edu, TextUtils.isEmpty(item.getSchool()) ? item.getMajor()
                    : TextUtils.isEmpty(item.getMajor()) ? item.getSchool() : item.getSchool() + "·" + item.getMajor());
            helper.getView(R.id.layout_highest_edu).setVisibility(View.VISIBLE);
        }

        ImageView imageViewSex = helper.getView(R.id.image_view_sex);
        // Only "1" selects the woman icon; any other value, null included, shows the man icon.
        if ("1".equals(item.getSex_key())){//女
            imageViewSex.setImageResource(R.drawable.woman);
        }else {
            imageViewSex.setImageResource(R.drawable.man);
        }

        TextView textViewName = helper.getView(R.id.text_view_name);
        textViewName.setText(item.getName());
        // The name color comes from the entity's titleColorId, so the read grey set on click is
        // kept through later rebinds.
        textViewName.setTextColor(mContext.getResources().getColor(item.getTitleColorId()));

        helper.setText(R.id.text_view_last_refresh_time, item.getLast_refresh_time())
                .setText(R.id.text_view_info, info);

        helper.getView(R.id.item);

        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClick treats as too quick are dropped entirely: the row is not
                // recorded and onItemClick is not called.
                if (FastClick.isFastClick()){
                    return;
                }

                // The row is recorded before onItemClick runs, so a later updateName call targets
                // this row.
                mEntityNameClick = item;

                onItemClick(item);
                // The entity's color id is changed so later binds keep the grey, and the name view
                // is recolored now without waiting for a rebind.
                if ("0".equals(mType) || "1".equals(mType)){
                    item.setTitleColorId(R.color.color_9a9a9a);//已读
                    textViewName.setTextColor(mContext.getResources().getColor(item.getTitleColorId()));
                }
            }
        });
    }

    /**
     * 拼接字符串
     */
    private String getText(String age, String other){
        // When other is null or empty, age is returned alone, even if age itself is null;
        // otherwise the two are joined with " | ".
        if (TextUtils.isEmpty(other)){
            return age;
        }else {
            return age + " | " + other;
        }
    }

    /**
     * Called for each tap that passes the fast-click check, after the row has been recorded for
     * updateName.
     */
    public abstract void onItemClick(TalentPoolEntity talentPoolEntity);

    /**
     * 更新item状态
     */
    public void updateName(String stateText){
        // Does nothing unless a row was clicked since the last call. The record is cleared so a
        // second call cannot rename the same row, and the whole list is refreshed because the
        // row's position is not kept.
        if (mEntityNameClick != null){
            mEntityNameClick.setName(stateText);
            mEntityNameClick = null;
            notifyDataSetChanged();
        }
    }
}
