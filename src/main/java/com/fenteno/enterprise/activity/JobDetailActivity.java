/*
 * Shows one job's details and lets the user edit it, publish it, take it down, delete it, pin it
 * to the top of its team, move it to another team and share it. onCreate builds the views,
 * requests the job detail and requests the team list; the two responses can arrive in any order. A
 * successful detail response replaces the single list item and then sets the bottom bar from the
 * job's state. The job kept in mJobDetailJobMultiItemEntity supplies the job id and team id for
 * every action. Each successful change calls setSuccess to report back to the caller, and most of
 * them reload the detail afterwards.
 */
package com.fenteno.enterprise.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.view.CustomNormalDialog;
import com.zalvarel.sdk.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.tauth.Tencent;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.JobDetailAdapter;
import com.fenteno.enterprise.entity.JobDetailJobMultiItemEntity;
import com.fenteno.enterprise.entity.JobGroupEntity;
import com.fenteno.enterprise.entity.ShareInfoEntity;
import com.fenteno.enterprise.listener.SharePosterListener;
import com.fenteno.enterprise.network.JobDeleteNetwork;
import com.fenteno.enterprise.network.JobDetailNetwork;
import com.fenteno.enterprise.network.JobLowerShelfNetwork;
import com.fenteno.enterprise.network.JobTeamsNetwork;
import com.fenteno.enterprise.network.JobUpShelfNetwork;
import com.fenteno.enterprise.network.MoveTeamNetwork;
import com.fenteno.enterprise.network.MoveTopNetwork;
import com.fenteno.enterprise.share.ShareDialog;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.BitmapReset;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.ModifyTeamDialog;
import com.fenteno.enterprise.view.UpperGroupingPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位详情
 */
public class JobDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "job_id" extra; sent with the detail request and passed on to the edit screen.
     */
    private String mJobId;
    /**
     * The adapter shows this while mList is empty. It takes the failure message as its title, and
     * tapping it retries the detail load.
     */
    private EmptyView mEmptyView;
    /**
     * Stays invisible until updateView runs after a successful load, so its actions are not shown
     * before a job is known.
     */
    private View mLayoutBottom;
    /**
     * One button serves both directions: the text set in updateView decides in onClick whether the
     * publish or the take-down dialog opens.
     */
    private TextView mTextViewLowerShelf;
    private RecyclerView mRecyclerView;
    private int mChangeTitle;
    private JobDetailAdapter mAdapter;
    /**
     * The adapter's backing list; each load clears it and adds the one job, so it holds at most
     * one item.
     */
    private List<MultiItemEntity> mList = new ArrayList<>();
    /**
     * Teams offered by the move-team dialog, filled by loadTeams. While it is empty,
     * showModifyTeamDialog requests the teams instead of opening.
     */
    private List<JobGroupEntity> mListJobGroupEntity = new ArrayList<>();
    /**
     * The last successfully loaded job; it stays null until the first detail response arrives.
     */
    private JobDetailJobMultiItemEntity mJobDetailJobMultiItemEntity;
    /**
     * Cached by getShareBitmap so the icon is decoded and processed only once.
     */
    private Bitmap mShareBitmap;
    private Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Created once and handed to every ShareDialog opened from this screen.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        loadJobDetailData();
        loadTeams();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        mJobId = intent.getStringExtra("job_id");
    }

    private void initView() {
        mLayoutBottom = findViewById(R.id.layout_bottom);
        // INVISIBLE rather than GONE keeps the bar's space in the layout while the job loads.
        mLayoutBottom.setVisibility(View.INVISIBLE);
        mTextViewLowerShelf = findViewById(R.id.text_view_lower_shelf);
        findViewById(R.id.text_view_edit).setOnClickListener(this);
        findViewById(R.id.layout_more).setOnClickListener(this);
        findViewById(R.id.layout_save_poster).setOnClickListener(this);
        findViewById(R.id.icon_text_view_share).setOnClickListener(this);
        mTextViewLowerShelf.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new JobDetailAdapter(mList);
        // The adapter gets its empty view here but is attached to the RecyclerView only in the
        // load callbacks.
        setEmptyView(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mChangeTitle = DisplayUtils.dp2px(this, 59);
        // Hidden until showShare finds a loaded job in state "2".
        mLayoutRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the state string "2" reveals the right title-bar layout. Any other value, including
     * null, hides it again, so a reload after a state change updates it.
     */
    private void showShare(JobDetailJobMultiItemEntity jobDetailJobMultiItemEntity) {
        if ("2".equals(jobDetailJobMultiItemEntity.getState())) {
            mLayoutRight.setVisibility(View.VISIBLE);
        } else {
            mLayoutRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_edit:
                Intent intentEdit = new Intent(this, EditJobActivity.class);
                intentEdit.putExtra("job_id", mJobId);
                startActivityForResult(intentEdit, Constants.REQUEST_CODE);
                break;
            case R.id.icon_text_view_share://分享
                // Job data without share info only produces an error toast; the share dialog does
                // not open.
                ShareInfoEntity shareInfoEntity = mJobDetailJobMultiItemEntity.getShareInfoEntity();
                if (shareInfoEntity == null) {
                    showToast("数据异常");
                    return;
                }
                // Both calls to getShareBitmap return the same cached bitmap. The listener set
                // here opens JobShareActivity when its onCreateShare is called.
                new ShareDialog(this, getShareBitmap(), shareInfoEntity.getUrl(), shareInfoEntity.getTitle(), shareInfoEntity.getDesc(), AppUtil.getShareBitmapPathAndSave(this, getShareBitmap()), null
                        , mTencent, true)
                        .setSharePosterListener(mSharePosterListener);
                break;
            case R.id.text_view_lower_shelf:
                // The label decides the action: "发布职位" (publish job) opens the publish dialog, and
                // any other text opens the take-down dialog.
                if ("发布职位".equals(mTextViewLowerShelf.getText().toString())) {
                    showUpperShelfDialog();
                } else {
                    showLowerShelfDialog();
                }
                break;
            case R.id.layout_more:
                showGroupingPopupWindow(v);
                break;
            case R.id.layout_save_poster://保存海报
                // Hands the loaded job to the poster screen, which reads it from its intent extra.
                JobDetailShareActivity.start(this, mJobDetailJobMultiItemEntity);
                break;
        }
    }

    /**
     * 分享海报
     */
    private SharePosterListener mSharePosterListener = new SharePosterListener() {
        @Override
        public void onCreateShare() {
            // Nothing is shared before a job has loaded. Otherwise the job is passed to
            // JobShareActivity under the "SERIALIZABLE_OBJECT" key.
            if (mJobDetailJobMultiItemEntity == null) {
                showToast("数据异常");
                return;
            }
            Intent intenShare = getStartActivityIntent(JobShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SERIALIZABLE_OBJECT", mJobDetailJobMultiItemEntity);
            intenShare.putExtras(bundle);
            startActivity(intenShare);
        }
    };

    private void setEmptyView(BaseQuickAdapter baseQuickAdapter) {
        // Tapping the empty view repeats the same detail request for mJobId.
        mEmptyView = new EmptyView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadJobDetailData();
            }
        });
        baseQuickAdapter.setEmptyView(mEmptyView);
    }

    /**
     * Called only from a successful load, after mJobDetailJobMultiItemEntity has been set.
     */
    private void updateView() {
        showShare(mJobDetailJobMultiItemEntity);
        // States "1" and "4" show a disabled publish button, and "3" and "5" an enabled one. Any
        // other state, null included, shows the take-down button. For example, state "3" gives an
        // enabled "发布职位" that opens the publish dialog.
        if ("1".equals(mJobDetailJobMultiItemEntity.getState())
                || "4".equals(mJobDetailJobMultiItemEntity.getState())) {
            mTextViewLowerShelf.setText("发布职位");
            mTextViewLowerShelf.setEnabled(false);
            mTextViewLowerShelf.setVisibility(View.VISIBLE);
        } else if ("3".equals(mJobDetailJobMultiItemEntity.getState())) {
            mTextViewLowerShelf.setText("发布职位");
            mTextViewLowerShelf.setEnabled(true);
            mTextViewLowerShelf.setVisibility(View.VISIBLE);
        } else if ("5".equals(mJobDetailJobMultiItemEntity.getState())) {
            mTextViewLowerShelf.setText("发布职位");
            mTextViewLowerShelf.setEnabled(true);
            mTextViewLowerShelf.setVisibility(View.VISIBLE);
        } else {
            mTextViewLowerShelf.setText("下架职位");
            mTextViewLowerShelf.setEnabled(true);
            mTextViewLowerShelf.setVisibility(View.VISIBLE);
        }
        mLayoutBottom.setVisibility(View.VISIBLE);
    }

    private void loadJobDetailData() {
        // The loading dialog is dismissed in both callbacks.
        showDialog();
        new JobDetailNetwork() {
            @Override
            public void onOK(JobDetailJobMultiItemEntity jobDetailJobMultiItemEntity) {
                dismissDialog();
                mJobDetailJobMultiItemEntity = jobDetailJobMultiItemEntity;
                // Clearing first keeps exactly one item across reloads after edits, shelf changes
                // and team moves.
                mList.clear();
                mList.add(jobDetailJobMultiItemEntity);
                // The adapter is attached only on the first response, so the empty view is not
                // shown while the first load is running. Later responses just refresh it.
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                updateView();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
                dismissDialog();
                // The failure text goes into the empty view. mList is not cleared, so a job shown
                // earlier stays on screen and the bottom bar keeps its last state.
                mEmptyView.mTextViewTitle.setText(AppUtil.getTextNoNull(msg));
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }.request(this, mJobId);
    }

    private void addRecyclerViewScrollListener(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    int mScrollY = getScrollY(linearLayoutManager);
                    if (mScrollY < mChangeTitle) {
                        setTitle(getString(R.string.job_detail));
                    } else {
                        setTitle(mJobDetailJobMultiItemEntity.getAppointment() + "");
                    }
                }
            }
        });
    }

    /**
     * 根据位置获取滚动距离
     */
    private int getScrollY(LinearLayoutManager linearLayoutManager) {
        View c = mRecyclerView.getChildAt(0);
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        int top = linearLayoutManager.getDecoratedBottom(c);
        return -top + firstVisiblePosition * c.getHeight() + c.getHeight();
    }

    @Override
    protected void onActivityResultSuccess(Intent data) {
        super.onActivityResultSuccess(data);
        loadJobDetailData();
    }

    /**
     * 删除确认框
     */
    private void showDeleteDialog() {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(this);
        // The dialog can only be closed with its buttons.
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage("您确定删除吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the delete request starts its own wait
                        // dialog.
                        jobDelete();
                    }
                })
                .create().show();
    }

    /**
     * 下架确认框
     */
    private void showLowerShelfDialog() {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(this);
        // The dialog can only be closed with its buttons.
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage("您确定下架吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming sends the take-down request for the loaded job's id.
                        jobLowerShelf();
                    }
                })
                .create().show();
    }

    /**
     * 上架确认框
     */
    private void showUpperShelfDialog() {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(this);
        builder.setCanceledOnTouchOutside(false);
        // The dialog can only be closed with its buttons.
        builder.setMessage("您确定发布该职位吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming sends the publish request for the loaded job's id.
                        jobUpShelf();
                    }
                })
                .create().show();
    }

    /**
     * On success it reports the change and closes the screen; on failure the screen stays open
     * with a toast.
     */
    private void jobDelete() {
        showWaitDialog();
        new JobDeleteNetwork() {
            @Override
            public void onOK(String msg) {
                dismissWaitDialog();
                ToastUtil.show(JobDetailActivity.this, msg);
                setSuccess();
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                ToastUtil.show(JobDetailActivity.this, msg);
            }
        }.request(this, mJobDetailJobMultiItemEntity.getJob_id());
    }

    /**
     * Returns an "intent_type" extra naming this activity to the caller through
     * setOnActivityResultSuccess.
     */
    private void setSuccess() {
        Intent intent = new Intent();
        intent.putExtra("intent_type", "JobDetailActivity");
        setOnActivityResultSuccess(intent);
    }

    /**
     * A successful publish reloads the detail, so the state-driven button and the share layout
     * update.
     */
    private void jobUpShelf() {
        showWaitDialog();
        new JobUpShelfNetwork() {
            @Override
            public void onOK(String msg) {
                dismissWaitDialog();
                ToastUtil.show(JobDetailActivity.this, msg);
                loadJobDetailData();
                setSuccess();
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                ToastUtil.show(JobDetailActivity.this, msg);
            }
        }.request(this, mJobDetailJobMultiItemEntity.getJob_id());
    }

    /**
     * A successful take-down reloads the detail in the same way, which switches the button back to
     * publish.
     */
    private void jobLowerShelf() {
        showWaitDialog();
        new JobLowerShelfNetwork() {
            @Override
            public void onOK(String msg) {
                dismissWaitDialog();
                ToastUtil.show(JobDetailActivity.this, msg);
                loadJobDetailData();
                setSuccess();
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                ToastUtil.show(JobDetailActivity.this, msg);
            }
        }.request(this, mJobDetailJobMultiItemEntity.getJob_id());
    }

    /**
     * Sends the job id together with its current team id. The detail is not reloaded, because
     * nothing shown here changes.
     */
    private void moveTop() {
        showWaitDialog();
        new MoveTopNetwork() {
            @Override
            public void onOK(String msg) {
                dismissWaitDialog();
                ToastUtil.show(JobDetailActivity.this, msg);
                setSuccess();
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                ToastUtil.show(JobDetailActivity.this, msg);
            }
        }.request(this, mJobDetailJobMultiItemEntity.getJob_id(), mJobDetailJobMultiItemEntity.getTeam_id());
    }

    /**
     * The popup's three callbacks lead to the move-team dialog, the delete confirmation and the
     * pin-to-top request.
     */
    private void showGroupingPopupWindow(View v) {
        new UpperGroupingPopupWindow() {
            @Override
            public void onModifyGrouping() {
                // Uses the loaded job's appointment text, job id and current team id for the
                // dialog.
                showModifyTeamDialog(mJobDetailJobMultiItemEntity.getAppointment(), mJobDetailJobMultiItemEntity.getJob_id(), mJobDetailJobMultiItemEntity.getTeam_id());
            }

            @Override
            public void onDelete() {
                showDeleteDialog();
            }

            @Override
            public void onGroupTop() {
                moveTop();
            }
        }.show(this, v);
    }

    private void showModifyTeamDialog(String position, String jobId, String groupId) {
        // If the teams have not loaded yet, for example after a failed request, this tap only asks
        // for them again. The user must tap again once they arrive.
        if (mListJobGroupEntity == null || mListJobGroupEntity.size() == 0) {
            loadTeams();
            return;
        }
        new ModifyTeamDialog() {
            @Override
            public void onOkClick(String jobId, JobGroupEntity jobGroupEntity) {
                // The job id given by the dialog is sent as the first argument and the chosen
                // team's id as the target.
                moveTeam(jobId, jobGroupEntity.getTeam_id());
            }
        }.showDialog(this, position, jobId, groupId, mListJobGroupEntity);
    }

    private void moveTeam(String sourceJobTeamId, String targetJobTeamId) {
        showWaitDialog();
        new MoveTeamNetwork() {
            @Override
            public void onOK(String msg) {
                // A successful move reloads the detail so the job shows its new team, and reports
                // the change to the caller.
                dismissWaitDialog();
                showToast(msg);
                loadJobDetailData();
                setSuccess();
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                showToast(msg);
            }
        }.request(this, sourceJobTeamId, targetJobTeamId);
    }

    private void loadTeams() {
        new JobTeamsNetwork() {
            @Override
            public void onOK(List<JobGroupEntity> listJobGroupEntity) {
                // The list's contents are replaced in place. A failed request leaves the previous
                // teams untouched.
                mListJobGroupEntity.clear();
                mListJobGroupEntity.addAll(listJobGroupEntity);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        }.request(this);
    }

    /**
     * 获取分享用的图片
     */
    private Bitmap getShareBitmap() {
        // The launcher icon is decoded and passed through BitmapReset only on first use; later
        // calls reuse the cached result.
        if (mShareBitmap == null) {
            mShareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            mShareBitmap = new BitmapReset().getBitmap(mShareBitmap);
        }
        return mShareBitmap;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_job_detail;
    }
}
