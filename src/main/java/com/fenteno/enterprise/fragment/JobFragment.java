/*
 * Shows a paged, pull-to-refresh list of job entries filtered by the state string given through
 * setState, and offers confirm dialogs and popups that delete, list, unlist, regroup or pin a job
 * through network requests. Once the view exists, a JobAdapter is bound to the shared mList, page
 * 1 is requested and the team list is fetched into mListJobGroupEntity for the regroup dialog.
 * Refresh and load-more share mPage: refresh resets it to 1, each successful answer moves it on,
 * and load-more is refused while it is 1. Successful edits report through the UpdateListener,
 * except pinning, which reloads this list itself. setState must be called before the view is
 * created for the first request to carry the state.
 */
package com.fenteno.enterprise.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.view.CustomNormalDialog;
import com.zalvarel.sdk.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.SearchActivity;
import com.fenteno.enterprise.adapter.JobAdapter;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.entity.JobEntity;
import com.fenteno.enterprise.entity.JobGroupEntity;
import com.fenteno.enterprise.listener.UpdateListener;
import com.fenteno.enterprise.network.JobDeleteNetwork;
import com.fenteno.enterprise.network.JobListNetwork;
import com.fenteno.enterprise.network.JobLowerShelfNetwork;
import com.fenteno.enterprise.network.JobTeamsNetwork;
import com.fenteno.enterprise.network.JobUpShelfNetwork;
import com.fenteno.enterprise.network.MoveTeamNetwork;
import com.fenteno.enterprise.network.MoveTopNetwork;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.GroupingPopupWindow;
import com.fenteno.enterprise.view.ModifyTeamDialog;
import com.fenteno.enterprise.view.refresh.SwipeRefreshLayout;
import com.fenteno.enterprise.wrapperclass.LoadDataFail;

import java.util.ArrayList;
import java.util.List;

public class JobFragment extends BaseLazyFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    protected RecyclerView mRecyclerView;
    private EmptyView mEmptyView;
    /**
     * Sent with every list request, so changing it takes effect only on the next refresh or page.
     */
    private String mState;
    private JobAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Owned by the fragment and handed to the adapter, so the adapter shows whatever loadData
     * clears or appends here once it is notified.
     */
    private List<JobEntity> mList = new ArrayList<>();
    /**
     * Filled by loadTeams and read by the regroup dialog; while it is empty that dialog is not
     * shown.
     */
    private List<JobGroupEntity> mListJobGroupEntity = new ArrayList<JobGroupEntity>();

    /**
     * Page number sent with the next list request; a successful refresh sets it to 2 and each
     * successful further page adds one.
     */
    private int mPage = 1;

    /**
     * Called after a delete, list, unlist or team move succeeds.
     */
    private UpdateListener mUpdateListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_swipe_refresh_f2f2f2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Requests page 1 at once; the spinner is not shown because setRefreshing is not called
        // here.
        onRefresh();
        // Loaded ahead of time so the regroup dialog has teams to offer when it is opened.
        loadTeams();
    }

    private void initView(final View view) {
        //刷新控件
        mSwipeRefreshLayout = view.findViewById(R.id.common_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright);
        //内容控件
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mAdapter = new JobAdapter(R.layout.item_job, mActivity, mList);
        setEmptyView(mAdapter);
        // Load-more fires when the list is scrolled to within 5 items of its end.
        mAdapter.setPreLoadNumber(5);
        // Stays off until the first refresh answer turns it on, so nothing asks for page 2 before
        // page 1 has arrived.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    public void setUpdateListener(UpdateListener listener) {
        mUpdateListener = listener;
    }

    private void setEmptyView(BaseQuickAdapter adapter) {
        // Tapping the empty view retries the same way a pull-down does, with the spinner shown.
        mEmptyView = new EmptyView(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoRefresh();
            }
        });
        mEmptyView.setEmptyViewBackgroundColor(mActivity.getResources().getColor(R.color.color_activity_gray));
        adapter.setEmptyView(mEmptyView);
    }

    /**
     * Both popup choices use only the job's own ids, so the popup needs no list position.
     */
    private void showGroupingPopupWindow(final JobEntity entity, View parent) {
        new GroupingPopupWindow() {

            @Override
            public void onModifyGrouping() {
                // The job's appointment value is shown as the name in the dialog, next to its job
                // and current team ids.
                showModifyTeamDialog(entity.getAppointment(), entity.getJob_id(), entity.getTeam_id());
            }

            @Override
            public void onGroupTop() {
                moveTop(entity);
            }
        }.show(getActivity(), parent);
    }

    private void showModifyTeamDialog(String name, final String jobId, final String teamId) {
        // Without a team list the dialog would have nothing to choose from; the tap only starts a
        // fresh load, and the user must open the dialog again once it has arrived.
        if (mListJobGroupEntity == null || mListJobGroupEntity.size() == 0) {
            loadTeams();
            return;
        }
        new ModifyTeamDialog() {
            @Override
            public void onOkClick(String appointment, JobGroupEntity entity) {
                // The appointment string and chosen team come back from the dialog; the job id is
                // passed to the dialog only.
                moveTeam(appointment, entity.getTeam_id());
            }
        }.showDialog(getActivity(), name, jobId, teamId, mListJobGroupEntity);
    }

    private void moveTeam(String appointment, String teamId) {
        showWaitDialog();
        new MoveTeamNetwork() {
            @Override
            public void onOK(String message) {
                dismissWaitDialog();
                showToast(message);
                mUpdateListener.onUpdate();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(getContext(), appointment, teamId);
    }

    /**
     * Replaces the cached teams on success; on failure the old list stays and nothing is shown to
     * the user.
     */
    public void loadTeams() {
        new JobTeamsNetwork() {
            @Override
            public void onOK(List<JobGroupEntity> list) {
                mListJobGroupEntity.clear();
                mListJobGroupEntity.addAll(list);
            }

            @Override
            public void onFail(String message) {

            }
        }.request(getContext());
    }

    /**
     * The request starts only from the positive button; cancelling and tapping outside (disabled
     * here) send nothing.
     */
    private void showDeleteDialog(final JobEntity entity) {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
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
                        jobDelete(entity);
                    }
                }).create().show();
    }

    private void showLowerShelfDialog(final JobEntity entity) {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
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
                        jobLowerShelf(entity);
                    }
                }).create().show();
    }

    private void showUpperShelfDialog(final JobEntity entity) {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage("您确定上架吗？")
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
                        jobUpShelf(entity);
                    }
                }).create().show();
    }


    /**
     * The wait dialog covers the request; each of the two callbacks dismisses it and toasts the
     * server's message.
     */
    private void jobDelete(final JobEntity entity) {
        showWaitDialog();
        new JobDeleteNetwork() {
            @Override
            public void onOK(String message) {
                dismissWaitDialog();
                ToastUtil.show(getContext(), message);
                // The list is not changed here; reloading it is left to the listener.
                mUpdateListener.onUpdate();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                ToastUtil.show(getContext(), message);
            }
        }.request(getContext(), entity.getJob_id());
    }

    private void jobUpShelf(final JobEntity entity) {
        showWaitDialog();
        new JobUpShelfNetwork() {
            @Override
            public void onOK(String message) {
                dismissWaitDialog();
                ToastUtil.show(getContext(), message);
                mUpdateListener.onUpdate();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                ToastUtil.show(getContext(), message);
            }
        }.request(getContext(), entity.getJob_id());
    }


    private void jobLowerShelf(final JobEntity entity) {
        showWaitDialog();
        new JobLowerShelfNetwork() {
            @Override
            public void onOK(String message) {
                dismissWaitDialog();
                ToastUtil.show(getContext(), message);
                mUpdateListener.onUpdate();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                ToastUtil.show(getContext(), message);
            }
        }.request(getContext(), entity.getJob_id());
    }

    /**
     * Sends both the job and its current team id, and on success reloads this list with the
     * spinner so the pinned job's new position shows.
     */
    private void moveTop(final JobEntity entity) {
        showWaitDialog();
        new MoveTopNetwork() {
            @Override
            public void onOK(String message) {
                dismissWaitDialog();
                ToastUtil.show(getContext(), message);
                autoRefresh();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                ToastUtil.show(getContext(), message);
            }
        }.request(getContext(), entity.getJob_id(), entity.getTeam_id());
    }


    /**
     * Kept for the next request rather than used to reload, so a caller changing state afterwards
     * needs to refresh itself.
     */
    public void setState(String state) {
        mState = state;
    }

    /**
     * Both refresh and load-more come here; refresh replaces mList, load-more appends to it, and
     * in both cases mPage decides which page is asked for.
     */
    private void loadData(final boolean refresh) {
        new JobListNetwork() {
            @Override
            public void onOK(List<JobEntity> list) {
                // Undoes the disabling done in onLoadMoreRequested, so pull-down works again once
                // a page has arrived.
                mSwipeRefreshLayout.setEnabled(true);
                // The old rows are cleared only when the new page has arrived, so the list never
                // shows empty while a refresh is on its way.
                if (refresh) {
                    mList.clear();
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                }
                mList.addAll(list);
                // An empty page ends paging: for example, a refresh returns 10 jobs (mPage becomes
                // 2), page 2 returns none, and the footer then shows that no more data exists.
                if (list.isEmpty()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                //更新数据
                if (mRecyclerView.getAdapter() == null) {
                    // The adapter is attached on the first successful answer, so the empty view
                    // cannot show before any data has been asked for.
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // After a successful load the empty view always shows this text, so an empty
                // result reads as no data rather than as an error.
                mEmptyView.mTextViewTitle.setText("暂无数据");
                // The page advances only on success, so a failed page is asked for again on the
                // next attempt. A refresh's answer always leads to page 2, also when refreshes overlap.
                mPage = refresh ? 2 : mPage + 1;
                // Moves back to the top after a refresh so the new first page is in view; an empty
                // list has no position 0 to scroll to.
                if (refresh && mList.size() > 0) {
                    mRecyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onFail(String message) {
                // A failed page leaves mPage unchanged, so the next load-more asks for the same
                // page again.
                new LoadDataFail().notifyView(mSwipeRefreshLayout, mRecyclerView, mAdapter, refresh);
                mEmptyView.mTextViewTitle.setText(R.string.no_data);
                ToastUtil.show(mActivity, message);
            }
        }.request(mActivity, mPage, mState);
    }


    /**
     * Posted to the layout's queue so the spinner is set after the view can draw it, then the same
     * path as a pull-down runs.
     */
    public void autoRefresh() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Does nothing until initView has created the adapter.
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);  //这里的作用是防止下拉刷新的时候还可以上拉加载
            mPage = 1;
            loadData(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a page is loading, so a refresh cannot clear mList
        // while the next page is being appended. One asked for while a refresh is on its way (page back
        // at 1) is dropped: the refresh's answer opens load-more again.
        if (mPage == 1) {
            return;
        }
        // Pull-down stays blocked until loadData's success callback enables it again.
        mSwipeRefreshLayout.setEnabled(false);
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        // Only the right bar button is handled; it opens the search screen.
        switch (v.getId()) {
            case R.id.bar_right:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }
}
