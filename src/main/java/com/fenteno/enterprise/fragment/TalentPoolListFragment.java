/*
 * Shows a paged list of talent-pool resumes, fetched through TalentPoolListNetwork with request
 * parameters built from the keyword, sort id, job class, spinner entity, selected filter items and
 * job id. Pull-to-refresh and autoRefresh go back to page 1 and replace the list, while scrolling
 * near the end requests the next page and appends it. Each request takes a new id, and callbacks
 * whose id is no longer current are ignored, so a late reply to an older query cannot overwrite a
 * newer one. The host's filter and reset calls store state and then reload, and tapping a row
 * opens ResumeDetailActivity.
 */
package com.fenteno.enterprise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.activity.SearchActivity;
import com.fenteno.enterprise.adapter.TalentPoolAdapter;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.entity.SpinnerEntity;
import com.fenteno.enterprise.entity.SpinnerTalentPoolEntity;
import com.fenteno.enterprise.entity.TalentPoolClassEntity;
import com.fenteno.enterprise.entity.TalentPoolEntity;
import com.fenteno.enterprise.entity.TalentPoolFilterMultiItemEntity;
import com.fenteno.enterprise.network.TalentPoolListNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.CustomLoadMoreView;
import com.fenteno.enterprise.view.refresh.SwipeRefreshLayout;
import com.fenteno.enterprise.wrapperclass.LoadDataFail;
import com.fenteno.enterprise.wrapperclass.TalentPoolFilterParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TalentPoolListFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EmptyView mEmptyView;
    private RecyclerView mRecyclerView;
    private List<TalentPoolEntity> mList = new ArrayList<>();
    private TalentPoolAdapter mAdapter;
    /**
     * Page to request next: onRefresh sets it to 1, and each successful load adds one, so after
     * page 1 arrives it holds 2.
     */
    private int mPage = 1;
    private String mUrl;
    private String mJobId;
    private TalentPoolClassEntity mJobClassEntity;
    private SpinnerTalentPoolEntity mSpinnerTalentPoolEntity;
    private String mRecommend;
    private String mKeyword = null;
    /**
     * Set by setRightLoading; when true, onViewCreated starts the first load at once.
     */
    private boolean rightLoading;
    private String mType;
    private String mTextLoadMorEnd;
    /**
     * Supplied by setFilterList; only entries whose isSelection() is true are sent with the
     * request.
     */
    List<TalentPoolFilterMultiItemEntity> mListFilter = new ArrayList<>();
    /**
     * When true, the detail screen receives every loaded resume instead of only the tapped one.
     */
    private boolean isSlide;
    private String mKeyList;
    /**
     * Incremented for each request that reaches the network; callbacks compare their captured copy
     * against it.
     */
    private int mRequestId;


    @Override
    protected void onSettingBaseFragment() {
        super.onSettingBaseFragment();
        setLoadingViewEnable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_talent_pool_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Loading waits for the view because onRefresh and loadData return early while
        // mSwipeRefreshLayout is still null.
        if (rightLoading) {
            onRefresh();
        }
    }

    @Override
    protected void onBundleExtra(Bundle bundle) {
        super.onBundleExtra(bundle);
        // The entity is cast only when present, so without it mSpinnerTalentPoolEntity keeps its
        // previous value.
        Serializable serializable = bundle.getSerializable("spinner_talent_pool_entity");
        if (null != serializable) {
            mSpinnerTalentPoolEntity = (SpinnerTalentPoolEntity) serializable;
        }
        mUrl = bundle.getString("url");
        mJobId = bundle.getString("job_id");
        mKeyword = bundle.getString("Keyword");
        mType = bundle.getString("type");
        mTextLoadMorEnd = bundle.getString("text_load_mor_end");
        isSlide = bundle.getBoolean("is_slide", false);
        // Falls back to "resumes" when the bundle has no key_list, and the value is passed along
        // with every request.
        mKeyList = bundle.getString("key_list", "resumes");
    }

    private void initView(View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.common_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager1);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        // The adapter wraps mList itself, so clearing or adding to mList and then notifying
        // updates the rows without a new adapter.
        mAdapter = new TalentPoolAdapter(R.layout.item_search_talent_pool, getActivity(), mList, mType, mTextLoadMorEnd) {
            @Override
            public void onItemClick(TalentPoolEntity talentPoolEntity) {


                List<ResumeDetailParamsEntity> detailParamsList = new ArrayList<>();
                int position = 0;
                if (isSlide) {
                    String rxEvent = null;
                    // Type "0" and "1" pick the read event name; any other type leaves it null.
                    if ("0".equals(mType)) {
                        rxEvent = "resume_read";
                    } else if ("1".equals(mType)) {
                        rxEvent = "resume_read_on_search";
                    }
                    for (TalentPoolEntity entity : mList) {
                        ResumeDetailParamsEntity paramsEntity = new ResumeDetailParamsEntity(entity.getRid());
                        paramsEntity.setRxEventResumeRead(rxEvent);
                        paramsEntity.setHighLightText(mKeyword);
                        detailParamsList.add(paramsEntity);
                        // Records the tapped item's index among the loaded ones by equals; for
                        // example, tapping the third item gives size 3 and position 2. If nothing
                        // matches, position stays 0.
                        if (talentPoolEntity.equals(entity)) {
                            position = detailParamsList.size() - 1;
                        }
                    }
                } else {
                    ResumeDetailParamsEntity paramsEntity = new ResumeDetailParamsEntity(talentPoolEntity.getRid());
                    paramsEntity.setHighLightText(mKeyword);
                    detailParamsList.add(paramsEntity);
                }
                // The current request parameters and next page number are sent along with the
                // resume list and start index.
                ResumeDetailListSerializable listSerializable = new ResumeDetailListSerializable(detailParamsList, position, getHttpParams(), mPage, isSlide);
                ResumeDetailActivity.startForResult(getActivity(), listSerializable);
            }
        };
        setEmptyView(mAdapter);
        // Load-more fires once five items remain below the visible ones, before the user reaches
        // the end.
        mAdapter.setPreLoadNumber(5);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // mEmptyView is only assigned inside setEmptyView, so these lines must stay after that
        // call.
        mEmptyView.mImageViewPhoto.setImageResource(R.drawable.no_data);
        mEmptyView.mTextViewTitle.setText(R.string.no_find_job);
    }

    public void setRightLoading() {
        rightLoading = true;
    }

    public boolean getRightLoading() {
        return rightLoading;
    }

    public void onClickItemSort(SpinnerEntity entity) {
        mRecommend = entity.getId();
        autoRefresh(mKeyword);
    }

    public void onClickItemJobFilter(TalentPoolClassEntity jobClassEntity) {
        this.mJobClassEntity = jobClassEntity;
        autoRefresh(mKeyword);
    }

    public void onClickOkNeed() {
        autoRefresh(mKeyword);
    }

    public void onDataChange(TalentPoolClassEntity jobClassEntity) {
        this.mJobClassEntity = jobClassEntity;
        autoRefresh(mKeyword);
    }

    /**
     * The keyword is stored even before the view exists, so the next load uses it. Posting the
     * refresh defers it until the layout can show the spinner.
     */
    public void autoRefresh(String keyword) {
        mKeyword = keyword;
        if (null == mSwipeRefreshLayout) {
            return;
        }
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                //你自动刷新会执行的方法
                onRefresh();
            }
        });
    }

    private void setEmptyView(BaseQuickAdapter adapter) {
        mEmptyView = new EmptyView(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries with the current keyword.
                autoRefresh(mKeyword);
            }
        });
        mEmptyView.setEmptyViewBackgroundColor(getContext().getResources().getColor(R.color.color_activity_gray));
        adapter.setEmptyView(mEmptyView);
    }

    public void onClick(View v) {
        // Only the bar_right view reacts, opening SearchActivity with a search_type extra.
        if (v.getId() == R.id.bar_right) {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            intent.putExtra("search_type", "职位");
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        if (null == mSwipeRefreshLayout) {
            return;
        }
        // Load-more is switched off while page 1 reloads so a scroll-triggered request cannot
        // append to a list about to be cleared. A successful refresh, or one skipped while logged
        // out, switches it back on.
        mAdapter.setEnableLoadMore(false);
        mPage = 1;
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while a page loads; a successful reply or the logged-out
        // path turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        // Nothing is requested when logged out or before the view exists. When logged out, the
        // spinner and the load-more state are reset.
        if (null == mSwipeRefreshLayout) {
            return;
        }
        if (!AppUtil.isLogin()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            if (isRefresh) {
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.loadMoreFail();
            }
            return;
        }
        // The callbacks capture this id so they can tell whether a newer request has started
        // since.
        final int requestId = ++mRequestId;
        new TalentPoolListNetwork() {
            @Override
            public void onOK(int pageMax, List<TalentPoolEntity> list) {
                // A newer request has been issued, so this reply is dropped without touching the
                // list or spinner.
                if (requestId != mRequestId) {
                    return;
                }
                dismissLoading();
                mSwipeRefreshLayout.setEnabled(true);
                // Only a refresh clears the list, so page 1 replaces the old rows while later
                // pages are appended.
                if (isRefresh) {
                    mList.clear();
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                }
                mList.addAll(list);
                // mPage still holds the page just loaded here: with pageMax 3 after page 1, 1 < 3
                // keeps load-more on, and after page 3 loadMoreEnd stops it.
                if (mPage < pageMax) {
                    mAdapter.loadMoreComplete();  //完成本次加载
                } else {
                    mAdapter.loadMoreEnd(); //没有更多加载
                }
                // The adapter is attached on the first successful load, so the empty view cannot
                // appear before a response arrives.
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                mPage += 1;
                // After a refresh the list returns to the top so the new page 1 is seen from its
                // first row.
                if (isRefresh && mList.size() > 0) {
                    mRecyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onFail(String error) {
                if (requestId != mRequestId) {
                    return;
                }
                dismissLoading();
                // Resetting the spinner and load-more state after a failure is left to
                // LoadDataFail, which is told whether this was a refresh.
                new LoadDataFail().notifyView(mSwipeRefreshLayout, mRecyclerView, mAdapter, isRefresh);
                ToastUtil.show(getContext(), error);
            }
        }.request(getHttpParams(), mUrl, mKeyList);
    }

    public void setFilterList(List<TalentPoolFilterMultiItemEntity> mListFilter) {
        this.mListFilter = mListFilter;
    }


    private HttpParams getHttpParams() {
        List<TalentPoolFilterMultiItemEntity> paramsList = new ArrayList<>();
        // Unselected filter entries are skipped, so an empty or fully unselected filter list adds
        // no filter items.
        for (TalentPoolFilterMultiItemEntity filterEntity : mListFilter) {
            if (filterEntity.isSelection()) {
                paramsList.add(filterEntity);
            }
        }
        return new TalentPoolFilterParams().getHttpParams(mKeyword, mPage, mRecommend, mJobClassEntity, mSpinnerTalentPoolEntity, paramsList, mJobId);
    }

    public void onReset(boolean isUp) {
        // Sort and job class are cleared while keyword and filters are kept, and a reload happens
        // only when isUp is true.
        mRecommend = null;
        mJobClassEntity = null;
        if (isUp) {
            autoRefresh(mKeyword);
        }
    }

    public void resumeRead(String resumeId) {
        if (mList != null) {
            for (TalentPoolEntity talentPoolEntity : mList) {
                // Only the first resume with a matching rid is greyed, and the loop stops there.
                if (talentPoolEntity.getRid().equals(resumeId)) {
                    talentPoolEntity.setTitleColorId(R.color.color_9a9a9a);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void setOnActivityResultSuccess(Intent data) {
        String name = data.getStringExtra("resume_preview_name");
        // The name is passed on only when it is non-empty and the adapter has been created.
        if(!TextUtils.isEmpty(name)&&mAdapter!=null){
            mAdapter.updateName(name);
        }
    }
}
