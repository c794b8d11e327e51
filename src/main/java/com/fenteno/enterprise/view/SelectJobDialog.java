package com.fenteno.enterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.JobEntity;
import com.fenteno.enterprise.entity.PackageDetailEntity;

import java.util.List;

/**
 * Bottom list of the company's open jobs to talk about with a candidate. When the resume is not
 * extracted yet (extract != "1") it also shows how many package points the extraction takes and
 * how many are left. Tapping a job closes the dialog and reports it through onSelectJob.
 */
public abstract class SelectJobDialog {

    private Dialog mDialog;

    public void show(Context context, List<JobEntity> jobList, PackageDetailEntity packageDetailEntity, String extract) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_job, null);
        mDialog = new Dialog(context, R.style.action_sheet);

        TextView textViewTips = view.findViewById(R.id.text_view_tips);
        if (!"1".equals(extract) && packageDetailEntity != null) {
            textViewTips.setText(Html.fromHtml("本次将消耗提取简历点数："
                    + "<font color='#ed4955'>" + packageDetailEntity.getExtract_consume_num() + "</font>"
                    + "<br>" + "您招聘套餐提取点数还剩：" + packageDetailEntity.getAllow_resume_num()));
        } else {
            textViewTips.setVisibility(View.GONE);
        }

        LinearLayout layoutJobs = view.findViewById(R.id.layout_jobs);
        if (jobList != null) {
            for (final JobEntity jobEntity : jobList) {
                TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_single_selection, layoutJobs, false);
                item.setText(jobEntity.getAppointment());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        onSelectJob(jobEntity);
                    }
                });
                layoutJobs.addView(item);
            }
        }

        SingleSelectionDialog.showAtBottom(mDialog, view);
    }

    public abstract void onSelectJob(JobEntity jobEntity);
}
