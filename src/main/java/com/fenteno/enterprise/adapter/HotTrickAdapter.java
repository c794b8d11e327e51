/*
 * Lists a company's job openings grouped under team titles, drawing title rows and job rows from
 * one mixed list with one layout per item type. convert reads each item's type and casts the item
 * to the matching entity, so the type an item reports must agree with its class. Job rows fill in
 * text, a badge for hot or urgent hiring, and experience and education labels looked up from
 * shared app parameters. Tapping a job row opens the job detail screen.
 */
package com.fenteno.enterprise.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.JobDetailActivity;
import com.fenteno.enterprise.entity.CompanyDetailHotTrickEntity;
import com.fenteno.enterprise.entity.CompanyDetailHotTrickTitleEntity;
import com.fenteno.enterprise.entity.TotalParamsEntity;
import com.fenteno.enterprise.enums.HotTrickMultiItemEnum;
import com.fenteno.enterprise.util.AppUtil;

import java.util.List;

public class HotTrickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public HotTrickAdapter(List<MultiItemEntity> data) {
        super(data);
        // Registers each item type with its layout; the base adapter inflates the layout that
        // matches the type each item reports.
        addItemType(HotTrickMultiItemEnum.TYPE_TITLE.getItemType(), R.layout.title_hot_trick);
        addItemType(HotTrickMultiItemEnum.TYPE_ITEM.getItemType(), R.layout.item_hot_trick);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        if (itemType == HotTrickMultiItemEnum.TYPE_TITLE.getItemType()) {
            CompanyDetailHotTrickTitleEntity titleEntity = (CompanyDetailHotTrickTitleEntity) item;
            helper.setText(R.id.text_view_title, titleEntity.getTeam_name());
        } else if (itemType == HotTrickMultiItemEnum.TYPE_ITEM.getItemType()) {
            final CompanyDetailHotTrickEntity itemEntity = (CompanyDetailHotTrickEntity) item;
            // Job rows are bound through the plain item view, so bindData also works when called
            // from outside with any view that holds the same ids.
            bindData(helper.itemView, itemEntity);
        }

    }

    public void bindData(View itemView, final CompanyDetailHotTrickEntity tempEntity) {
        ((TextView) itemView.findViewById(R.id.edit_text_appointment)).setText(tempEntity.getAppointment());
        ((TextView) itemView.findViewById(R.id.text_view_salary)).setText(tempEntity.getSalary());
        ((TextView) itemView.findViewById(R.id.text_view_time)).setText(tempEntity.getCttime());

        String area_id = tempEntity.getArea_id();
        // A "0" area id hides the area icon and text here, but the parameter check further down
        // sets their visibility again from the area text, and that later setting is the one that
        // stays.
        if ("0".equals(area_id)) {
            itemView.findViewById(R.id.icon_text_view_area).setVisibility(View.GONE);
            itemView.findViewById(R.id.text_view_area).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.icon_text_view_area).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.text_view_area).setVisibility(View.VISIBLE);
        }

        String job_mode = tempEntity.getJob_mode();
        TextView viewJobMode = (TextView) itemView.findViewById(R.id.icon_text_view_mode);
        // "2" shows the hot badge in orange and "1" shows the urgent badge in red. Any other
        // value, null included, hides the badge. mContext is the field inherited from the base
        // adapter.
        if ("2".equals(job_mode)) {//热招
            viewJobMode.setVisibility(View.VISIBLE);
            viewJobMode.setText(R.string.icon_text_hot);
            viewJobMode.setTextColor(mContext.getResources().getColor(R.color.color_fea714));
        } else if ("1".equals(job_mode)) {//急招
            viewJobMode.setVisibility(View.VISIBLE);
            viewJobMode.setText(R.string.icon_text_anxious);
            viewJobMode.setTextColor(mContext.getResources().getColor(R.color.color_ed4955));
        } else {
            viewJobMode.setVisibility(View.GONE);
        }
        TextView textViewArea = (TextView) itemView.findViewById(R.id.text_view_area);
        View iconTextViewArea = itemView.findViewById(R.id.icon_text_view_area);
        // Shared lists of experience and education labels. When they are absent, the two labels
        // are left unset and the area is hidden.
        TotalParamsEntity totalParamsEntity = AppUtil.getTotalParams();

        if (totalParamsEntity != null) {
            List<String> arrExperience = totalParamsEntity.getWorking_life();
            // The entity's working life and schooling values are positions in these lists, so a
            // working life of 2 picks the third label. A value outside a list's range throws.
            String textExperience = arrExperience.get(tempEntity.getWorking_life());
            ((TextView) itemView.findViewById(R.id.text_view_working_life)).setText(textExperience);
            List<String> arrEducation = totalParamsEntity.getRecord_schooling();
            String textEducation = arrEducation.get(tempEntity.getRecord_schooling());
            ((TextView) itemView.findViewById(R.id.text_view_record_schooling)).setText(textEducation);
            String area_text = tempEntity.getArea_txt();
            if (TextUtils.isEmpty(area_text)) {
                iconTextViewArea.setVisibility(View.GONE);
                textViewArea.setVisibility(View.GONE);
            } else {
                iconTextViewArea.setVisibility(View.VISIBLE);
                textViewArea.setVisibility(View.VISIBLE);
                textViewArea.setText(area_text);
            }
        } else {
            iconTextViewArea.setVisibility(View.GONE);
            textViewArea.setVisibility(View.GONE);
        }
        // Opens the job detail screen and passes the job id under the "job_id" extra.
        itemView.findViewById(R.id.item_job).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JobDetailActivity.class);
                intent.putExtra("job_id", tempEntity.getJob_id());
                mContext.startActivity(intent);
            }
        });

    }
}
