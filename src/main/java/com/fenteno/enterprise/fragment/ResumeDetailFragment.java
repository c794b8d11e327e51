/*
 * Shows one candidate's resume to the employer, loaded from the network, and runs the actions on
 * it: collecting, remarks, calling, chatting, inviting to an interview, cancelling an interview
 * and marking a delivery unsuitable. Arguments arrive in onBundleExtra, views are bound in
 * onViewCreated, and loadMyResume is the hub: most actions that change server state end by
 * reloading, broadcasting a change and setting the host activity's result. Fields filled by the
 * latest load and by loadJobList (mExtract, mPackageDetailEntity, mJobEntityList, mMyResumeEntity,
 * mResumeRelevantMultiItemEntity) decide which buttons show and which flow a click takes. An
 * integer mode (0, 1, 2 or 3) is threaded through the extract, chat and reload calls, and a reload
 * with 1 opens the invitation screen. mResumeDetailListener is nulled when the page is hidden or
 * destroyed, and the network callbacks return early when it is null, so late responses are
 * dropped.
 */
package com.fenteno.enterprise.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.view.CustomNormalDialog;
import com.zalvarel.sdk.view.EmptyView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.ImageDetailActivity;
import com.fenteno.enterprise.activity.ResumeRemarksActivity;
import com.fenteno.enterprise.activity.SendInvitationActivity;
import com.fenteno.enterprise.adapter.TextAdapter;
import com.fenteno.enterprise.adapter.TimeAxisAdapter;
import com.fenteno.enterprise.base.BaseLazyFragment;
import com.fenteno.enterprise.entity.BasicInfoEntity;
import com.fenteno.enterprise.entity.CertInfoEntity;
import com.fenteno.enterprise.entity.DeliveryRecordEntity;
import com.fenteno.enterprise.entity.EduInfoEntity;
import com.fenteno.enterprise.entity.ExpectInfoEntity;
import com.fenteno.enterprise.entity.IMInfoEntity;
import com.fenteno.enterprise.entity.JobEntity;
import com.fenteno.enterprise.entity.LangInfoEntity;
import com.fenteno.enterprise.entity.MeetEntity;
import com.fenteno.enterprise.entity.PackageDetailEntity;
import com.fenteno.enterprise.entity.PhoneInfoEntity;
import com.fenteno.enterprise.entity.RemarkEntity;
import com.fenteno.enterprise.entity.ResumeDataEntity;
import com.fenteno.enterprise.entity.ResumeDetailEntity;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.entity.ResumeRelevantMultiItemEntity;
import com.fenteno.enterprise.entity.TimeAxisEntity;
import com.fenteno.enterprise.entity.TotalParamsEntity;
import com.fenteno.enterprise.entity.VirtualPhoneInfoEntity;
import com.fenteno.enterprise.entity.WorkInfoEntity;
import com.fenteno.enterprise.im.IMChatHandle;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.fenteno.enterprise.im.uikit.custom.IMChatInfoEntity;
import com.fenteno.enterprise.listener.ResumeDetailListener;
import com.fenteno.enterprise.network.CancelInvitationNetwork;
import com.fenteno.enterprise.network.CheckStateNetwork;
import com.fenteno.enterprise.network.CollectionNetwork;
import com.fenteno.enterprise.network.ExtractResumeNetwork;
import com.fenteno.enterprise.network.GetPhoneNetwork;
import com.fenteno.enterprise.network.JobListNetwork;
import com.fenteno.enterprise.network.MyResumeNetwork;
import com.fenteno.enterprise.network.SwitchJobNetwork;
import com.fenteno.enterprise.network.UnseemlinessNetwork;
import com.fenteno.enterprise.permissions.CallPhone;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.GlideUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.DeliveryRecordPopupWindow;
import com.fenteno.enterprise.view.LoadingDialog;
import com.fenteno.enterprise.view.OneTouchDeliveryDialog;
import com.fenteno.enterprise.view.ResumeRecoveryView;
import com.fenteno.enterprise.view.SelectJobDialog;
import com.fenteno.enterprise.view.refresh.SwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历详情页面
 */
public class ResumeDetailFragment extends BaseLazyFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    //******************************** definition ****************************************************
    private CircleImageView mCircleImageViewHead;
    /**
     * Basic-info and bottom-bar views; the mEditText* fields are plain TextViews here and are only
     * written by notifyResumePreviewBaseInfoView and notifyView.
     */
    private TextView mEditTextName, mEditTextEmail, mEditTextMobile, mTextViewSex, mTextViewHeight, mTextViewBirthTime,
            mTextViewWorkAge, mTextViewNative, mTextViewPoliticalOutLook, mTextViewMerriage, mTextViewHighestEduLevel,
            mTextViewRemark, mTextViewAddRemarks, mTextViewCancelInterview,
            mTextViewAlreadyInvited, mTextViewTextViewInvitationInterview,
            mTextViewInappropriate,mTextViewInvitationTips;
    /**
     * Header and expectation views; the expected position, salary line and advantage text are
     * rendered with the search highlight.
     */
    private TextView mTextViewUserName, mTextViewExpectPosition, mTextViewAdvantage, mTextViewEmployment;
    /**
     * Shown when a load fails or the resume was withdrawn; in the failure case a tap on it
     * reloads.
     */
    private EmptyView mEmptyView;
    /**
     * Pull-to-refresh container; each load callback re-enables it and stops its spinner, and
     * onRefresh reloads without the loading overlay.
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    private Activity mActivity;
    /**
     * Passed unchanged to MyResumeNetwork on every load.
     */
    private String isFromIm;
    /**
     * Search text to highlight; it is handed to the three time-axis adapters once in initView and
     * to AppUtil.setResumeHighLight on every notifyView.
     */
    private String mHighLightText;
    /**
     * Resolved in onViewCreated and used with mHighLightText for the highlighted spans.
     */
    private int mHighLightColor;

    /**
     * Contact row views; mTextViewrecapture is shown only when the temporary number has expired
     * and, when tapped, gets contact details again through the mode 0 flow.
     */
    private TextView mTextViewLinkUp, mTextViewMobileExpire, mTextViewrecapture;
    /**
     * Section containers; several are toggled in notifyView depending on extraction state, phone
     * visibility and delivery records, and mViewRoot is also the readiness check in loadMyResume.
     */
    private View mLayoutBottom, mLayoutExpire, mLayoutAddWorkInfo, mLayoutAddEduInfo, mLayoutAddCertInfo,
            mLayoutAddLangInfo, mLayoutAddAdvantageInfo, mLayoutRemarkInfo,
            mViewRoot, mLayoutVirtualPhone, mLayoutRemark, mViewDeliveryRecord;
    /**
     * Shown over the page when the loaded base info has resume_state "1".
     */
    private ResumeRecoveryView mResumeRecoveryView;
    /**
     * One list per resume section; each RecyclerView gets a vertical LinearLayoutManager in
     * initView.
     */
    private RecyclerView mRecyclerViewWorkInfo, mRecyclerViewEduInfo, mRecyclerViewCertInfo, mRecyclerViewLangInfo;
    private TimeAxisAdapter mAdapterWorkInfo, mAdapterEduInfo, mAdapterCertInfo;
    private TextAdapter mAdapterLangInfo;
    /**
     * The four section lists are the very instances held by the adapters, so notifyView clears and
     * refills them in place and then calls notifyDataSetChanged; assigning new list objects would
     * leave the adapters showing stale data.
     */
    private List<TimeAxisEntity> mListWorkInfo = new ArrayList<>();
    private List<TimeAxisEntity> mListEduInfo = new ArrayList<>();
    private List<TimeAxisEntity> mListCertInfo = new ArrayList<>();
    private List<String> mListLangInfo = new ArrayList<>();
    /**
     * Delivery records from the latest load, refilled in place because the same list is handed to
     * the delivery record popup; when it holds exactly one entry, that entry supplies the default
     * job id, mid and urid for the bottom-bar actions.
     */
    private List<DeliveryRecordEntity> mListDeliveryRecordEntity = new ArrayList<>();
    /**
     * Non-null only after initView, so several public methods use it as the "view exists" check.
     */
    private ScrollView mScrollView;
    private LinearLayout mLayoutHead;

    /**
     * Latest loaded resume; onClick ignores every tap while this is null.
     */
    private ResumeDetailEntity mMyResumeEntity;
    /**
     * Refreshed from AppUtil.getTotalParams on each base-info render; a null dictionary hides the
     * matching field update.
     */
    private TotalParamsEntity mTotalParamsEntity;
    /**
     * Host callback for the collect icon and the right-hand header layout; set through
     * setResumeDetailListener or reLoadData, and cleared by setFragmentInvisible and onDestroy.
     */
    private ResumeDetailListener mResumeDetailListener;

    /**
     * Built once in setIntentInterviewInvitationActivity and reused as the activity result, so
     * extras such as resume_preview_name accumulate on it across loads.
     */
    private Intent mIntentInterviewInvitationActivity;
    /**
     * Kept so a reload can refresh the open popup and the cancel dialog can close it.
     */
    private DeliveryRecordPopupWindow mDeliveryRecordPopupWindow;

    /**
     * The delivery this page was opened for, if any; while non-null its status and mid drive the
     * bottom bar, and it is set to null after a cancelled interview or when a load reports the
     * resume as not extracted.
     */
    private ResumeRelevantMultiItemEntity mResumeRelevantMultiItemEntity;
    /**
     * Resume id sent with the load, collect, extract and job-switch requests and posted with the
     * read event.
     */
    private String mRid;
    //投递ID
    private String mUrid;
    /**
     * Collect state as returned by the server; "1" paints the icon with the collected colour and
     * makes the next toggle send "0".
     */
    private String mIsCollected;
    /**
     * Extraction flag from the latest load; "1" enables direct invitation, chat without the
     * select-job step and the full contact section.
     */
    private String mExtract;
    /**
     * Job list from the last successful loadJobList; null or empty blocks the chat flow with a
     * toast.
     */
    private List<JobEntity> mJobEntityList;
    private PackageDetailEntity mPackageDetailEntity;
    //判断是否是从极光推送进来的
    private boolean isJPushIn = false;
    //不检查简历提取状态
    private boolean noCheckExtract = false;
    /**
     * True makes onViewCreated load at once; otherwise the first load comes from reLoadData,
     * onRefresh or a tap on the empty view.
     */
    private boolean isLoadData = false;
    /**
     * Number dialled by the call-up row when the real phone is visible; set in notifyView from the
     * mobile or from the unexpired temporary number.
     */
    private String mCallPhone = "";
    /**
     * Event name posted with mRid through AppUtil.rxBusPost every time a load request is sent;
     * nothing is posted when empty.
     */
    private String mRxEventResumeRead;

    //******************************** override method ***********************************************

    @Override
    protected void onSettingBaseFragment() {
        super.onSettingBaseFragment();
        // Lets the base class show its loading view, which showLoading and dismissLoading drive.
        setLoadingViewEnable(true);
    }

    @Override
    protected void onBundleExtra(Bundle b) {
        // The bundle must carry a ResumeDetailParamsEntity under "SERIALIZABLE_OBJECT"; the cast
        // and the getters below fail without it.
        super.onBundleExtra(b);
        //获取参数
        ResumeDetailParamsEntity paramsEntity = (ResumeDetailParamsEntity) b.getSerializable("SERIALIZABLE_OBJECT");
        mResumeRelevantMultiItemEntity = paramsEntity.getResumeRelevantMultiItemEntity();
        // Missing key means false, so the page waits for an explicit reload.
        isLoadData = b.getBoolean("is_load_data", false);
        mRid = paramsEntity.getRid();
        mUrid = paramsEntity.getuRid();
        isFromIm = paramsEntity.getIsFromIm();
        mHighLightText = paramsEntity.getHighLightText();
        isJPushIn = paramsEntity.isjPushIn();
        noCheckExtract = paramsEntity.isNoCheckExtract();
        mRxEventResumeRead = paramsEntity.getRxEventResumeRead();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resume_detail, container, false);
    }

    /**
     * The colour and the shared result intent are prepared before the first load, and mViewRoot is
     * set before loadMyResume, which returns at once while it is null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHighLightColor = getResources().getColor(R.color.color_ed4955);
        setIntentInterviewInvitationActivity();

        mViewRoot = view;
        initView(view);

        if (isLoadData) {
            loadMyResume(0, false, false);
        }
    }

    /**
     * Binds every view, wires click listeners to onClick, and builds the four adapters over the
     * fragment's own lists.
     */
    private void initView(View view) {
        mLayoutVirtualPhone = view.findViewById(R.id.layout_virtual_phone);
        mLayoutExpire = view.findViewById(R.id.layout_expire);
        mTextViewMobileExpire = view.findViewById(R.id.text_view_mobile_expire);
        mTextViewrecapture = view.findViewById(R.id.text_view_recapture);
        mEditTextName = view.findViewById(R.id.edit_text_name);
        mEditTextEmail = view.findViewById(R.id.edit_text_email);
        mEditTextMobile = view.findViewById(R.id.edit_text_mobile);
        mTextViewSex = view.findViewById(R.id.text_view_sex);
        mTextViewHeight = view.findViewById(R.id.edit_text_height);
        mTextViewMerriage = view.findViewById(R.id.text_view_merriage);
        mTextViewPoliticalOutLook = view.findViewById(R.id.text_view_political_outlook);
        mTextViewHighestEduLevel = view.findViewById(R.id.text_view_highest_edu_level);
        mTextViewBirthTime = view.findViewById(R.id.text_view_birth_time);
        mTextViewWorkAge = view.findViewById(R.id.text_view_work_age);
        mTextViewNative = view.findViewById(R.id.text_view_native);
        mSwipeRefreshLayout = view.findViewById(R.id.common_swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mLayoutBottom = view.findViewById(R.id.layout_bottom);
        // Hidden until notifyView makes it visible, so no bottom-bar action is offered before data
        // exists.
        mLayoutBottom.setVisibility(View.INVISIBLE);

        mTextViewCancelInterview = view.findViewById(R.id.text_view_cancel_interview);
        mTextViewAlreadyInvited = view.findViewById(R.id.text_view_already_invited);
        mTextViewTextViewInvitationInterview = view.findViewById(R.id.text_view_invitation_interview);


        mLayoutRemarkInfo = view.findViewById(R.id.layout_remark_info);
        mLayoutRemark = view.findViewById(R.id.layout_remark);
        mTextViewAddRemarks = view.findViewById(R.id.text_view_add_remarks);

        mResumeRecoveryView = view.findViewById(R.id.resume_recovery_view);

        mTextViewRemark = view.findViewById(R.id.text_view_remark);
        mTextViewInappropriate = view.findViewById(R.id.text_view_inappropriate);
        mTextViewInvitationTips = view.findViewById(R.id.text_view_invitation_tips);
        mViewDeliveryRecord = view.findViewById(R.id.layout_delivery_record);

        view.findViewById(R.id.layout_add_remarks).setOnClickListener(this);
        view.findViewById(R.id.layout_call_up).setOnClickListener(this);

        mScrollView = view.findViewById(R.id.scroll_view);
        mCircleImageViewHead = view.findViewById(R.id.circle_image_view_head);

        mTextViewUserName = view.findViewById(R.id.text_view_user_name);
        mTextViewAdvantage = view.findViewById(R.id.text_view_advantage);
        mTextViewExpectPosition = view.findViewById(R.id.text_view_expect_position);
        mTextViewEmployment = view.findViewById(R.id.text_view_employment);
        mLayoutAddWorkInfo = view.findViewById(R.id.layout_add_workinfo);
        mLayoutAddEduInfo = view.findViewById(R.id.layout_add_edu_info);
        mLayoutAddCertInfo = view.findViewById(R.id.layout_add_cert_info);
        mLayoutAddLangInfo = view.findViewById(R.id.layout_add_lang_info);
        mLayoutAddAdvantageInfo = view.findViewById(R.id.layout_add_advantage);
        mTextViewLinkUp = view.findViewById(R.id.text_view_link_up);

        mCircleImageViewHead.setOnClickListener(this);
        mTextViewLinkUp.setOnClickListener(this);
        mTextViewrecapture.setOnClickListener(this);

        // Zeroes the side and top margins of the content block by editing its LayoutParams object
        // in place; the cast requires the block's parent to be a FrameLayout.
        LinearLayout layoutContent = view.findViewById(R.id.layout_content);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutContent.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = 0;
        // The add-entry rows are hidden and the advantage text is shown in full, without a line
        // limit or ellipsis.
        mLayoutAddWorkInfo.setVisibility(View.GONE);
        mLayoutAddEduInfo.setVisibility(View.GONE);
        mLayoutAddCertInfo.setVisibility(View.GONE);
        mLayoutAddLangInfo.setVisibility(View.GONE);
        mLayoutAddAdvantageInfo.setVisibility(View.GONE);
        mTextViewAdvantage.setMaxLines(Integer.MAX_VALUE);
        mTextViewAdvantage.setEllipsize(null);

        mEmptyView = view.findViewById(R.id.empty_view);
        // Retries a failed load with the loading overlay; the withdrawn-resume path replaces this
        // listener with null.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMyResume(0, false, true);
            }
        });

        // Each TimeAxisAdapter takes the highlight text as it is at this moment; a later change to
        // mHighLightText does not reach the adapters.
        mRecyclerViewWorkInfo = view.findViewById(R.id.recycler_view_workinfo);
        mAdapterWorkInfo = new TimeAxisAdapter(getContext(), mListWorkInfo);
        mAdapterWorkInfo.setHighLightText(mHighLightText);
        mRecyclerViewWorkInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewWorkInfo.setAdapter(mAdapterWorkInfo);

        mRecyclerViewEduInfo = view.findViewById(R.id.recycler_view_edu_info);
        mAdapterEduInfo = new TimeAxisAdapter(getContext(), mListEduInfo);
        mAdapterEduInfo.setHighLightText(mHighLightText);
        mRecyclerViewEduInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewEduInfo.setAdapter(mAdapterEduInfo);

        mRecyclerViewCertInfo = view.findViewById(R.id.recycler_view_cert_info);
        mAdapterCertInfo = new TimeAxisAdapter(getContext(), mListCertInfo);
        mAdapterCertInfo.setHighLightText(mHighLightText);
        mRecyclerViewCertInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewCertInfo.setAdapter(mAdapterCertInfo);

        mRecyclerViewLangInfo = view.findViewById(R.id.recycler_view_lang_info);
        // The language list uses a plain TextAdapter without highlighting.
        mAdapterLangInfo = new TextAdapter(getContext(), mListLangInfo);
        mRecyclerViewLangInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewLangInfo.setAdapter(mAdapterLangInfo);

        mViewDeliveryRecord.setOnClickListener(this);
        mTextViewInappropriate.setOnClickListener(this);
        mTextViewCancelInterview.setOnClickListener(this);
        view.findViewById(R.id.layout_invitation_interview).setOnClickListener(this);
        view.findViewById(R.id.text_view_contact_information).setOnClickListener(this);
    }

    /**
     * 设置发送邀请页面的意图
     */
    private void setIntentInterviewInvitationActivity() {
        // The intent_type extra marks the result intent; extraction and load callbacks add to it
        // before passing it to setOnActivityResultSuccess.
        mIntentInterviewInvitationActivity = new Intent();
        mIntentInterviewInvitationActivity.putExtra("intent_type", "SendInvitationActivity");
    }

    /**
     * 邀请面试
     */
    private void invitationInterview() {
        // Picks the job for the invitation: a single delivery record supplies its job id, but a
        // relevant item, when present, overrides it; with several records and no relevant item the
        // job id stays "".
        String jobId = "";
        if (mListDeliveryRecordEntity != null && mListDeliveryRecordEntity.size() == 1) {
            DeliveryRecordEntity deliveryRecordEntity = mListDeliveryRecordEntity.get(0);
            jobId = deliveryRecordEntity.getJob_id();
        }
        if (mResumeRelevantMultiItemEntity != null) {
            jobId = mResumeRelevantMultiItemEntity.getJob_id();
        }

        Intent intent = new Intent(getContext(), SendInvitationActivity.class);
        intent.putExtra("rid", mRid);
        intent.putExtra("urid", mUrid);
        intent.putExtra("job_id", jobId);
        // Opens the invitation screen for a result under Constants.REQUEST_CODE.
        startActivityForResult(intent, Constants.REQUEST_CODE);

    }

    /**
     * 显示投递记录弹窗
     */
    private void showDeliveryRecordPopupWindow() {
        // A new popup is built on each open; its callbacks act on the tapped record rather than on
        // the page defaults.
        mDeliveryRecordPopupWindow = new DeliveryRecordPopupWindow() {
            @Override
            public void onInvitation(DeliveryRecordEntity deliveryRecordEntity) {
                Intent intent = new Intent(ResumeDetailFragment.this.getContext(), SendInvitationActivity.class);

                MeetEntity meetEntity = deliveryRecordEntity.getMeet();
                // The mid extra is added only when the record has a meet whose mid passes
                // AppUtil.isEmptyNetworkInfo as non-empty.
                if (meetEntity != null) {
                    String mid = meetEntity.getMid();
                    if (!AppUtil.isEmptyNetworkInfo(mid)) {
                        intent.putExtra("mid", mid);
                    }
                }

                intent.putExtra("rid", mRid);
                intent.putExtra("urid", deliveryRecordEntity.getUrid());
                intent.putExtra("job_id", deliveryRecordEntity.getJob_id());
                startActivityForResult(intent, Constants.REQUEST_CODE);
            }

            @Override
            public void onUnseemliness(DeliveryRecordEntity deliveryRecordEntity) {
                showUnseemlinessDialog(deliveryRecordEntity.getUrid());
            }

            @Override
            public void onCancelInvitation(DeliveryRecordEntity deliveryRecordEntity) {
                MeetEntity meetEntity = deliveryRecordEntity.getMeet();
                // A record without a meet yields "" as the mid; true asks the dialog to close the
                // popup once confirmed.
                String mid = meetEntity != null ? meetEntity.getMid() : "";
                showCancelInvitationDialog(mid, true);
            }
        };
        // The popup shares mListDeliveryRecordEntity, so a later load that refills it and calls
        // notifyDataSetChanged updates the open popup.
        mDeliveryRecordPopupWindow.show(getActivity(), mListDeliveryRecordEntity);
    }

    /**
     * 显示取消面试弹窗
     */
    private void showCancelInvitationDialog(String mid, boolean closeDeliveryRecordPopupWindow) {
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        // Only the two buttons close the dialog; touching outside does nothing.
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage(Html.fromHtml("确定取消面试吗？取消后不可恢复！"))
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
                        // The popup is closed only when the confirmation started from it and it
                        // still exists.
                        if (closeDeliveryRecordPopupWindow && mDeliveryRecordPopupWindow != null) {
                            mDeliveryRecordPopupWindow.dismissPopupWindow();
                        }
                        cancelInvitation(mid);
                    }
                })
                .create().show();
    }

    /**
     * 取消面试
     */
    private void cancelInvitation(String mid) {
        // After a successful cancel the change is broadcast, the relevant item is dropped so the
        // bottom bar falls back to the delivery-record rules, and the page reloads with the
        // overlay.
        showWaitDialog();
        new CancelInvitationNetwork() {
            @Override
            public void onOK() {
                dismissWaitDialog();

                setBroadcastResumeChange();
                mResumeRelevantMultiItemEntity = null;
                loadMyResume(0, false, true);
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                showToast(msg);
            }
        }.request(getContext(), mid);
    }

    /**
     * 不合适弹窗
     */
    private void showUnseemlinessDialog(String uRid) {
        // Confirmation dialog whose grey second line is the feedback text the candidate receives;
        // confirming calls unseemliness with the given urid.
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage(Html.fromHtml("确定不合适吗？" +
                "<br><font color='#999999'>" + "求职者将会收到如下反馈：暂不合适" + "</font>"))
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
                        unseemliness(uRid);
                    }
                })
                .create().show();
    }

    /**
     * 显示提取简历所需的弹窗
     */
    private void showExtractDialog(PackageDetailEntity packageDetailEntity, int popupWindowInvitationInterview) {
        // Mode 0 (contact and recapture buttons): without a live last job the page either gets the
        // phone directly when extracted or asks for a job and extracts; with a last job it gets
        // the phone. Any other mode goes to linkUp, so mode 1 from the invitation button also
        // passes through job selection or chat there. mMyResumeEntity must be loaded.
        if (popupWindowInvitationInterview == 0) {
            if (getLastJobEntity(mMyResumeEntity.getResumeData()) == null) {
                if ("1".equals(mExtract)) {
                    getPhone(popupWindowInvitationInterview);
                } else {
                    new SelectJobDialog() {
                        @Override
                        public void onSelectJob(JobEntity jobEntity) {
                            // Extraction in mode 0 continues with checkSwitchJob and then
                            // getPhone.
                            extractResume(popupWindowInvitationInterview, jobEntity.getJob_id(),null);
                        }
                    }.show(getContext(), mJobEntityList, packageDetailEntity, mExtract);
                }
            } else {
                getPhone(popupWindowInvitationInterview);
            }

        } else {
            linkUp(packageDetailEntity, null, popupWindowInvitationInterview);
        }
    }

    /**
     * 不合适功能
     */
    private void unseemliness(String uRid) {

        showWaitDialog();
        new UnseemlinessNetwork() {
            @Override
            public void onOK() {
                // The local item is updated only when it is the same delivery; status "3" then
                // survives reloads, because the load keeps a local "3", and it hides the whole
                // bottom bar in notifyView.
                if (mResumeRelevantMultiItemEntity != null && TextUtils.equals(uRid, mResumeRelevantMultiItemEntity.getUrid())) {
                    mResumeRelevantMultiItemEntity.setStatus("3");
                    mResumeRelevantMultiItemEntity.setMid(null);
                }
                dismissWaitDialog();

                setBroadcastResumeChange();
                // Replaces the activity result with a fresh intent flagged as successful.
                setOnActivityResultSuccess(null);
                loadMyResume(0, false, true);
            }

            @Override
            public void onFail(String msg) {
                // A failure closes the wait dialog and shows the message.
                dismissWaitDialog();
                showToast(msg);
            }
        }.request(getContext(), uRid);
    }

    /**
     * Marks a successful change for the host activity: the flag ON_ACTIVITY_RESULT_SUCCESS is set
     * on the given intent, or on a new one when null, and returned with RESULT_OK.
     */
    protected void setOnActivityResultSuccess(Intent data) {
        if (data == null) {
            data = new Intent();
        }
        data.putExtra("ON_ACTIVITY_RESULT_SUCCESS", true);
        getActivity().setResult(Activity.RESULT_OK, data);
    }

    /**
     * 控制视频面试的显示和隐藏
     */
    private int getVideoInterviewVisibility(String baseSwitch) {
        // Only "1" gives VISIBLE; null and any other value give GONE.
        if ("1".equals(baseSwitch)) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * 请求提取简历
     */
    private void extractResume(final int popupWindowInvitationInterview, final String jobId, final IMInfoEntity imInfoEntity) {
        // On success the result is set first, then mode 0 switches the job and fetches the phone,
        // mode 2 opens the chat with the base class's loading dialog, and any other mode dismisses
        // the wait dialog and reloads with isExtractResume true; a reload in mode 1 then opens the
        // invitation screen.
        showWaitDialog();
        new ExtractResumeNetwork() {
            @Override
            public void onOK() {
                setOnActivityResultSuccess(mIntentInterviewInvitationActivity);
                if (popupWindowInvitationInterview == 0) {
                    checkSwitchJob(jobId, mMyResumeEntity.getResumeData(), popupWindowInvitationInterview);
                } else if (popupWindowInvitationInterview == 2) {
                    imLinkUp(jobId, imInfoEntity, mMyResumeEntity.getResumeData(), mLoadingDialog);
                } else {

                    dismissWaitDialog();
                    loadMyResume(popupWindowInvitationInterview, true, true);
                }
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                showToast(msg);
            }
        }.request(getContext(), mRid);
    }

    /**
     * 获取手机号请求
     */
    private void getPhone(final int popupWindowInvitationInterview) {
        // Fetches the phone using the rid from the loaded resume, so mMyResumeEntity and its base
        // info must exist; success closes the wait dialog and reloads with isExtractResume true in
        // the given mode.
        new GetPhoneNetwork() {
            @Override
            public void onOK(PhoneInfoEntity phoneInfoEntity) {
                dismissWaitDialog();
                loadMyResume(popupWindowInvitationInterview, true, true);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.show(ResumeDetailFragment.this.getContext(), msg);
                dismissWaitDialog();
            }
        }.request(mMyResumeEntity.getResumeData().getBaseinfo().getRid());
    }

    /**
     * 收藏功能
     */
    public void collection() {

        // Does nothing before the view exists; the status sent is the opposite of the current
        // state, so "1" sends "0" and anything else, null included, sends "1".
        if (mScrollView == null) {
            return;
        }

        //点击收藏的时候设置不可点击状态
        String status = "1".equals(mIsCollected) ? "0" : "1";

        // The icon stays disabled until a callback re-enables it; the listener must be set at this
        // point.
        mResumeDetailListener.onCollectedEnabled(false);
        new CollectionNetwork() {
            @Override
            public void onCollectionOK(String msg) {

                // A null listener means the page was hidden or destroyed while the request ran, so
                // the response is ignored.
                if (mResumeDetailListener == null) {
                    return;
                }
                showToast(msg);

                //收藏成功的标签
                mResumeDetailListener.onCollectedColorChange(getResources().getColor(R.color.color_f1cc39));
                mIsCollected = "1";
                mResumeDetailListener.onCollectedEnabled(true);

                setBroadcastResumeChange();
                // Only a successful collect sets the activity result; the uncollect path below
                // only broadcasts.
                setOnActivityResultSuccess(null);
            }

            @Override
            public void onCancelCollectionOK(String msg) {

                if (mResumeDetailListener == null) {
                    return;
                }
                showToast(msg);
                //取消收藏的标签
                mResumeDetailListener.onCollectedColorChange(getResources().getColor(R.color.color_white));
                mIsCollected = "0";
                mResumeDetailListener.onCollectedEnabled(true);

                setBroadcastResumeChange();
            }

            @Override
            public void onFail(String msg) {

                if (mResumeDetailListener == null) {
                    return;
                }
                showToast(msg);
                mResumeDetailListener.onCollectedEnabled(true);
            }
        }.request(getContext(), mRid, status);
    }

    /**
     * 通知我的收藏列表更新
     */
    private void setBroadcastResumeChange() {

        // Broadcast with a fixed action so collection lists can refresh; it needs a non-null
        // context.
        Intent myCollectionIntent = new Intent();
        myCollectionIntent.setAction("com.fenteno.enterprise.resume.collection.change");
        getContext().sendBroadcast(myCollectionIntent);
    }

    /**
     * Public entry for a successful result; does nothing before the view exists. A mid from the
     * returned data is copied only into a relevant item that has none yet, so the reload below
     * sends that mid with the request.
     */
    public void onActivityResultSuccess(Intent data) {

        if (mScrollView == null) {
            return;
        }
        setOnActivityResultSuccess(mIntentInterviewInvitationActivity);
        if (data != null) {
            if (mResumeRelevantMultiItemEntity != null && TextUtils.isEmpty(mResumeRelevantMultiItemEntity.getMid())) {
                String mid = data.getStringExtra("mid");
                if (!TextUtils.isEmpty(mid)) {
                    mResumeRelevantMultiItemEntity.setMid(mid);
                }
            }
        }
        setBroadcastResumeChange();
        loadMyResume(0, false, true);
    }

    /**
     * 请求职位列表
     */
    private void loadJobList() {
        // A successful response replaces mJobEntityList; a failure keeps the previous list. The
        // request arguments are passed as they stand.
        new JobListNetwork() {

            @Override
            public void onOK(List<JobEntity> jobEntityList) {
                mJobEntityList = jobEntityList;
            }

            @Override
            public void onFail(String msg) {
            }
        }.request(getContext(), 1, "2");
    }

    /**
     * 底部标签联系方式---手机请求
     */
    private void checkStateCallUp(final String phone) {
        // The number is dialled only after the state check succeeds; a failure shows the server
        // message.
        showWaitDialog();
        new CheckStateNetwork() {
            @Override
            public void onOK() {
                dismissWaitDialog();
                AppUtil.call(getActivity(), phone);
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                showToast(msg);
            }
        }.request();
    }

    /**
     * 底部标签立即沟通/约面----弹窗
     */
    private void checkStateExtractDialog(final int popupWindowInvitationInterview) {

        // After a successful state check the extract flow runs with the package info from the
        // latest load.
        showWaitDialog();
        new CheckStateNetwork() {
            @Override
            public void onOK() {

                dismissWaitDialog();
                showExtractDialog(mPackageDetailEntity, popupWindowInvitationInterview);
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                showToast(msg);
            }
        }.request();
    }

    /**
     * 拨打电话提示弹窗
     */
    private void showPhoneDialog(String positiveText, String content, final String phone) {
        // With a non-empty positiveText that text becomes the title and the buttons are "拨打"
        // (dial, through CallPhone.check) and "取消"; otherwise only a "确认" button is shown. The
        // content becomes the message only when non-empty.
        String negativeText = null;
        OneTouchDeliveryDialog.Builder builder = new OneTouchDeliveryDialog.Builder(getContext());
        builder.setCanceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            builder.setTitle(positiveText);
            // The parameter is reused as the dial button's label once it has served as the title.
            positiveText = "拨打";
            negativeText = "取消";

            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    new CallPhone().check(getActivity(), phone);
                }
            });
        } else {
            negativeText = "确认";
        }

        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .create().show();
    }

    @Override
    public void onClick(View v) {

        // Every tap is ignored until the first successful load has set mMyResumeEntity.
        if (mMyResumeEntity == null) {
            return;
        }

        int id = v.getId();
        switch (id) {
            case R.id.layout_add_remarks:
                //添加/修改备注点击事件
                Intent intent = new Intent(getContext(), ResumeRemarksActivity.class);
                // The remarks screen gets the rid from the loaded data and is opened for a result.
                intent.putExtra("rid", mMyResumeEntity.getResumeData().getBaseinfo().getRid());
                startActivityForResult(intent, Constants.REQUEST_CODE);
                break;
            case R.id.layout_delivery_record:
                showDeliveryRecordPopupWindow();
                break;

            case R.id.layout_invitation_interview:
                // An extracted resume goes straight to the invitation; otherwise, when package
                // info exists, the state check runs and the flow continues in mode 1.
                if ("1".equals(mExtract)) {
                    invitationInterview();
                } else if (mPackageDetailEntity != null) {
                    checkStateExtractDialog(1);
                }
                break;
            case R.id.text_view_contact_information:
                if (mPackageDetailEntity != null) {
                    checkStateExtractDialog(0);
                }
                break;
            case R.id.text_view_cancel_interview:
                // The mid comes from the relevant item, or else from the meet of the single
                // delivery record; if neither gives a non-empty mid, nothing happens.
                String mid = null;
                if (mResumeRelevantMultiItemEntity != null) {
                    mid = mResumeRelevantMultiItemEntity.getMid();
                }
                if (TextUtils.isEmpty(mid) && mListDeliveryRecordEntity.size() == 1) {
                    DeliveryRecordEntity deliveryRecordEntity = mListDeliveryRecordEntity.get(0);
                    MeetEntity meetEntity = deliveryRecordEntity.getMeet();
                    if (meetEntity != null) {
                        mid = meetEntity.getMid();
                    }
                }
                if (!TextUtils.isEmpty(mid)) {
                    showCancelInvitationDialog(mid, false);
                }
                break;
            case R.id.text_view_inappropriate:
                // The relevant item's urid wins; with no relevant item it is taken only when there
                // is exactly one record, otherwise the tap does nothing.
                String uRid = null;
                if (mResumeRelevantMultiItemEntity != null) {
                    uRid = mResumeRelevantMultiItemEntity.getUrid();
                } else if (mListDeliveryRecordEntity.size() == 1) {
                    uRid = mListDeliveryRecordEntity.get(0).getUrid();
                }
                if (!TextUtils.isEmpty(uRid)) {
                    showUnseemlinessDialog(uRid);
                }
                break;
            case R.id.layout_call_up:
                //联系方式点击拨打电话事件
                if ("1".equals(mMyResumeEntity.getIs_phone_visible())) {
                    //显示真实电话
                    checkStateCallUp(mCallPhone);
                } else {
                    VirtualPhoneInfoEntity virtualPhoneInfoEntity = mMyResumeEntity.getVirtualPhoneInfo();
                    String extension = AppUtil.getTextNoNull(virtualPhoneInfoEntity.getExtension());
                    String phoneText = AppUtil.getTextNoNull(virtualPhoneInfoEntity.getPhone_text()).replace("\n", "<br>");

                    if (!TextUtils.isEmpty(extension)) {
                        phoneText += extension;
                    }
                    showPhoneDialog(phoneText, virtualPhoneInfoEntity.getTips(), virtualPhoneInfoEntity.getCall_phone());
                }
                break;
            case R.id.circle_image_view_head:
                //简历头像点击事件
                ImageDetailActivity.startActivity(getContext(), mMyResumeEntity.getResumeData().getAvatar_desc());
                break;
            case R.id.icon_text_view_right:
                //收藏
                collection();
                break;
            case R.id.text_view_link_up:
                //立即沟通
                if (noCheckExtract) {
                    NimUIKit.startP2PSession(getContext(), mMyResumeEntity.getResumeData().getAccid(), null, null);
                } else {
                    // With no jobs the list is requested again and a toast shown, so a later tap
                    // can succeed once it arrives.
                    if (mJobEntityList == null || mJobEntityList.size() == 0) {
                        loadJobList();
                        showToast("沟通失败，没找到在招职位！");
                        return;
                    }

                    if ("1".equals(mExtract)) {
                        linkUp(null, null, 2);
                    } else {
                        if (mPackageDetailEntity != null) {
                            checkStateExtractDialog(2);
                        }
                    }
                }
                break;
            case R.id.text_view_recapture:
                //重新获取联系方式
                if (mPackageDetailEntity != null) {
                    checkStateExtractDialog(0);
                }
                break;
        }
    }

    /**
     * Opens or prepares a chat; it stops with a toast when jobs are missing, when the resume is
     * not loaded (which also triggers a reload), or when the own chat account has no id. Without
     * chat info, or when extraction is checked and no live last job exists, the user picks a job;
     * an extracted resume then chats directly, otherwise it extracts first in the given mode. With
     * a last job the job from the chat info is reused.
     */
    private void linkUp(PackageDetailEntity packageDetailEntity, LoadingDialog loadingDialog, int popupWindowInvitationInterview) {
        if (mJobEntityList == null || mJobEntityList.size() == 0) {
            loadJobList();
            showToast("沟通失败，没找到在招职位！");
            return;
        }
        if (mMyResumeEntity == null) {
            loadMyResume(0, false, true);
            showToast("数据异常");
            return;
        }
        final IMInfoEntity imInfoEntity = AppUtil.getIMInfoEntity(getContext());
        if (imInfoEntity == null || imInfoEntity.getAccid() == null) {
            showToast("聊天账号异常");
            return;
        }
        IMChatInfoEntity imChatInfoEntity = mMyResumeEntity.getResumeData().getIm();
        JobEntity lastJobEntity = getLastJobEntity(mMyResumeEntity.getResumeData());

        if (imChatInfoEntity == null || (!noCheckExtract && lastJobEntity == null)) {
            new SelectJobDialog() {
                @Override
                public void onSelectJob(JobEntity jobEntity) {
                    if ("1".equals(ResumeDetailFragment.this.mExtract)) {
                        imLinkUp(jobEntity.getJob_id(), imInfoEntity, mMyResumeEntity.getResumeData(), loadingDialog);
                    } else {
                        extractResume(popupWindowInvitationInterview, jobEntity.getJob_id(),imInfoEntity);
                    }
                }
            }.show(getContext(), mJobEntityList, packageDetailEntity, mExtract);
        } else {
            imLinkUp(imChatInfoEntity.getJob_id(), imInfoEntity, mMyResumeEntity.getResumeData(), loadingDialog);
        }
    }

    /**
     * Opens the chat from the own account to the candidate's account from the resume's chat info,
     * which may be null, tagged with the job and rid; on success a reload in mode 3 with
     * isExtractResume true follows only when a loading dialog was passed.
     */
    private void imLinkUp(final String jobId, final IMInfoEntity imInfoEntity,
                          ResumeDataEntity resumeDataEntity, final LoadingDialog loadingDialog) {
        IMChatInfoEntity chatInfoEntity = resumeDataEntity.getIm();

        String toAccId = chatInfoEntity == null ? null : chatInfoEntity.getAccid();

        BasicInfoEntity basicInfoEntity = resumeDataEntity.getBaseinfo();
        final String rid = basicInfoEntity != null ? basicInfoEntity.getRid() : null;

        new IMChatHandle(getContext(), loadingDialog) {
            @Override
            public void onStartIMSucceed() {
                if (loadingDialog != null) {
                    loadMyResume(3, true, false);
                }
            }
        }.openChat(toAccId, imInfoEntity.getAccid(), false, jobId, rid, null);
    }

    /**
     * Switches the job for this resume and on success fetches the phone, which then closes the
     * wait dialog; a failure shows the message and closes it here.
     */
    private void checkSwitchJob(String jobId, ResumeDataEntity resumeDataEntity, final int popupWindowInvitationInterview) {
        BasicInfoEntity basicInfoEntity = resumeDataEntity.getBaseinfo();
        String rid = basicInfoEntity != null ? basicInfoEntity.getRid() : null;

        new SwitchJobNetwork() {
            @Override
            public void onSucceed(String data) {
                getPhone(popupWindowInvitationInterview);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
                dismissWaitDialog();
            }
        }.request(jobId, rid);
    }

    /**
     * 获取最近一次沟通的职位
     */
    private JobEntity getLastJobEntity(ResumeDataEntity resumeDataEntity) {

        // Returns null when there is no chat info, when its session_expired is "1" or when the
        // resume is not extracted; otherwise it returns the job in mJobEntityList whose id equals
        // the chat's job id. Example: chat job "12" with jobs "7" and "12" gives job "12"; with
        // only "7" it gives null.
        JobEntity result = null;
        IMChatInfoEntity imChatInfoEntity = resumeDataEntity.getIm();
        if (imChatInfoEntity == null || "1".equals(imChatInfoEntity.getSession_expired()) || !"1".equals(mExtract)) {
            return null;
        }

        String jobId = imChatInfoEntity.getJob_id();
        if (TextUtils.isEmpty(jobId) || mJobEntityList == null) {
            return null;
        }

        for (JobEntity jobEntity : mJobEntityList) {
            if (jobId.equals(jobEntity.getJob_id())) {
                result = jobEntity;
                break;
            }
        }
        return result;
    }

    /**
     * 获取沟通类型
     */
    private String getLinkUpType(IMChatInfoEntity imChatInfoEntity, String jobId) {
        // Returns "1" when there is no chat info or it has no job id, "2" when the chat's job
        // differs from jobId, and null when they match; for example chat job "5" with jobId "8"
        // gives "2".
        if (imChatInfoEntity == null || TextUtils.isEmpty(imChatInfoEntity.getJob_id())) {
            return "1";
        } else if (!imChatInfoEntity.getJob_id().equals(jobId)) {
            return "2";
        }

        return null;

    }

    /**
     * 加载简历详情
     *
     * @param popupWindowInvitationInterview 为1时加载完成后进入邀请面试
     */
    public void loadMyResume(final int popupWindowInvitationInterview, final boolean isExtractResume, final boolean showLoadingView) {

        // Returns while the view does not exist. showLoadingView adds the overlay, isExtractResume
        // stores the display name in the result, and mode 1 opens the invitation after the page is
        // rendered.
        if (mViewRoot == null) {
            return;
        }

        if (showLoadingView) {
            showLoading();
        }

        String mid = null;
        if (mResumeRelevantMultiItemEntity != null) {
            mid = mResumeRelevantMultiItemEntity.getMid();
        }

        new MyResumeNetwork() {

            @Override
            public void onOK(ResumeDetailEntity resumeDetailEntity, PackageDetailEntity packageDetailEntity) {

                // A null listener means the page was hidden or destroyed, so the response is
                // dropped and the refresh and loading state are left unchanged.
                if (mResumeDetailListener == null) {
                    return;
                }

                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

                dismissLoading();
                mResumeDetailListener.onLayoutRightVisibility(View.VISIBLE);

                // Each successful load sends the delivery-change broadcast while isJPushIn is set.
                if (isJPushIn) {
                    Intent intent = new Intent();
                    intent.setAction("com.fenteno.enterprise.delivery.new.action");
                    intent.putExtra("intent_type", "SendInvitationActivity");
                    ResumeDetailFragment.this.getContext().sendBroadcast(intent);
                }

                if (isExtractResume) {
                    BasicInfoEntity basicInfoEntity = resumeDetailEntity.getResumeData().getBaseinfo();
                    if (basicInfoEntity != null) {
                        String name = basicInfoEntity.getName();
                        String mobile = basicInfoEntity.getMobile();
                        // An empty name falls back to "人才" plus the last four characters of the
                        // mobile; "13800001234" gives "人才1234". Length above 3 keeps substring's
                        // start at zero or more.
                        if (TextUtils.isEmpty(name) && mobile != null && mobile.length() > 3) {
                            name = "人才" + mobile.substring(mobile.length() - 4);
                        }
                        mIntentInterviewInvitationActivity.putExtra("resume_preview_name", name);
                        setOnActivityResultSuccess(mIntentInterviewInvitationActivity);
                    }
                }

                //详细简历
                mMyResumeEntity = resumeDetailEntity;

                // Refilled in place because the popup and the bottom-bar logic share this list.
                mListDeliveryRecordEntity.clear();
                List<DeliveryRecordEntity> manages = resumeDetailEntity.getManages();
                if (manages != null) {
                    mListDeliveryRecordEntity.addAll(manages);
                }

                mEmptyView.setVisibility(View.INVISIBLE);

                //收藏状态
                mIsCollected = resumeDetailEntity.getIs_collected();
                mExtract = resumeDetailEntity.getExtract();
                mPackageDetailEntity = packageDetailEntity;
                // For an extracted resume the relevant item is synced with the record of the same
                // job id ("" + id turns a null id into "null"); a local status "3" is kept, and
                // mid and appointment are copied only from a present meet. Otherwise the relevant
                // item is dropped.
                if ("1".equals(mExtract)) {

                    if (mResumeRelevantMultiItemEntity != null) {

                        for (DeliveryRecordEntity deliveryRecordEntity : mListDeliveryRecordEntity) {
                            if (("" + deliveryRecordEntity.getJob_id()).equals(mResumeRelevantMultiItemEntity.getJob_id())) {
                                if (!"3".equals(mResumeRelevantMultiItemEntity.getStatus())) {
                                    mResumeRelevantMultiItemEntity.setStatus(deliveryRecordEntity.getStatus());
                                }
                                MeetEntity meetEntity = deliveryRecordEntity.getMeet();
                                if (meetEntity != null) {
                                    mResumeRelevantMultiItemEntity.setMid(meetEntity.getMid());
                                    mResumeRelevantMultiItemEntity.setAppointment(meetEntity.getAppointment());
                                }
                                break;
                            }
                        }
                    }

                } else {
                    mResumeRelevantMultiItemEntity = null;
                }

                //刷新页面
                notifyView(resumeDetailEntity, resumeDetailEntity.getRemark());

                // Mode 1 opens the invitation screen once the page reflects the fresh data.
                if (popupWindowInvitationInterview == 1) {
                    invitationInterview();
                }

                // Refreshes an open delivery popup, which shares the refilled list.
                if (mDeliveryRecordPopupWindow != null) {
                    mDeliveryRecordPopupWindow.notifyDataSetChanged();
                }

                BasicInfoEntity basicInfoEntity = resumeDetailEntity.getResumeData().getBaseinfo();
                if (basicInfoEntity != null) {
                    // Resume state "1" shows the recovery view and hides the header's right
                    // layout, overriding the VISIBLE set above; any other value hides the recovery
                    // view.
                    if ("1".equals(basicInfoEntity.getResume_state())) {
                        mResumeRecoveryView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mResumeDetailListener.onLayoutRightVisibility(View.GONE);
                    } else {
                        mResumeRecoveryView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String msg) {

                // On failure the empty view is shown, and tapping it retries through the listener
                // set in initView.
                if (mResumeDetailListener == null) {
                    return;
                }

                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

                showToast(msg);
                dismissLoading();
                mEmptyView.setVisibility(View.VISIBLE);
            }

            // A withdrawn resume replaces the empty view's image, title and brief with the
            // withdrawal reason and hides the header's right layout; the listener is cleared, so
            // tapping no longer reloads.
            @Override
            public void onResumeWithdraw(String resume_refresh_msg) {

                if (mResumeDetailListener == null) {
                    return;
                }

                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

                mResumeDetailListener.onLayoutRightVisibility(View.GONE);

                dismissLoading();
                mEmptyView.mImageViewPhoto.setImageResource(R.drawable.no_data);
                AppUtil.setTextSizeSP(mEmptyView.mTextViewTitle, 21.0F);
                mEmptyView.mTextViewTitle.setText(Html.fromHtml("<font color='#0ab680'>" +
                        "哦~求职者刚刚撤回了简历，无法进一步查看哦！" +
                        "</font>"));

                String text = "撤回原因：" + resume_refresh_msg
                        + "<br><br><br>"
                        + "别灰心，还有一大波优秀人才在来的路上！";
                mEmptyView.mTextViewBrief.setVisibility(View.VISIBLE);
                mEmptyView.mTextViewBrief.setText(Html.fromHtml(text));
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setOnClickListener(null);
            }
        }.request(getContext(), mRid, mUrid, mid, isFromIm);

        // Posted as soon as the request is sent, without waiting for its result.
        if (!TextUtils.isEmpty(mRxEventResumeRead)) {
            AppUtil.rxBusPost(mRxEventResumeRead, mRid);
        }
    }

    /**
     * Resets the overlay background to translucent, since setFragmentInvisible switches it to
     * white before showing it.
     */
    @Override
    protected void dismissLoading() {
        super.dismissLoading();
        mLoadingView.setLayoutBackground(R.color.colorTranslucent);
    }

    /**
     * Does nothing for null base info. The birth time is written only when it contains "-",
     * otherwise the previous text stays; sex, marriage, political outlook and work age are written
     * only when the matching dictionary in the total params exists, while the highest education
     * level is always written once the params are present.
     */
    private void notifyResumePreviewBaseInfoView(BasicInfoEntity basicInfoEntity) {
        if (basicInfoEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(basicInfoEntity.getName())) {
            mEditTextName.setText("未填写");
        } else {

            mEditTextName.setText("" + basicInfoEntity.getName());
        }

        String birthTime = basicInfoEntity.getBirth_time();
        if (birthTime != null && birthTime.contains("-")) {
            mTextViewBirthTime.setText(birthTime);
        }
        mTextViewHeight.setText(basicInfoEntity.getHeight() + "cm");

        mEditTextEmail.setText("" + basicInfoEntity.getEmail());
        mTextViewNative.setText("" + basicInfoEntity.getNative_place());

        mTotalParamsEntity = AppUtil.getTotalParams();
        if (mTotalParamsEntity != null) {
            if (mTotalParamsEntity.getSex() != null) {
                mTextViewSex.setText("" + basicInfoEntity.getSex_text());
            }

            if (mTotalParamsEntity.getResume_merriage() != null) {
                mTextViewMerriage.setText("" + basicInfoEntity.getMarriage_text());
            }

            if (mTotalParamsEntity.getPolitical_outlook() != null) {
                mTextViewPoliticalOutLook.setText("" + basicInfoEntity.getPolitical_outlook_text());
            }

            mTextViewHighestEduLevel.setText("" + basicInfoEntity.getHighest_edu_level_text());
            if (mTotalParamsEntity.getResume_work_age() != null) {
                mTextViewWorkAge.setText("" + basicInfoEntity.getWork_age_text());
            }

        }
    }

    /**
     * Renders a loaded resume; it returns early when the listener is gone. The four section lists
     * are cleared first and the adapters are notified only at the end, once all lists are
     * refilled.
     */
    private void notifyView(ResumeDetailEntity resumeDetailEntity, RemarkEntity remarkEntity) {
        ResumeDataEntity resumeDataEntity = resumeDetailEntity.getResumeData();


        if (mResumeDetailListener == null) {
            return;
        }
        mLayoutBottom.setVisibility(View.VISIBLE);

        mListWorkInfo.clear();
        mListEduInfo.clear();
        mListCertInfo.clear();
        mListLangInfo.clear();

        //头像
        GlideUtil.load(getContext(), mCircleImageViewHead,
                AppUtil.getTextNoNull(resumeDataEntity.getAvatar_desc()), false, R.color.colorTranslucent, R.drawable.avatar);

        //基本信息
        notifyResumePreviewBaseInfoView(resumeDataEntity.getBaseinfo());

        //收藏状态
        if ("1".equals(mIsCollected)) {
            mResumeDetailListener.onCollectedColorChange(getResources().getColor(R.color.color_f1cc39));
        } else {
            mResumeDetailListener.onCollectedColorChange(getResources().getColor(R.color.color_white));
        }

        //备注
        if (remarkEntity != null) {
            mTextViewRemark.setText("备注：" + remarkEntity.getContent());
            mTextViewAddRemarks.setText("修改备注");
            mLayoutRemark.setVisibility(View.VISIBLE);
        } else {
            mTextViewAddRemarks.setText("添加备注");
            mLayoutRemark.setVisibility(View.GONE);
        }

        // The contact section is updated only when package info exists. An extracted resume shows
        // email and remarks and then the real mobile, an unexpired or expired temporary number, or
        // the contact button; a resume that is not extracted shows the invitation tip and hides
        // mobile and email.
        if (mPackageDetailEntity != null) {
            if ("1".equals(mExtract)) {
                mTextViewInvitationTips.setVisibility(View.GONE);
                mLayoutRemarkInfo.setVisibility(View.VISIBLE);
                mViewRoot.findViewById(R.id.layout_email).setVisibility(View.VISIBLE);
                if ("1".equals(resumeDetailEntity.getIs_phone_visible())) {
                    mViewRoot.findViewById(R.id.layout_mobile).setVisibility(View.VISIBLE);
                    mViewRoot.findViewById(R.id.layout_contact_information).setVisibility(View.GONE);
                    mLayoutExpire.setVisibility(View.GONE);
                    mLayoutVirtualPhone.setVisibility(View.VISIBLE);
                    // The real mobile becomes the number the call-up row dials; this branch needs
                    // non-null base info.
                    mCallPhone = AppUtil.getTextNoNull(resumeDataEntity.getBaseinfo().getMobile());
                    mEditTextMobile.setText(mCallPhone);
                } else {
                    VirtualPhoneInfoEntity virtualPhoneInfoEntity = resumeDetailEntity.getVirtualPhoneInfo();

                    if ("1".equals(resumeDetailEntity.getIs_virtual_phone_exist()) && virtualPhoneInfoEntity != null) {
                        mViewRoot.findViewById(R.id.layout_contact_information).setVisibility(View.GONE);
                        mViewRoot.findViewById(R.id.layout_mobile).setVisibility(View.VISIBLE);
                        mLayoutExpire.setVisibility(View.VISIBLE);


                        // Expired "1" hides the number and offers the recapture button; otherwise
                        // the number with its extension is shown as HTML and mCallPhone takes the
                        // temporary number.
                        if ("1".equals(virtualPhoneInfoEntity.getIs_expired())) {
                            mTextViewrecapture.setVisibility(View.VISIBLE );
                            mLayoutVirtualPhone.setVisibility(View.GONE);
                            mTextViewMobileExpire.setText("临时号码已失效：");
                        } else {
                            mTextViewrecapture.setVisibility(View.GONE );
                            mLayoutVirtualPhone.setVisibility(View.VISIBLE);
                            mCallPhone = AppUtil.getTextNoNull(virtualPhoneInfoEntity.getPhone());
                            String extension = AppUtil.getTextNoNull(virtualPhoneInfoEntity.getExtension());
                            String phoneText = AppUtil.getTextNoNull(virtualPhoneInfoEntity.getPhone_text_in_detail());
                            if (!TextUtils.isEmpty(extension)) {
                                phoneText += extension;
                            }

                            mEditTextMobile.setText(Html.fromHtml(phoneText));
                            mTextViewMobileExpire.setText("临时号码失效时间：" +virtualPhoneInfoEntity.getExpire_date());
                        }
                    } else {
                        mViewRoot.findViewById(R.id.layout_contact_information).setVisibility(View.VISIBLE);
                        mViewRoot.findViewById(R.id.layout_mobile).setVisibility(View.GONE);
                    }
                }

            } else {
                mTextViewInvitationTips.setVisibility(View.VISIBLE);
                mLayoutRemarkInfo.setVisibility(View.GONE);
                mViewRoot.findViewById(R.id.layout_mobile).setVisibility(View.GONE);
                mViewRoot.findViewById(R.id.layout_contact_information).setVisibility(View.VISIBLE);
                mViewRoot.findViewById(R.id.layout_email).setVisibility(View.GONE);
            }
        }

        //底部导航栏
        if (mResumeRelevantMultiItemEntity != null) {
            // Bottom bar by status: "0" without a mid, "1" and "6" offer invite and unsuitable;
            // "0" with a mid, "2", "5", null and any other value offer modify and cancel with the
            // invited mark; "3" hides the whole bar.
            String status = mResumeRelevantMultiItemEntity.getStatus();
            if ("0".equals(status)) {
                if (TextUtils.isEmpty(mResumeRelevantMultiItemEntity.getMid())) {
                    mTextViewCancelInterview.setVisibility(View.GONE);
                    mTextViewInappropriate.setVisibility(View.VISIBLE);
                    mTextViewTextViewInvitationInterview.setText("邀请面试");
                    mTextViewAlreadyInvited.setVisibility(View.GONE);
                    mLayoutBottom.setVisibility(View.VISIBLE);
                } else {
                    mTextViewCancelInterview.setVisibility(View.VISIBLE);
                    mTextViewInappropriate.setVisibility(View.GONE);
                    mTextViewTextViewInvitationInterview.setText("修改邀请");
                    mTextViewAlreadyInvited.setVisibility(View.VISIBLE);
                    mLayoutBottom.setVisibility(View.VISIBLE);
                }

            } else if ("1".equals(status)) {
                mTextViewCancelInterview.setVisibility(View.GONE);
                mTextViewInappropriate.setVisibility(View.VISIBLE);
                mTextViewTextViewInvitationInterview.setText("邀请面试");
                mTextViewAlreadyInvited.setVisibility(View.GONE);
                mLayoutBottom.setVisibility(View.VISIBLE);
            } else if ("2".equals(status)) {
                mTextViewCancelInterview.setVisibility(View.VISIBLE);
                mTextViewInappropriate.setVisibility(View.GONE);
                mTextViewTextViewInvitationInterview.setText("修改邀请");
                mTextViewAlreadyInvited.setVisibility(View.VISIBLE);
                mLayoutBottom.setVisibility(View.VISIBLE);
            } else if ("3".equals(status)) {
                mTextViewCancelInterview.setVisibility(View.GONE);
                mTextViewInappropriate.setVisibility(View.GONE);
                mTextViewTextViewInvitationInterview.setText("邀请面试");
                mTextViewAlreadyInvited.setVisibility(View.GONE);
                mLayoutBottom.setVisibility(View.GONE);
            } else if ("5".equals(status)) {
                mTextViewCancelInterview.setVisibility(View.VISIBLE);
                mTextViewInappropriate.setVisibility(View.GONE);
                mTextViewTextViewInvitationInterview.setText("修改邀请");
                mTextViewAlreadyInvited.setVisibility(View.VISIBLE);
                mLayoutBottom.setVisibility(View.VISIBLE);
            } else if ("6".equals(status)) {
                mTextViewCancelInterview.setVisibility(View.GONE);
                mTextViewInappropriate.setVisibility(View.VISIBLE);
                mTextViewTextViewInvitationInterview.setText("邀请面试");
                mTextViewAlreadyInvited.setVisibility(View.GONE);
                mLayoutBottom.setVisibility(View.VISIBLE);
            } else if (status == null) {
                mTextViewCancelInterview.setVisibility(View.VISIBLE);
                mTextViewInappropriate.setVisibility(View.GONE);
                mTextViewTextViewInvitationInterview.setText("修改邀请");
                mTextViewAlreadyInvited.setVisibility(View.VISIBLE);
                mLayoutBottom.setVisibility(View.VISIBLE);
            } else {
                mTextViewCancelInterview.setVisibility(View.VISIBLE);
                mTextViewInappropriate.setVisibility(View.GONE);
                mTextViewTextViewInvitationInterview.setText("修改邀请");
                mTextViewAlreadyInvited.setVisibility(View.VISIBLE);
                mLayoutBottom.setVisibility(View.VISIBLE);
            }

            // The delivery record entry is shown whenever there is at least one record.
            if (mListDeliveryRecordEntity != null && mListDeliveryRecordEntity.size() > 0) {
                mViewDeliveryRecord.setVisibility(View.VISIBLE);
            } else {
                mViewDeliveryRecord.setVisibility(View.GONE);
            }

        } else {
            // Without a relevant item a single record decides the unsuitable button, hidden for
            // status "2" or "3"; with several records it is hidden and actions go through the
            // popup; with none both are hidden.
            mTextViewCancelInterview.setVisibility(View.GONE);
            mTextViewTextViewInvitationInterview.setText("邀请面试");
            mTextViewAlreadyInvited.setVisibility(View.GONE);
            if (mListDeliveryRecordEntity != null && mListDeliveryRecordEntity.size() != 0) {
                if (mListDeliveryRecordEntity.size() == 1) {
                    mViewDeliveryRecord.setVisibility(View.VISIBLE);
                    DeliveryRecordEntity deliveryRecordEntity = mListDeliveryRecordEntity.get(0);
                    if ("2".equals(deliveryRecordEntity.getStatus())) {
                        mTextViewInappropriate.setVisibility(View.GONE);
                    } else if ("3".equals(deliveryRecordEntity.getStatus())) {
                        mTextViewInappropriate.setVisibility(View.GONE);
                    } else {
                        mTextViewInappropriate.setVisibility(View.VISIBLE);
                    }
                } else {
                    mViewDeliveryRecord.setVisibility(View.VISIBLE);
                    mTextViewInappropriate.setVisibility(View.GONE);
                }
            } else {
                mViewDeliveryRecord.setVisibility(View.GONE);
                mTextViewInappropriate.setVisibility(View.GONE);
            }
        }

        //期望职位
        ExpectInfoEntity expectInfoEntity = resumeDataEntity.getExpectinfo();
        // Expected position, and salary joined with employment situation, are shown highlighted or
        // both hidden.
        if (expectInfoEntity != null) {
            mTextViewExpectPosition.setVisibility(View.VISIBLE);
            mTextViewEmployment.setVisibility(View.VISIBLE);
            AppUtil.setResumeHighLight(mTextViewExpectPosition, "" + expectInfoEntity.getExpect_position_new(), mHighLightText, mHighLightColor);
            AppUtil.setResumeHighLight(mTextViewEmployment, expectInfoEntity.getExpect_salary_text() + "/" + expectInfoEntity.getEmployment_situation_text(), mHighLightText, mHighLightColor);
        } else {
            mTextViewExpectPosition.setVisibility(View.GONE);
            mTextViewEmployment.setVisibility(View.GONE);
        }

        //专业特长
        String advantage = resumeDataEntity.getAdvantage();
        if (TextUtils.isEmpty(advantage)) {
            mTextViewAdvantage.setVisibility(View.GONE);
        } else {
            mTextViewAdvantage.setVisibility(View.VISIBLE);
            AppUtil.setResumeHighLight(mTextViewAdvantage, "" + advantage, mHighLightText, mHighLightColor);
        }

        //工作经验
        List<WorkInfoEntity> workInfoEntities = resumeDataEntity.getWorkinfo();
        if (workInfoEntities != null) {
            for (WorkInfoEntity workInfoEntity : workInfoEntities) {
                // Each work entry becomes "start-end", "position/company" and its description.
                mListWorkInfo.add(new TimeAxisEntity(workInfoEntity.getWork_start_time() + "-" + workInfoEntity.getWork_end_time(), workInfoEntity.getPosition() + "/" + workInfoEntity.getCompany(), workInfoEntity.getExp_desc()));
            }
        }

        //教育经历
        List<EduInfoEntity> eduInfoEntities = resumeDataEntity.getEduinfo();
        if (eduInfoEntities != null) {
            for (EduInfoEntity eduInfoEntity : eduInfoEntities) {
                String major = "";
                // The education level must be a numeric string, since Integer.valueOf parses it;
                // from level 4 up the major is appended, so level "4" gives "school/level
                // text/major".
                if (Integer.valueOf(eduInfoEntity.getEdu_level()) >= 4) {
                    major = "/" + eduInfoEntity.getMajor();
                }
                mListEduInfo.add(new TimeAxisEntity(eduInfoEntity.getStart_time() + "-" + eduInfoEntity.getEnd_time(), eduInfoEntity.getSchool() + "/" + eduInfoEntity.getEdu_level_text() + major, eduInfoEntity.getExp_desc()));
            }
        }

        //证书信息
        List<CertInfoEntity> certInfoEntities = resumeDataEntity.getCertinfo();
        if (certInfoEntities != null) {
            for (CertInfoEntity certInfoEntity : certInfoEntities) {
                // Certificates have no description, so "" is passed.
                mListCertInfo.add(new TimeAxisEntity(certInfoEntity.getCert_time(), certInfoEntity.getCert_name(), ""));
            }
        }

        //语言能力
        List<LangInfoEntity> langInfoEntities = resumeDataEntity.getLanginfo();
        if (langInfoEntities != null) {
            LangInfoEntity langInfoEntity;
            for (int i = 0; i < langInfoEntities.size(); i++) {
                langInfoEntity = langInfoEntities.get(i);
                // Languages are numbered from 1, giving lines such as "1、type/familiarity".
                mListLangInfo.add((i + 1) + "、" + langInfoEntity.getLang_type_text() + "/" + langInfoEntity.getLang_familiarity_text());
            }
        }

        // The base info must be non-null here, since its name is read directly.
        if (TextUtils.isEmpty(resumeDataEntity.getBaseinfo().getName())) {
            mTextViewUserName.setText("未填写");
        } else {

            mTextViewUserName.setText("" + resumeDataEntity.getBaseinfo().getName());
        }

        // The language list is hidden when no language was added.
        if (mListLangInfo.size() == 0) {
            mRecyclerViewLangInfo.setVisibility(View.GONE);
        } else {
            mRecyclerViewLangInfo.setVisibility(View.VISIBLE);
        }

        mAdapterWorkInfo.notifyDataSetChanged();
        mAdapterEduInfo.notifyDataSetChanged();
        mAdapterCertInfo.notifyDataSetChanged();
        mAdapterLangInfo.notifyDataSetChanged();

    }

    /**
     * True when there is no chat info or its job id is empty, otherwise false.
     */
    private boolean isNewLinkUp(ResumeDataEntity resumeDataEntity) {
        IMChatInfoEntity chatInfoEntity = resumeDataEntity.getIm();
        if (chatInfoEntity == null) {
            return true;
        } else {
            if (TextUtils.isEmpty(chatInfoEntity.getJob_id())) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner already shows progress, so no overlay is requested.
        loadMyResume(0, false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The job list is refreshed each time the page resumes, keeping the chat and extract
        // checks current.
        loadJobList();
    }

    public void setResumeDetailListener(ResumeDetailListener resumeDetailListener) {
        mResumeDetailListener = resumeDetailListener;
    }

    /**
     * Works only after the view exists; it installs the listener, paints the collect icon with the
     * neutral colour until the load reports the real state, and reloads without the overlay.
     */
    public void reLoadData(ResumeDetailListener resumeDetailListener) {
        if (mScrollView != null) {
            mResumeDetailListener = resumeDetailListener;
            mResumeDetailListener.onCollectedColorChange(getResources().getColor(R.color.text_back));
            loadMyResume(0, false, false);
        }
    }

    /**
     * Clearing the listener makes pending callbacks drop their results; if the view exists, the
     * white overlay covers stale content and the scroll position returns to the top.
     */
    public void setFragmentInvisible() {
        mResumeDetailListener = null;
        if (mScrollView != null) {
            mLoadingView.setLayoutBackground(R.color.white);
            showLoading();
            mScrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so late network callbacks return before touching the destroyed views.
        mResumeDetailListener = null;
    }
}
