/*
 * Chat screen for one-to-one IM sessions, with an action bar for viewing the other party's resume,
 * inviting them to an interview and phoning them. The contact id and chat info arrive as intent
 * extras; getIntentInfo stores them, and the click handlers and Rx events read them when they
 * fire. Invite and call both start a chain of network requests: check state, see whether the
 * resume is extracted, extract it after the user confirms the cost, then open the invitation
 * screen or the phone dialog. One wait dialog spans the chain and is closed where it ends. The SDK
 * and UIKit observers registered in onCreate keep the title and online subtitle current and are
 * unregistered in onDestroy.
 */
package com.fenteno.enterprise.im.uikit.business.session.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.zalvarel.sdk.view.CustomNormalDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.JobDetailActivity;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.activity.SendInvitationActivity;
import com.fenteno.enterprise.entity.PackageDetailEntity;
import com.fenteno.enterprise.entity.PhoneInfoEntity;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.fenteno.enterprise.im.uikit.api.model.contact.ContactChangedObserver;
import com.fenteno.enterprise.im.uikit.api.model.main.OnlineStateChangeObserver;
import com.fenteno.enterprise.im.uikit.api.model.session.SessionCustomization;
import com.fenteno.enterprise.im.uikit.api.model.user.UserInfoObserver;
import com.fenteno.enterprise.im.uikit.business.session.fragment.MessageFragment;
import com.fenteno.enterprise.im.uikit.business.uinfo.UserInfoHelper;
import com.fenteno.enterprise.im.uikit.custom.IMChatInfoEntity;
import com.fenteno.enterprise.im.uikit.impl.NimUIKitImpl;
import com.fenteno.enterprise.network.CheckStateNetwork;
import com.fenteno.enterprise.network.ExtractResumeNetwork;
import com.fenteno.enterprise.network.GetPhoneNetwork;
import com.fenteno.enterprise.network.IMJobInfoNetwork;
import com.fenteno.enterprise.network.PackageDetailNetwork;
import com.fenteno.enterprise.permissions.CallPhone;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.OneTouchDeliveryDialog;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 点对点聊天界面
 */
public class P2PMessageActivity extends BaseMessageActivity {

    /**
     * Set to true in onResume and back to false in onStop, so it is true only while the screen is
     * in the foreground.
     */
    private boolean isResume = false;
    /**
     * Other party's IM account from the "account" extra; it is used for IM lookups and to tell
     * whether a new intent targets this same chat.
     */
    private String mContactId;
    /**
     * Chat context from the "auto_send" extra, holding the resume, job and related ids; it may be
     * null, and every action below checks for null or relies on a caller that did.
     */
    private IMChatInfoEntity mIMChatInfoEntity;
    private MessageFragment mMessageFragment;

    /**
     * 启动聊天
     *
     * @param context
     * @param contactId   云信id
     * @param customization 定制化
     * @param imMessage        标识信息
     * @param myIMChatInfo
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage imMessage, IMChatInfoEntity myIMChatInfo) {
        // Opens the chat with the contact id, customization, optional anchor message and chat info
        // as extras; fragment() later passes these same extras to the MessageFragment.
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        intent.putExtra("auto_send", myIMChatInfo);
        if (imMessage != null) {
            intent.putExtra("anchor", imMessage);
        }
        intent.setClass(context, P2PMessageActivity.class);
        // 这里的设置使得 MessageActivity 只能存在一个实例
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent fields must be read first, because the click handlers and the final user-info
        // call all use mContactId and mIMChatInfoEntity.
        getIntentInfo(getIntent());


        requestBuddyInfo();
        displayOnlineState();

        // Registration is undone by registerObservers(false) in onDestroy; without that pairing
        // the observers would outlive the activity.
        registerObservers(true);

        // Broadcasts on the "update_resume_info" Rx channel with an empty payload whenever a chat
        // screen is created.
        AppUtil.rxBusPost("update_resume_info", "");
        initRxEvents();

        AppUtil.imUserInfoAsync(mContactId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // Runs when start() hits the existing instance because of the single-top flags.
            String contactId = intent.getStringExtra("account");
            Serializable chatInfo = intent.getSerializableExtra("auto_send");
            IMChatInfoEntity myIMChatInfo = null;
            if (chatInfo != null) {
                myIMChatInfo = (IMChatInfoEntity) chatInfo;
            }
            //区分是否是同一个聊天页面来的
            if (("" + contactId).equals(mContactId)) {
                // Same contact: only the stored fields are refreshed, and the chat info is kept if
                // the new intent has none.
                getIntentInfo(intent);
            } else {
                // Different contact: this screen closes and a fresh session starts for the new
                // account with its chat info.
                finish();
                NimUIKit.startP2PSession(this, contactId, myIMChatInfo, null);
            }
        }

    }

    /**
     * Subscribes to two Rx events that other parts of the chat post to open job or resume details
     * for this conversation's chat info.
     */
    private void initRxEvents() {
        /**
         * 接受相关职位
         */
        mRxManager.on("im_start_job_detail", new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                // Does nothing unless chat info exists and carries a non-empty job id.
                if (mIMChatInfoEntity != null && !TextUtils.isEmpty(mIMChatInfoEntity.getJob_id())) {
                    Intent intent = new Intent(P2PMessageActivity.this, JobDetailActivity.class);
                    intent.putExtra("job_id", mIMChatInfoEntity.getJob_id());
                    startActivity(intent);
                }

            }
        });
        /**
         * 接受相关简历
         */
        mRxManager.on("im_start_resume_detail", new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                if (mIMChatInfoEntity != null) {
                    // Builds a one-item resume list at position 0 marked as coming from IM with
                    // the extract check skipped; the "look resume" button builds the same list.
                    List<ResumeDetailParamsEntity> mSerList = new ArrayList<>();
                    ResumeDetailParamsEntity signLdapInfo = new ResumeDetailParamsEntity(mIMChatInfoEntity.getRid());
                    signLdapInfo.setNoCheckExtract(true);
                    signLdapInfo.setIsFromIm("1");
                    mSerList.add(signLdapInfo);
                    ResumeDetailListSerializable mResumeDetailList = new ResumeDetailListSerializable(mSerList, 0, null, 0, false);
                    ResumeDetailActivity.start(P2PMessageActivity.this, mResumeDetailList);
                }
            }
        });
    }

    /**
     * Overwrites the chat info only when the extra exists, so a missing extra keeps the previous
     * value instead of clearing it.
     */
    private void getIntentInfo(Intent intent) {
        if (intent != null) {

            mContactId = intent.getStringExtra("account");
            Serializable chatInfo = intent.getSerializableExtra("auto_send");
            if (chatInfo != null) {
                mIMChatInfoEntity = (IMChatInfoEntity) chatInfo;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }


    /**
     * 基本信息请求
     */

    private void requestBuddyInfo() {
        // Title comes from UserInfoHelper for the inherited sessionId; this method also runs again
        // when user info for that account changes, which re-sets the title and re-binds the three
        // listeners.
        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        findViewById(R.id.layout_look_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without chat info there is no resume id to open, so the user only gets a toast.
                if (mIMChatInfoEntity == null) {
                    ToastUtil.show(P2PMessageActivity.this, "找不到相关职位");
                } else {
                    List<ResumeDetailParamsEntity> mSerList = new ArrayList<>();
                    ResumeDetailParamsEntity resumeDetailParamsEntity = new ResumeDetailParamsEntity(mIMChatInfoEntity.getRid());
                    resumeDetailParamsEntity.setNoCheckExtract(true);
                    resumeDetailParamsEntity.setIsFromIm("1");
                    mSerList.add(resumeDetailParamsEntity);
                    ResumeDetailListSerializable mResumeDetailList = new ResumeDetailListSerializable(mSerList, 0, null, 0, false);
                    ResumeDetailActivity.start(P2PMessageActivity.this, mResumeDetailList);
                }

            }
        });
        findViewById(R.id.layout_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invite guard: the action stops early when the package reports used_job_num below
                // 1, e.g. 0 gives the "no open positions" toast. A missing user info or package
                // object skips this check.
                UserInfoEntity userInfo = AppUtil.getUserInfo();
                if (userInfo != null) {
                    UserInfoEntity.Packages packages = userInfo.getPackages();
                    if (packages != null && packages.getUsed_job_num() < 1) {
                        ToastUtil.show(P2PMessageActivity.this, "邀请面试失败，没找到在招职位！");
                        return;
                    }
                }
                if (mIMChatInfoEntity == null) {
                    ToastUtil.show(P2PMessageActivity.this, "找不到相关职位");
                } else {
                    // State "0" makes loadIMJobInfo end at the invitation screen instead of a
                    // call.
                    loadIMJobInfo(mIMChatInfoEntity.getRid(), mContactId, NimUIKit.getAccount(), "0");
                }
            }
        });
        findViewById(R.id.layout_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling always starts from checkState, which decides between the extraction path
                // and a direct phone lookup.
                checkState();
            }
        });
    }

    /**
     * A non-empty title means a number can be dialled: the dialog gets a "拨打" button that goes
     * through CallPhone, and the other button becomes "取消". An empty title leaves only a "确认"
     * button, so the dialog just shows the tips.
     */
    private void showPhoneDialog(String title, String msg, final String phone) {
        OneTouchDeliveryDialog.Builder builder = new OneTouchDeliveryDialog.Builder(this);
        String left = "确认";
        builder.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
            left = "取消";
            builder.setPositiveButton("拨打",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            new CallPhone().check(P2PMessageActivity.this, phone);
                        }
                    });
        }
        builder.setNegativeButton(left,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Last step of the call path; it closes the wait dialog opened earlier in the chain and asks
     * the server for phone details using the chat's resume id, or null when there is no chat info.
     */
    private void callCheck() {
        new GetPhoneNetwork() {
            @Override
            public void onOK(PhoneInfoEntity data) {
                dismissWaitDialog();
                String ext = AppUtil.getTextNoNull(data.getExtension());
                // Newlines become <br> and the extension is appended directly, e.g. phone text
                // "A\nB" with extension "801" gives "A<br>B801"; an empty result makes
                // showPhoneDialog omit the dial button.
                String phoneText = AppUtil.getTextNoNull(data.getPhone_text()).replace("\n", "<br>");
                if (!TextUtils.isEmpty(ext)) {
                    phoneText += ext;
                }
                showPhoneDialog(phoneText, data.getTips(), data.getCall_phone());

            }

            @Override
            public void onFail(String info) {
                ToastUtil.show(P2PMessageActivity.this, info);
                dismissWaitDialog();
            }
        }.request(mIMChatInfoEntity != null ? mIMChatInfoEntity.getRid() : null);
    }

    private void call00() {
        // Takes the contact's mobile from the NIM user info cache and dials it, or shows a toast
        // when no user info or mobile is found; the "" prefix keeps the lookup key non-null.
        NimUserInfo imUserInfo = NIMClient.getService(UserService.class).getUserInfo("" + mContactId);
        boolean haveGet = false;
        if (imUserInfo != null) {
            String mobile = imUserInfo.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                haveGet = true;
                AppUtil.call(this, mobile);
            }
        }
        if (!haveGet) {
            ToastUtil.show(this, "对方未开启电话功能");
        }
    }

    private void checkState() {
        // Opens the wait dialog that the following requests share; each failure branch closes it
        // along with its toast.
        showWaitDialog();
        new CheckStateNetwork() {
            @Override
            public void onOK() {
                // With chat info, the call must first pass the resume-extraction check (state
                // "1"); without it, the phone lookup runs directly.
                if (mIMChatInfoEntity != null) {
                    loadIMJobInfo(mIMChatInfoEntity.getRid(), mContactId, NimUIKit.getAccount(), "1");
                } else {
                    callCheck();
                }

            }

            @Override
            public void onFail(String info) {
                dismissWaitDialog();
                ToastUtil.show(P2PMessageActivity.this, info);
            }
        }.request();
    }

    /**
     * 查询简历是否已提取，已提取则拨打电话或邀请面试，否则先提取
     *
     * @param rid
     * @param contactId
     * @param account
     * @param getPhoneState "1" 拨打电话，其他为邀请面试
     */
    private void loadIMJobInfo(final String rid, String contactId, String account, final String getPhoneState) {
        // Server reply decides the path: extract "1" means the resume is already extracted, so it
        // goes straight to a call or an invitation; any other value goes through the package cost
        // dialog first.
        showWaitDialog();
        new IMJobInfoNetwork() {

            @Override
            public void onSucceed(IMChatInfoEntity data) {

                if ("1".equals(data.getExtract())) {
                    if ("1".equals(getPhoneState)) {
                        //电话通知权限
                        callCheck();
                    } else {
                        dismissWaitDialog();
                        // mIMChatInfoEntity is not null-checked here because both callers only
                        // reach this method after checking it.
                        String jobId = mIMChatInfoEntity.getJob_id();
                        Intent intent = new Intent(P2PMessageActivity.this, SendInvitationActivity.class);
                        intent.putExtra("rid", rid);
                        intent.putExtra("job_id", jobId);
                        intent.putExtra("urid", mIMChatInfoEntity.getUrid());
                        // Invitation screen gets the resume id, job id and urid and is started for
                        // a result with Constants.REQUEST_CODE.
                        startActivityForResult(intent, Constants.REQUEST_CODE);
                    }
                } else {
                    // Not extracted yet: the package detail supplies the point cost and remaining
                    // balance for the confirmation dialog.
                    loadPackageDetail(mIMChatInfoEntity.getRid(), getPhoneState);
                }
            }

            @Override
            public void onFail(String mag) {
                ToastUtil.show(P2PMessageActivity.this, mag);
                dismissWaitDialog();
            }
        }.request(contactId, account);
    }

    private void loadPackageDetail(final String rid, final String state) {
        new PackageDetailNetwork() {
            @Override
            public void onOK(PackageDetailEntity entity) {
                // Wait dialog closes before the confirmation is shown, since the user must now
                // choose; extractResume reopens it if they confirm.
                dismissWaitDialog();
                showExtractDialog(entity.getExtract_consume_num(), entity.getAllow_resume_num(), rid, state);

            }

            @Override
            public void onFail(String info) {
                ToastUtil.show(P2PMessageActivity.this, info);
                dismissWaitDialog();
            }
        }.request(this);
    }

    /**
     * Message is HTML, rendered by Html.fromHtml: the cost in red, the remaining points on the
     * next line and a grey warning; cancel just closes it, confirm runs extractResume with the
     * same rid and state.
     */
    private void showExtractDialog(String extract_consume_num, String allow_resume_num, final String rid, final String state) {
        String color_ff = "#ed4955";
        String msg = "本次将消耗提取简历点数："
                + "<font color='" + color_ff + "'>" + extract_consume_num + "</font>"
                + "<br>" + "您招聘套餐提取点数还剩：" + allow_resume_num
                + "<br><font color='#999999'>"
                + "注意：严格禁止对简历进行二次贩卖、收费推荐等行为，一经发现核实，将封禁账号并保留追究法律责任的权利"
                + "</font>";
        CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(this);
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage(Html.fromHtml(msg))
                .setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                extractResume(rid, state);
            }
        }).create().show();
    }

    private void extractResume(final String rid, final String state) {
        // Runs only after the user confirms spending points; on success it follows the same state
        // rule as loadIMJobInfo, "1" for a call and anything else for the invitation.
        showWaitDialog();
        new ExtractResumeNetwork() {
            @Override
            public void onOK() {
                if ("1".equals(state)) {
                    //电话通知权限
                    callCheck();
                } else {
                    dismissWaitDialog();
                    String jobId = mIMChatInfoEntity.getJob_id();
                    Intent intent = new Intent(P2PMessageActivity.this, SendInvitationActivity.class);
                    // Resume id is read again from mIMChatInfoEntity here, not from the rid
                    // parameter as in loadIMJobInfo; both come from the same entity.
                    intent.putExtra("rid", mIMChatInfoEntity.getRid());
                    intent.putExtra("job_id", jobId);
                    intent.putExtra("urid", mIMChatInfoEntity.getUrid());
                    startActivityForResult(intent, Constants.REQUEST_CODE);
                }
            }

            @Override
            public void onFail(String info) {
                dismissWaitDialog();
                ToastUtil.show(P2PMessageActivity.this, info);
            }
        }.request(this, rid);
    }


    /**
     * 显示用户在线信息
     */
    private void displayOnlineState() {
        // When online state is disabled in the UIKit, the subtitle is never set and the observer
        // below is never registered.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            // User info changes for other accounts are ignored; only the chat partner's change
            // refreshes the title and buttons.
            if (!accounts.contains(sessionId)) {
                return;
            }

            requestBuddyInfo();
        }
    };

    /**
     * Each friend or blacklist change re-reads the title for this session, whichever accounts the
     * event lists.
     */
    private ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {

        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 sessionId 的显示
            if (accounts.contains(sessionId)) {
                displayOnlineState();
            }
        }
    };

    /**
     * Custom notifications pass only when they belong to this P2P session; they go to
     * showCommandMessage, which is empty here and may be overridden.
     */
    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    protected void showCommandMessage(CustomNotification message) {
    }

    /**
     * One flag both registers and unregisters all observers, so onCreate and onDestroy stay in
     * step; the online observer depends on the same enableOnlineState check as displayOnlineState.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);//好友
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable()
                    .registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    @Override
    protected MessageFragment fragment() {
        // Reuses the activity's own extras, so the account, customization, chat info and anchor
        // put in start() reach the fragment, plus type P2P.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        mMessageFragment = new MessageFragment();
        mMessageFragment.setArguments(arguments);
        mMessageFragment.setContainerId(R.id.message_fragment_container);
        return mMessageFragment;
    }

    @Override
    protected boolean enableSensor() {
        // Returning true turns on the base activity's sensor feature for this screen.
        return true;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.nim_message_activity;
    }
}
