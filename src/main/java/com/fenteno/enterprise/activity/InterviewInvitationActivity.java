/*
 * Shows an interview invitation letter whose details are fetched by the invitation id passed as
 * the "mid" extra. The details are reloaded on every onResume, so they refresh after returning
 * from the edit or resume screens. mMeetInfoEntity holds the last successful response, and the
 * click handlers read their ids from it. From here the user can open the candidate's resume, edit
 * the invitation in SendInvitationActivity, or cancel it. Cancelling asks for confirmation, calls
 * the cancel request, broadcasts a change, returns a result to the caller and closes the screen.
 */
package com.fenteno.enterprise.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zalvarel.sdk.util.SDKUtil;
import com.zalvarel.sdk.view.CustomNormalDialog;
import com.zalvarel.sdk.view.EmptyView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.MeetInfoEntity;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.network.CancelInvitationNetwork;
import com.fenteno.enterprise.network.MeetInfoNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 面试邀约函
 */
public class InterviewInvitationActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 面试邀约
     */
    private TextView mTextViewAppointment;

    /**
     *取消面试
     */
    private TextView mTextViewCancelInterview;

    /**
     *修改面试
     */
    private TextView mTextViewModifyInterview;

    /**
     *tips
     */
    private TextView mTextViewTips;

    /**
     *xx，你好
     */
    private TextView mTextViewName;

    /**
     * 时间
     */
    private TextView mTextViewMeetTime;

    /**
     *地址
     */
    private TextView mTextViewMeetAddress;

    /**
     *联系人
     */
    private TextView mTextViewLinker;

    /**
     *联系电话
     */
    private TextView mTextViewLinkPhone;

    /**
     * Null until the first successful detail load; the resume-detail button returns early while it
     * is null.
     */
    private MeetInfoEntity mMeetInfoEntity;

    private String mID;

    private View mViewLoading;
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("面试邀约函");

        initView();

        // Opens the loading dialog; it is closed by either callback of loadMeetDetail, which first
        // runs from onResume.
        showDialog();
    }

    public static void start(Activity activity,String id){
        Intent intent = new Intent(activity, InterviewInvitationActivity.class);
        intent.putExtra("mid",id);
        // Started for a result so the caller can receive the cancellation intent set in
        // cancelInvitation.
        activity.startActivityForResult(intent, Constants.REQUEST_CODE);
    }


    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        mID = intent.getStringExtra("mid");
    }

    private void initView() {
        mIconTextViewRight.setText("简历详情");
        mIconTextViewRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, SDKUtil.getStringDimen(this,R.string.string_dimen_16));

        mTextViewAppointment = findViewById(R.id.text_view_appointment);
        mTextViewCancelInterview = findViewById(R.id.text_view_cancel_interview);
        mTextViewModifyInterview = findViewById(R.id.text_view_modify_interview);
        mTextViewTips = findViewById(R.id.text_view_tips);
        mTextViewName = findViewById(R.id.text_view_name);
        mTextViewMeetTime = findViewById(R.id.text_view_meet_time);
        mTextViewMeetAddress = findViewById(R.id.text_view_meet_address);
        mTextViewLinker = findViewById(R.id.text_view_linker);
        mTextViewLinkPhone = findViewById(R.id.text_view_linkphone);

        findViewById(R.id.image_view_invitation_gray).getLayoutParams().height = AppUtil.getViewHeight(750.0,655);
        double height = AppUtil.getViewHeight(750.0,496);
        // The envelope height is computed once and reused, so the bottom view is 69% of it, e.g.
        // 400 px gives (int) 276.0 = 276 px.
        findViewById(R.id.image_view_invitation_envelope).getLayoutParams().height = (int) height;
        findViewById(R.id.view_bottom).getLayoutParams().height = (int) (height*0.69);

        mTextViewModifyInterview.setOnClickListener(this);
        mIconTextViewRight.setOnClickListener(this);
        mTextViewCancelInterview.setOnClickListener(this);

        mViewLoading = findViewById(R.id.view_loading);
        // The loading view stays visible until a load either succeeds or fails.
        mViewLoading.setVisibility(View.VISIBLE);

        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            // Retry path: shown after a failed load, it reopens the loading dialog and repeats the
            // request.
            @Override
            public void onClick(View view) {
                showDialog();
                loadMeetDetail();
            }
        });

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_interview_invitation_letter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well as on every return, so the letter reflects edits made in
        // SendInvitationActivity.
        loadMeetDetail();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.icon_text_view_right){
            if (mMeetInfoEntity == null){
                return;
            }
            List<ResumeDetailParamsEntity> resumeDetailParamsEntityList = new ArrayList<>();
            // Builds a one-element list holding the rid as a string, opened at index 0, so the
            // resume screen shows this candidate only.
            ResumeDetailParamsEntity resumeDetailParamsEntity = new ResumeDetailParamsEntity(mMeetInfoEntity.getRid()+"");
            resumeDetailParamsEntityList.add(resumeDetailParamsEntity);
            ResumeDetailActivity.startForResult(this,
                    new ResumeDetailListSerializable(resumeDetailParamsEntityList,0,
                    null,0,false));
        }else if (id == R.id.text_view_cancel_interview){
            showCancelInvitationDialog(mMeetInfoEntity.getMid());
        }else if (id == R.id.text_view_modify_interview){

            // Forwards the invitation, resume, user and job ids so SendInvitationActivity can edit
            // this invitation; the result comes back under Constants.REQUEST_CODE.
            Intent intent = new Intent(this,SendInvitationActivity.class);
            intent.putExtra("mid",mMeetInfoEntity.getMid());
            intent.putExtra("rid",mMeetInfoEntity.getRid());
            intent.putExtra("urid",mMeetInfoEntity.getUrid());
            intent.putExtra("job_id",mMeetInfoEntity.getJob_id());
            startActivityForResult(intent, Constants.REQUEST_CODE);
        }
    }

    /**
     * 弹出取消面试对话框
     */
    private void showCancelInvitationDialog(String mid){
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(this);
        // Touching outside does not dismiss, so the user must choose a button.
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
                        // The request starts only after the positive button is pressed and the
                        // dialog is closed.
                        cancelInvitation(mid);
                    }
                }).create().show();
    }

    /**
     * 取消面试
     */
    private void cancelInvitation(String mid){
        // The wait dialog blocks input until the request's onOK or onFail closes it.
        showWaitDialog();
        new CancelInvitationNetwork(){

            @Override
            public void onOK() {
                dismissWaitDialog();
                setBroadcastResumeChange();
                showToast("取消面试成功");

                Intent intent = new Intent();
                // intent_type tells the caller which screen produced the result; mid is added only
                // when non-empty.
                intent.putExtra("intent_type","InterviewInvitationActivity");
                if (!TextUtils.isEmpty(mid)){
                    intent.putExtra("mid",mid);
                }

                setOnActivityResultSuccess(intent);

                finish();

                finish();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(this,mid);
    }

    private void setBroadcastResumeChange(){
        Intent intent = new Intent();
        // Receivers registered for this action can refresh their resume data after the
        // cancellation.
        intent.setAction("com.fenteno.enterprise.resume.collection.change");
        sendBroadcast(intent);
    }

    /**
     * 面试详情请求
     */
    private void loadMeetDetail(){
        new MeetInfoNetwork(){

            @Override
            public void onOK(MeetInfoEntity meetInfoEntity) {
                mMeetInfoEntity = meetInfoEntity;
                mViewLoading.setVisibility(View.GONE);
                // INVISIBLE hides the empty view but keeps its layout space.
                mEmptyView.setVisibility(View.INVISIBLE);
                dismissDialog();
                dismissWaitDialog();

                notifyView(meetInfoEntity);
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                dismissDialog();
                showToast(message);
                mViewLoading.setVisibility(View.GONE);
                // Shows the empty view so the user can tap it to retry.
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }.request(mID);
    }

    private void notifyView(MeetInfoEntity meetInfoEntity) {
        mTextViewName.setText(meetInfoEntity.getName()+"，你好");
        mTextViewAppointment.setText(meetInfoEntity.getAppointment());
        String meet_text = meetInfoEntity.getMeet_text();
        // The tips text is replaced only when the server sends one; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(meet_text)){
            mTextViewTips.setText(meet_text);
        }

        mTextViewMeetTime.setText(meetInfoEntity.getMeet_time());
        mTextViewMeetAddress.setText(meetInfoEntity.getMeet_address());
        mTextViewLinker.setText(meetInfoEntity.getLinker());
        mTextViewLinkPhone.setText(meetInfoEntity.getLinkphone());

        /*
         * 面试邀请状态
         */
        String state = meetInfoEntity.getState();
        if ("0".equals(state)){

        }else if ("1".equals(state)){

        }else if ("2".equals(state)){

        }else if ("3".equals(state)){

        }else if ("4".equals(state)){

        }
    }
}
