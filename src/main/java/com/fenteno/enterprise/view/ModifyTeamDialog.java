/*
 * Each call to showDialog builds and shows a centred dialog with the job name, one radio button
 * per group from the list, and cancel and OK buttons. The button whose group id equals teamId
 * starts checked. OK turns the checked button's id back into a list index, picks the
 * JobGroupEntity at that index and hands it to onOkClick.
 */
package com.fenteno.enterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.JobGroupEntity;
import com.fenteno.enterprise.util.ToastUtil;

import java.util.List;

/**
 * Moves a job to another group. Lists the groups with the job's current group checked; OK hands
 * the job id and the chosen group to onOkClick.
 */
public abstract class ModifyTeamDialog {

    /**
     * Holds the dialog built most recently; the button listeners dismiss it through this field.
     */
    private Dialog mDialog;

    public void showDialog(final Context context, String jobName, final String jobId, String teamId,
                           final List<JobGroupEntity> list) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_modify_team, null);
        mDialog = new Dialog(context, R.style.action_sheet);
        mDialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ((TextView) view.findViewById(R.id.text_view_job_name)).setText(jobName);

        // One radio button per group; the view id is the list index.
        final RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        for (int i = 0; i < list.size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(context)
                    .inflate(R.layout.item_modify_team, radioGroup, false);
            // Ids 0..size-1 map straight back to list positions. When no button is checked the
            // group reports -1, which OK rejects.
            radioButton.setId(i);
            radioButton.setText(list.get(i).getTeam_name());
            // The button is added before check(i) because the group looks the id up among its
            // children.
            radioGroup.addView(radioButton);
            // A null teamId checks nothing. If several groups share the id, the last one stays
            // checked.
            if (list.get(i).getTeam_id() != null && list.get(i).getTeam_id().equals(teamId)) {
                radioGroup.check(i);
            }
        }

        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = radioGroup.getCheckedRadioButtonId();
                // Example: with no group checked the id is -1, so a toast asks for a choice and
                // the dialog stays open.
                if (index < 0 || index >= list.size()) {
                    ToastUtil.show(context, "请选择分组");
                    return;
                }
                // The dialog closes before the callback runs, so onOkClick starts with the dialog
                // already dismissed.
                mDialog.dismiss();
                onOkClick(jobId, list.get(index));
            }
        });

        try {
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.show();
        } catch (Exception e) {
            // 忽略显示失败
        }
    }

    public abstract void onOkClick(String jobId, JobGroupEntity jobGroupEntity);
}
