/*
 * Shows the remarks saved for one resume and lets the user add a new remark or delete old ones.
 * The resume id comes from the "rid" intent extra, and it is sent with both the load and the save
 * requests. loadMyResume fetches the list, and notifyView inflates one row per remark into
 * mLayoutRemarks. A delete request removes that row and its entity. The OK button sends the edited
 * text and closes the screen. Each successful change reports a success result with no data.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarel.sdk.view.EmptyView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.RemarkEntity;
import com.fenteno.enterprise.network.DelRemarkNetwork;
import com.fenteno.enterprise.network.ResumeRemarkNetwork;
import com.fenteno.enterprise.network.SetRemarkNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;

import java.util.List;

/**
 * 简历备注
 */
public class ResumeRemarksActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only in onIntentExtra; loadMyResume and setRemark pass it unchanged, so a missing extra
     * sends null.
     */
    private String mRid;
    /**
     * Null until a load succeeds; deleteRemark shrinks it to know when the last row is gone.
     */
    private List<RemarkEntity> mList;

    /**
     * Shown from initView until the first load answers, and hidden on both success and failure.
     */
    private View mViewLoading;
    private EmptyView mEmptyView;

    private LinearLayout mLayoutRemarks;
    private EditText mEditTextExpDesc;
    private TextView mTextViewLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();

        setTitle("简历备注");

        initView();
        // Loads at once, so mRid must already have been read from the intent.
        loadMyResume();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);

        mRid = intent.getStringExtra("rid");
    }

    private void initView() {
        mViewLoading = findViewById(R.id.view_loading);
        mViewLoading.setVisibility(View.VISIBLE);

        mLayoutRemarks = findViewById(R.id.layout_remarks);
        mEditTextExpDesc = findViewById(R.id.edit_text_exp_desc);
        mTextViewLimit = findViewById(R.id.text_view_limit);
        mEditTextExpDesc.addTextChangedListener(mTextWatcher);
        findViewById(R.id.text_view_label_1).setOnClickListener(this);
        findViewById(R.id.text_view_label_2).setOnClickListener(this);
        findViewById(R.id.text_view_label_3).setOnClickListener(this);
        findViewById(R.id.text_view_label_4).setOnClickListener(this);
        findViewById(R.id.text_view_label_5).setOnClickListener(this);
        findViewById(R.id.text_view_ok).setOnClickListener(this);

        mEmptyView = findViewById(R.id.empty_view);
        // The empty view only becomes visible after a failed load, so tapping it acts as a retry.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMyResume();
            }
        });
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length against 50, e.g. 12 characters gives "12/50"; it only
            // displays the count.
            mTextViewLimit.setText(s.length() + "/50");
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_label_1:
            case R.id.text_view_label_2:
            case R.id.text_view_label_3:
            case R.id.text_view_label_4:
            case R.id.text_view_label_5:
                // The five preset labels share one handler; each must be a TextView, because
                // setLabel casts it.
                setLabel(v);
                break;
            case R.id.text_view_ok:
                String content = mEditTextExpDesc.getText().toString();
                // Empty text gets a toast and no request is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(this, "请填写备注");
                    return;
                }
                setRemark(content);
                break;
        }
    }

    private void setLabel(View v) {
        TextView textView = (TextView) v;
        // Replaces the whole text with the label's text instead of appending to it.
        mEditTextExpDesc.setText(textView.getText().toString());
        AppUtil.editTextSelectionEnd(mEditTextExpDesc);
    }

    private void loadMyResume() {
        // The progress dialog is dismissed in both callbacks, so every request closes it.
        showDialog();
        new ResumeRemarkNetwork() {

            @Override
            public void onOK(List<RemarkEntity> list) {
                mList = list;

                mViewLoading.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.INVISIBLE);

                dismissDialog();
                // Rows are added to the container, which has no rows before the first successful
                // load.
                notifyView(list);
            }

            @Override
            public void onFail(String s) {
                dismissDialog();
                showToast(s);

                mViewLoading.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }

        }.request(this, mRid);
    }

    private void notifyView(List<RemarkEntity> list) {
        // Null and empty lists both hide the container, so no empty frame is shown.
        if (list == null || list.size() == 0) {
            mLayoutRemarks.setVisibility(View.GONE);
            return;
        }

        mLayoutRemarks.setVisibility(View.VISIBLE);

        // Each click listener keeps its own row and entity, so a delete removes exactly the row
        // that was tapped.
        for (final RemarkEntity remarkEntity : list) {
            final View itemRemarks = LayoutInflater.from(this).inflate(R.layout.item_remarks, null, false);

            TextView textViewContent = itemRemarks.findViewById(R.id.text_view_content);
            textViewContent.setText(remarkEntity.getContent());
            TextView textViewEditTime = itemRemarks.findViewById(R.id.text_view_edit_time);
            textViewEditTime.setText(remarkEntity.getEdit_time());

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

    private void deleteRemark(final View itemRemarks, final RemarkEntity remarkEntity) {
        showWaitDialog();

        new DelRemarkNetwork() {

            @Override
            public void onOK() {
                setOnActivityResultSuccess(null);

                // Drops the row from the screen before the entity is dropped from mList.
                if (mLayoutRemarks != null && itemRemarks != null) {
                    mLayoutRemarks.removeView(itemRemarks);
                }

                // Removes by equality from the loaded list; when it becomes empty the container is
                // hidden, as notifyView does for an empty load.
                mList.remove(remarkEntity);

                if (mList == null || mList.size() == 0) {
                    mLayoutRemarks.setVisibility(View.GONE);
                }

                dismissWaitDialog();
            }

            @Override
            public void onFail(String s) {
                dismissWaitDialog();
                showToast(s);
            }
        }.request(this, remarkEntity.getId());
    }

    private void setRemark(String s) {
        showWaitDialog();

        new SetRemarkNetwork() {

            @Override
            public void onOK() {
                // Records success before finish so the result goes back with the closing screen.
                setOnActivityResultSuccess(null);
                dismissWaitDialog();
                finish();
            }

            @Override
            public void onFail(String s) {
                dismissWaitDialog();
                showToast(s);
            }
        }.request(this, mRid, s);
    }

    @Override
    protected void onActivityResultSuccess(Intent data) {
        super.onActivityResultSuccess(data);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_resume_remarks;
    }

}
