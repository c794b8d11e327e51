/*
 * Shows the resumes delivered for one job by hosting a ResumeFragment configured with the job id
 * from the intent, the delivered-resume item type, the single-job url and the "manages" list key.
 * The fragment reports changes through mUpdateListener and is then refreshed. Remark rows can be
 * drawn into mLayoutRemarks and removed one at a time by a delete request, which also marks a
 * result for the calling screen.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarel.sdk.view.EmptyView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.RemarkEntity;
import com.fenteno.enterprise.enums.ResumeMultiItemEnum;
import com.fenteno.enterprise.fragment.ResumeFragment;
import com.fenteno.enterprise.listener.UpdateListener;
import com.fenteno.enterprise.network.DelRemarkNetwork;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

/**
 * 投递的简历
 */

public class ResumeDeliveredActivity extends BaseActivity implements View.OnClickListener {

    private String mJobId;
    private ResumeFragment mResumeFragment;
    /**
     * Passed to the fragment in onCreate; onUpdate dereferences mResumeFragment without a check,
     * so it relies on onCreate having assigned the fragment first.
     */
    private UpdateListener mUpdateListener = new UpdateListener() {
        @Override
        public void onUpdate() {
            mResumeFragment.autoRefresh();
        }
    };
    private EmptyView mEmptyView;
    private View mViewLoading;
    private TextView mTextViewLimit;
    private EditText mEditTextExpDesc;
    private LinearLayout mLayoutRemarks;
    private List<RemarkEntity> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("投递的简历");

        mResumeFragment = new ResumeFragment();
        // mJobId is read here, so onIntentExtra must already have stored the "job_id" extra; if
        // the extra is missing, the fragment receives null.
        mResumeFragment.setJobId(mJobId);
        mResumeFragment.setItemType(ResumeMultiItemEnum.TYPE_ITEM_RESUME_DELIVERED.getItemType());
        mResumeFragment.setUrl(UrlConstants.SINGLE_JOB);
        mResumeFragment.setUpdateListener(mUpdateListener);
        mResumeFragment.setListKey("manages");
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, mResumeFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        mJobId = intent.getStringExtra("job_id");
    }

    private void initView() {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_resume_delivered;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Adds one row per remark, showing its content and wiring a delete control to that row and
     * entity; a null or empty list only hides the container.
     */
    private void notifyView(List<RemarkEntity> list) {
        if (list == null || list.size() == 0) {
            mLayoutRemarks.setVisibility(View.GONE);
        } else {
            mLayoutRemarks.setVisibility(View.VISIBLE);

            for (RemarkEntity remarkEntity : list) {
                // With no parent given, the layout params of the row's root element are not
                // applied, so addView uses the container's defaults.
                View itemRemarks = LayoutInflater.from(this).inflate(R.layout.item_remarks, null, false);

                TextView textViewContent = (TextView) itemRemarks.findViewById(R.id.text_view_content);
                textViewContent.setText(remarkEntity.getContent());

                View textViewDelete = itemRemarks.findViewById(R.id.text_view_delete);
                textViewDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteRemark(itemRemarks, remarkEntity);
                    }
                });

                mLayoutRemarks.addView(itemRemarks);
            }
        }
    }

    /**
     * Sends the delete request for the remark's id behind a wait dialog. On success it marks a
     * result with no data, removes the row and the entity, and hides the container once no remarks
     * remain. On failure it only closes the dialog and shows the server message, so the row stays.
     */
    private void deleteRemark(final View itemRemarks, final RemarkEntity remarkEntity) {
        showWaitDialog();
        new DelRemarkNetwork() {
            @Override
            public void onOK() {
                setOnActivityResultSuccess(null);
                if (mLayoutRemarks != null && itemRemarks != null) {
                    mLayoutRemarks.removeView(itemRemarks);
                }
                mList.remove(remarkEntity);
                if (mList == null || mList.size() == 0) {
                    mLayoutRemarks.setVisibility(View.GONE);
                }
                dismissWaitDialog();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(this, remarkEntity.getId());
    }

    @Override
    protected void onActivityResultSuccess(Intent data) {
        super.onActivityResultSuccess(data);

        // The result returned to the caller carries "intent_type" set to "JobDetailActivity".
        Intent intent = new Intent();
        intent.putExtra("intent_type", "JobDetailActivity");
        setOnActivityResultSuccess(intent);
    }
}
