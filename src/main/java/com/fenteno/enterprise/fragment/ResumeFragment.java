/*
 * Shows a paged list of resume-related items in a RecyclerView with pull-to-refresh and load-more,
 * and lets the user act on items through confirmation dialogs followed by network requests.
 * onRefresh resets the page to 1, and loadData fetches one page through ResumeRelevantListNetwork,
 * then either replaces or appends to mList, the same list the adapter displays. Single and batch
 * actions (unsuitable, delete, cancel collection, batch unsuitable) report success through
 * mUpdateListener instead of reloading here. Cancelling an invitation removes the item locally
 * instead. updateSelectStatus recounts selection over mList after every load and selection click,
 * and updates the select-all icon and the count label.
 */
package com.fenteno.enterprise.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.util.IconTextView;
import com.zalvarel.sdk.view.CustomNormalDialog;
import com.zalvarel.sdk.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.ResumeAdapter;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.entity.ResumeOtherInformationEntity;
import com.fenteno.enterprise.entity.ResumeRelevantMultiItemEntity;
import com.fenteno.enterprise.enums.ResumeMultiItemEnum;
import com.fenteno.enterprise.listener.AlreadyReceivedListener;
import com.fenteno.enterprise.listener.UpdateListener;
import com.fenteno.enterprise.network.CancelInvitationNetwork;
import com.fenteno.enterprise.network.CollectionNetwork;
import com.fenteno.enterprise.network.MultiUnSuitNetwork;
import com.fenteno.enterprise.network.ResumeDeleteNetwork;
import com.fenteno.enterprise.network.ResumeRelevantListNetwork;
import com.fenteno.enterprise.network.UnseemlinessNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.refresh.SwipeRefreshLayout;
import com.fenteno.enterprise.wrapperclass.LoadDataFail;

import java.util.ArrayList;
import java.util.List;

public class ResumeFragment extends BaseLazyFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected RecyclerView mRecyclerView;
    private ResumeAdapter mAdapter;
    /**
     * Page number sent with the next request: onRefresh resets it to 1 and each successful load
     * increments it after the last-page check.
     */
    private int mPage = 1;
    private String mStatus;
    /**
     * Passed to the adapter's constructor and mutated in place here, so every change is followed
     * by an adapter notify.
     */
    private List<MultiItemEntity> mList = new ArrayList<>();
    private UpdateListener mUpdateListener;
    private AlreadyReceivedListener mAlreadyReceivedListener;
    private String mListKey;
    private EmptyView mEmptyView;
    private String mJobId;
    private IconTextView mIconTextViewSelect;
    private TextView mTextViewSelectNumber;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String mSort;
    private String mUrl;
    // 可选的条目是否已全部选中
    private boolean isSelect = false;
    /**
     * Set in initView only when the status is "0" and the list key is "manages".
     */
    private boolean isPending = false;
    private int mItemType;
    /**
     * One-shot flag: autoRefresh sets it just before calling onRefresh, which reads it to build
     * disposeType and clears it, so later manual refreshes send null.
     */
    private boolean isAutoRefresh = false;
    /**
     * Read once in initView for the adapter and the select bar, so setSelectLayoutShow must be
     * called before the view is created.
     */
    private boolean showSelectLayout = false;
    /**
     * Set in onDestroy so that network callbacks arriving afterwards skip updateSelectStatus,
     * which touches views and resources.
     */
    private boolean isDestroy = false;

    @Override
    protected void onSettingBaseFragment() {
        super.onSettingBaseFragment();
        setLoadingViewEnable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resume, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because onRefresh uses mAdapter and the swipe layout that it
        // creates.
        initView(view);
        onRefresh();
    }

    /**
     * Called by the host with a forwarded activity result; requestCode and resultCode are ignored,
     * and only the two listed intent_type values trigger a full reload, while null data or any
     * other type does nothing.
     */
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data) {
            String intentType = data.getStringExtra("intent_type");
            if ("SendInvitationActivity".equals(intentType)) {
                onRefresh();
            } else if ("InterviewInvitationActivity".equals(intentType)) {
                onRefresh();
            }
        }
    }

    private TextView mTextViewTipsText;

    private void initView(View view) {
        mTextViewTipsText = view.findViewById(R.id.text_view_tips_text);
        mSwipeRefreshLayout = view.findViewById(R.id.common_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The anonymous adapter subclass routes each per-item action to a dialog or a recount in
        // this fragment; showSelectLayout is fixed at construction time.
        mAdapter = new ResumeAdapter(getActivity(), mList, showSelectLayout) {
            @Override
            public void onDelete(ResumeRelevantMultiItemEntity multiItemEntity, String type, String url) {
                showDeleteDialog(multiItemEntity, type, url);
            }

            @Override
            public void onUnseemliness(ResumeRelevantMultiItemEntity multiItemEntity) {
                showUnseemlinessDialog(multiItemEntity);
            }

            @Override
            public void onImCall(ResumeRelevantMultiItemEntity multiItemEntity) {
                // Only shows a toast when AppUtil.isOverdue returns true; nothing else happens for
                // this action here.
                if (AppUtil.isOverdue()) {
                    ToastUtil.show(ResumeFragment.this.getContext(), "您的套餐已到期，请联系客服开通套餐");
                }

            }

            @Override
            public void onCancelInvitation(ResumeRelevantMultiItemEntity multiItemEntity) {
                showCancelInvitationDialog(multiItemEntity);
            }

            @Override
            public void onSelect() {
                // isSelf true means recount only: item flags already changed by the adapter are
                // kept and only the icon and count are refreshed.
                updateSelectStatus(false, true);
            }

            @Override
            public void onRetractItem(String reason) {
                showRetractDialog(reason);
            }
        };
        setEmptyView(mAdapter);

        // Load-more stays off until the first successful refresh turns it on in loadData, so it
        // cannot fire before page 1 has arrived.
        mAdapter.setPreLoadNumber(5);
        mAdapter.setEnableLoadMore(false);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Depends on setStatus and setListKey having been called before the view is created.
        if ("0".equals(mStatus) && "manages".equals(mListKey)) {
            isPending = true;
        }
        if (showSelectLayout) {
            view.findViewById(R.id.layout_select).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.layout_select).setVisibility(View.GONE);
        }
        // Both clickable views are dispatched by id in onClick.
        view.findViewById(R.id.layout_select_text).setOnClickListener(this);
        mIconTextViewSelect = view.findViewById(R.id.icon_text_view_select);
        mTextViewSelectNumber = view.findViewById(R.id.text_view_select_number);
        mTextViewSelectNumber.setOnClickListener(this);

    }

    public void setUpdateListener(UpdateListener updateListener) {
        mUpdateListener = updateListener;
    }

    /**
     * 被撤回弹窗提示
     */
    private void showRetractDialog(String reason) {
        // Built as HTML so the reason shows on a second, coloured line when rendered by
        // Html.fromHtml.
        String message = "啊哦~求职者已撤回简历，无法进一步查看哦<br><font color='#0ab680'>（撤回原因：" + reason + "）</font>";
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage(Html.fromHtml(message))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 确认不合适简历
     */
    private void showUnseemlinessDialog(ResumeRelevantMultiItemEntity multiItemEntity) {
        // The candidate's name is inserted into the HTML text, and a grey second line shows the
        // feedback the job seeker will get.
        String message = "确定要处理【 " + multiItemEntity.getName() + " 】为不合适的简历吗？<br><font color='#999999'>求职者将会收到如下反馈：暂不合适</font>";
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage(Html.fromHtml(message))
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
                        // The dialog is dismissed before the request, so the wait dialog shown by
                        // unseemliness is not stacked on top of it.
                        unseemliness(multiItemEntity);
                    }
                })
                .create().show();
    }

    private void showCancelInvitationDialog(ResumeRelevantMultiItemEntity multiItemEntity) {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage(Html.fromHtml("确定取消面试吗？取消面试后不可恢复！"))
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
                        cancelInvitation(multiItemEntity);
                    }
                })
                .create().show();
    }

    /**
     * Marks one item unsuitable by its urid; mList is not touched here, so the visible list
     * changes only if mUpdateListener is set and reloads.
     */
    private void unseemliness(final ResumeRelevantMultiItemEntity multiItemEntity) {
        showWaitDialog();
        new UnseemlinessNetwork() {
            @Override
            public void onOK() {
                dismissWaitDialog();
                if (null != mUpdateListener) {
                    mUpdateListener.onUpdate();
                }
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(getContext(), multiItemEntity.getUrid());
    }

    private void cancelInvitation(final ResumeRelevantMultiItemEntity multiItemEntity) {
        showWaitDialog();
        new CancelInvitationNetwork() {
            @Override
            public void onOK() {
                dismissWaitDialog();
                // Removes the entry locally instead of reloading, so mPage is left unchanged even
                // though the list has one item fewer.
                mList.remove(multiItemEntity);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(getContext(), multiItemEntity.getMid());
    }

    private void showDeleteDialog(final ResumeRelevantMultiItemEntity multiItemEntity, final String type, final String url) {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage("确定删除吗？删除后不可恢复！")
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
                        // Only the type "CancelCollection" removes a collection; any other value,
                        // including null, deletes the resume with the given url.
                        if ("CancelCollection".equals(type)) {
                            cancelCollection(multiItemEntity);
                        } else {
                            resumeDelete(multiItemEntity, url);
                        }
                    }
                })
                .create().show();
    }

    private void cancelCollection(final ResumeRelevantMultiItemEntity multiItemEntity) {
        showWaitDialog();
        // Both success callbacks are handled the same way: hide the wait dialog and notify
        // mUpdateListener.
        new CollectionNetwork() {
            @Override
            public void onCollectionOK(String message) {
                dismissWaitDialog();
                if (null != mUpdateListener) {
                    mUpdateListener.onUpdate();
                }
            }

            @Override
            public void onCancelCollectionOK(String message) {
                dismissWaitDialog();
                if (null != mUpdateListener) {
                    mUpdateListener.onUpdate();
                }
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(getContext(), multiItemEntity.getRid(), "0");
    }

    /**
     * Deletes by urid and id against the url supplied by the adapter; the server message is shown
     * on both success and failure.
     */
    private void resumeDelete(final ResumeRelevantMultiItemEntity multiItemEntity, final String url) {
        showWaitDialog();
        new ResumeDeleteNetwork() {
            @Override
            public void onOK(String message) {
                dismissWaitDialog();
                showToast(message);
                if (null != mUpdateListener) {
                    mUpdateListener.onUpdate();
                }
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(getContext(), multiItemEntity.getUrid(), multiItemEntity.getId(), url);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setSort(String sort) {
        mSort = sort;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    public void setListKey(String listKey) {
        mListKey = listKey;
    }

    public void setAlreadyReceivedListener(AlreadyReceivedListener alreadyReceivedListener) {
        mAlreadyReceivedListener = alreadyReceivedListener;
    }

    /**
     * 设置 emptyView
     */
    private void setEmptyView(BaseQuickAdapter adapter) {
        // Tapping the empty view runs autoRefresh, so a retry from the empty state also carries a
        // disposeType when items are still present.
        mEmptyView = new EmptyView(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoRefresh();
            }
        });
        mEmptyView.setEmptyViewBackgroundColor(mActivity.getResources().getColor(R.color.color_activity_gray));
        mEmptyView.mImageViewPhoto.setImageResource(R.drawable.no_data);
        adapter.setEmptyView(mEmptyView);
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setSelectLayoutShow(boolean selectLayoutShow) {
        showSelectLayout = selectLayoutShow;
    }

    /**
     * 加载某个职位的简历
     */
    public void setJobId(String jobId) {
        mJobId = jobId;
    }

    /**
     * 加载数据
     *
     * @param refresh true 为刷新
     */
    private void loadData(final boolean refresh, String disposeType) {
        // Requests page mPage with the current filters. On success the new items are either added
        // to a cleared list (refresh) or appended to it (load-more).
        new ResumeRelevantListNetwork() {
            @Override
            public void onOK(ResumeOtherInformationEntity resumeOtherInformationEntity, List<MultiItemEntity> list) {
                dismissLoading();
                if (null != mAlreadyReceivedListener) {
                    mAlreadyReceivedListener.onUpdateHandleNumber(resumeOtherInformationEntity);
                }
                // Re-enables the swipe gesture that onLoadMoreRequested disables, so refresh and
                // load-more do not run at the same time.
                mSwipeRefreshLayout.setEnabled(true);
                if (refresh) {
                    // The old items are cleared only when the new page arrives, so they stay
                    // visible while the request is in flight.
                    mList.clear();
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                }
                mList.addAll(list);
                // Checked before mPage++: with total_page 3, pages 1 and 2 call loadMoreComplete,
                // while page 3 (3 < 3 is false) calls loadMoreEnd and stops further requests.
                if (mPage < resumeOtherInformationEntity.getTotal_page()) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                // The adapter is attached on the first successful response only; later responses
                // just notify the existing adapter.
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }

                // The empty-state title is chosen by mItemType on every success: the three
                // delivery-related types share one text, and any unlisted type falls back to a
                // generic one.
                if (ResumeMultiItemEnum.TYPE_ITEM_PENDING_DISPOSAL.getItemType() == mItemType ||
                        ResumeMultiItemEnum.TYPE_ITEM_PROCESSED.getItemType() == mItemType ||
                        ResumeMultiItemEnum.TYPE_ITEM_RESUME_DELIVERED.getItemType() == mItemType) {
                    mEmptyView.mTextViewTitle.setText("当前还没有投递记录哦");
                } else if (ResumeMultiItemEnum.TYPE_ITEM_COLLECTION.getItemType() == mItemType) {
                    mEmptyView.mTextViewTitle.setText("还没有收藏记录哦");
                } else if (ResumeMultiItemEnum.TYPE_ITEM_PICK_UP.getItemType() == mItemType) {
                    mEmptyView.mTextViewTitle.setText("还没有提取记录哦");
                } else if (ResumeMultiItemEnum.TYPE_ITEM_INVITATION.getItemType() == mItemType) {
                    mEmptyView.mTextViewTitle.setText("还没有邀请记录哦");
                } else {
                    mEmptyView.mTextViewTitle.setText("暂无数据");
                }

                mPage++;

                // 选中状态
                updateSelectStatus(false, true);

                // getContext can be null if the fragment was detached while the request ran, and
                // showTipsText needs it for the dp conversion.
                if (null != getContext()) {
                    showTipsText(resumeOtherInformationEntity.getXiaozhao_text_new());
                }
            }

            @Override
            public void onFail(String message) {
                dismissLoading();
                new LoadDataFail().notifyView(mSwipeRefreshLayout, mRecyclerView, mAdapter, refresh);
                // On failure the empty-state title is reset to the shared no-data string, whatever
                // the item type.
                mEmptyView.mTextViewTitle.setText(R.string.no_data);
                ToastUtil.show(mActivity, message);
                updateSelectStatus(false, true);
            }
        }.request(mActivity, mPage, mStatus, mItemType, mListKey, mSort, mUrl, mJobId, disposeType);
    }

    /**
     * Shows the HTML tip above the list, or hides it when the text is null or empty. The swipe
     * layout's top margin becomes -10dp when the tip is shown and 0 when hidden, so an earlier
     * negative margin is undone.
     */
    private void showTipsText(String text) {
        int hei = 0;
        if (TextUtils.isEmpty(text)) {
            mTextViewTipsText.setVisibility(View.GONE);
        } else {
            mTextViewTipsText.setVisibility(View.VISIBLE);
            mTextViewTipsText.setText(Html.fromHtml(text));
            hei = DisplayUtils.dp2px(getContext(), 10);
        }
        ViewGroup.LayoutParams marginsParams = mSwipeRefreshLayout.getLayoutParams();
        // This cast assumes the swipe layout's parent is a LinearLayout; any other parent would
        // throw ClassCastException.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) marginsParams;
        mLayoutParams.setMargins(0, -hei, 0, 0);
    }

    /**
     * 自动刷新，相对正常的刷新，重新定义disposeType
     */
    public void autoRefresh() {
        // Posted to the view's queue so it runs after pending layout work, with the spinner shown
        // before the reload starts.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                // Must be set before onRefresh, which reads and clears it.
                isAutoRefresh = true;
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled during a refresh so that a load-more request cannot run against
        // the page counter being reset.
        mAdapter.setEnableLoadMore(false);
        mPage = 1;
        String disposeType = null;
        if (isAutoRefresh) {
            if (null != mList && mList.size() > 0) {
                // String concatenation, not arithmetic: 12 items give "12" + "" + 2 = "122"; with
                // an empty list, or for a normal refresh, disposeType stays null.
                disposeType = mList.size() + "" + 2;
            }
        }
        isAutoRefresh = false;
        loadData(true, disposeType);
    }

    @Override
    public void onLoadMoreRequested() {
        // Disables pull-to-refresh while a page is appended; a successful response turns it back
        // on.
        mSwipeRefreshLayout.setEnabled(false);
        loadData(false, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_select_text:
                // Sets every selectable item to the opposite of the current select-all state, so a
                // tap toggles between all and none.
                updateSelectStatus(!isSelect, false);
                break;
            case R.id.text_view_select_number:
                String urid = getURid();
                // getURid returns an empty string when nothing is selected, which blocks the batch
                // dialog.
                if (TextUtils.isEmpty(urid)) {
                    showToast("请选择要处理的简历");
                    return;
                }
                showMultiUnSuitDialog(urid);
                break;
        }
    }

    /**
     * Unlike updateSelectStatus, this loop does not skip items with is_new "1" or status "7"; any
     * selected entity contributes its urid. Two selected items with urids 11 and 12 give "11,12,"
     * before AppUtil.removeLast is applied with ",".
     */
    private String getURid() {
        String mRids = "";
        for (MultiItemEntity item : mList) {
            if (item instanceof ResumeRelevantMultiItemEntity) {
                ResumeRelevantMultiItemEntity entity = (ResumeRelevantMultiItemEntity) item;
                if (entity.isSelect()) {
                    mRids += entity.getUrid() + ",";
                }
            }
        }
        mRids = AppUtil.removeLast(mRids, ",");
        return mRids;
    }

    private void showMultiUnSuitDialog(final String urid) {
        String messageTips = "确定将已选中的简历批量转为不合适？" + "<br>" +
                "<font color='#999999'>" + "求职者将会收到如下反馈：暂不合适" + "</font>";
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage(Html.fromHtml(messageTips)).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                multiUnSuit(urid);
            }
        })
                .create().show();
    }

    /**
     * Sends the joined urid string in one batch request and, like the single actions, leaves
     * reloading to mUpdateListener.
     */
    private void multiUnSuit(final String urid) {
        showWaitDialog();
        new MultiUnSuitNetwork() {
            @Override
            public void onOK() {
                dismissWaitDialog();
                if (null != mUpdateListener) {
                    mUpdateListener.onUpdate();
                }
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(urid);
    }

    @Override
    public void onDestroy() {
        // The flag is set before super.onDestroy so that any later updateSelectStatus call returns
        // early.
        isDestroy = true;
        super.onDestroy();
    }

    /**
     * With isSelf false, sets every selectable item to isSelectPar; with isSelf true, only
     * recounts. Items with is_new "1" or status "7" are never changed and do not affect the
     * select-all state.
     */
    private void updateSelectStatus(boolean isSelectPar, boolean isSelf) {
        if (isDestroy) {
            return;
        }
        int num1 = 0;
        boolean needTrue = true;
        // Counts the selectable items; num1 counts every selected entity, selectable or not.
        int allFalseNum = 0;
        for (MultiItemEntity item : mList) {
            if (item instanceof ResumeRelevantMultiItemEntity) {
                ResumeRelevantMultiItemEntity entity = (ResumeRelevantMultiItemEntity) item;
                if ("1".equals(entity.getIs_new()) || "7".equals(entity.getStatus())) {
                    // 无效的简历条目
                } else {
                    allFalseNum++;
                    if (!isSelf) {
                        entity.setSelect(isSelectPar);
                    }
                    if (!entity.isSelect()) {
                        // 如果有一个条目为false的 那么就不是全选
                        needTrue = false;
                    }
                }
                if (entity.isSelect()) {
                    num1++;
                }
            }
        }
        // Example: 3 selectable items, all selected, show the filled icon; 1 of 3 unselected shows
        // the empty icon; no selectable items also shows the empty icon, because allFalseNum is 0.
        if (needTrue && allFalseNum > 0) {
            // 如果 没有出现 item 选中false的情况下 代表全选
            mIconTextViewSelect.setText(R.string.icon_text_f371);
            mIconTextViewSelect.setTextColor(getResources().getColor(R.color.color_theme));
        } else {
            // 否则的话 取消选择
            mIconTextViewSelect.setText(R.string.icon_text_f36b);
            mIconTextViewSelect.setTextColor(getResources().getColor(R.color.color_666666));
        }
        // Redraws the rows because item flags may have just been changed in the loop.
        mAdapter.notifyDataSetChanged();
        // Example: two selected items show "不合适(2)", the count used by the batch button.
        mTextViewSelectNumber.setText("不合适(" + num1 + ")");
        isSelect = needTrue;
    }
}
