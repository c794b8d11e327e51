/*
 * Shows a job filter list and returns the picked talent-pool class to the caller. The
 * JobSpinnerSerializable from the intent supplies the list, and the same object is sent back with
 * the selection set on it, tagged spinner_type_job.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.JobSpinnerSerializable;
import com.fenteno.enterprise.entity.TalentPoolClassEntity;
import com.fenteno.enterprise.view.ContentJobFilterView;

import java.io.Serializable;

public class JobSpinnerActivity extends BaseActivity {

    private RelativeLayout mLayoutContent;
    /**
     * initView reads this object without a null check, so the activity needs the
     * SERIALIZABLE_OBJECT extra.
     */
    private JobSpinnerSerializable mJobSpinnerSerializable;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_spinner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("职位");
        initView();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);

        Serializable serializable = intent.getSerializableExtra("SERIALIZABLE_OBJECT");
        if(serializable != null){
            mJobSpinnerSerializable = (JobSpinnerSerializable) serializable;
        }
    }

    private void initView() {
        mLayoutContent = findViewById(R.id.layout_content);
        ContentJobFilterView jobFilterView = new ContentJobFilterView(this) {
            @Override
            public void onItemClick(TalentPoolClassEntity talentPoolClassEntity) {
                // The choice is written into the received object, so the result carries both the
                // original list and the selection.
                mJobSpinnerSerializable.setTalentPoolClassEntitySelect(talentPoolClassEntity);

                Intent intent = new Intent();
                intent.putExtra("spinner_type","spinner_type_job");
                intent.putExtra("SERIALIZABLE_OBJECT",mJobSpinnerSerializable);
                setOnActivityResultSuccess(intent);

                finish();
            }
        };
        mLayoutContent.addView(jobFilterView);
        jobFilterView.show(mJobSpinnerSerializable.getTalentPoolClassEntityList());
    }

}
