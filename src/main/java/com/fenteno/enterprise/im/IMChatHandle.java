/*
 * Opens a one-to-one chat about a job. It shows a loading dialog, asks the server which job to
 * switch to when the chat is not for the current job, and fetches the job info for the chat. It
 * then starts the session and calls onStartIMSucceed, which subclasses implement. The network
 * steps are chained through their success callbacks, and each failure callback shows the error as
 * a toast and dismisses the dialog.
 */
package com.fenteno.enterprise.im;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.fenteno.enterprise.im.uikit.custom.IMChatInfoEntity;
import com.fenteno.enterprise.network.IMJobInfoNetwork;
import com.fenteno.enterprise.network.SwitchJobNetwork;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.LoadingDialog;

public abstract class IMChatHandle {

    private Context mContext;
    private LoadingDialog mLoadingDialog;

    public IMChatHandle(Context mContext) {
        this.mContext = mContext;
        mLoadingDialog = new LoadingDialog(mContext);
    }

    /**
     * A null dialog falls back to a new one, so mLoadingDialog is never null after construction.
     */
    public IMChatHandle(Context mContext, LoadingDialog mLoadingDialog) {
        this.mContext = mContext;
        if (mLoadingDialog == null) {
            this.mLoadingDialog = new LoadingDialog(mContext);
        } else {
            this.mLoadingDialog = mLoadingDialog;
        }
    }

    /**
     * 打开聊天界面
     * @param othersJobId 打开聊天人的招聘ID
     * @param othersCompanyId 打开聊天人的公司ID
     * @param isCurrentJob 是否是打开当前职位的聊天
     * @param currentJobId 当前职位ID
     * @param userCompanyId 当前用户的公司ID
     * @param anchor 消息
     */
    public void openChat(String othersJobId, String othersCompanyId, boolean isCurrentJob, String currentJobId,
                         String userCompanyId, IMMessage anchor) {
        // The dialog is shown only if it is not already visible, so a caller-supplied dialog that
        // is already open is reused rather than shown again.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        if (isCurrentJob) {

            loadIMJobInfo(othersJobId, othersCompanyId, othersJobId, anchor);
        } else {
            checkSwitchJob(currentJobId, userCompanyId, othersJobId, othersCompanyId, anchor);
        }
    }

    private void checkSwitchJob(String jobId, String companyId, final String othersAccId, final String companyAccId, final IMMessage anchor) {
        new SwitchJobNetwork() {
            @Override
            public void onSucceed(String switchJobId) {
                // switchJobId serves both as the job id to load and as the account id that the
                // session is opened with.
                loadIMJobInfo(switchJobId, companyAccId, switchJobId, anchor);
            }

            @Override
            public void onFail(String error) {
                ToastUtil.show(mContext, error);
                mLoadingDialog.dismiss();
            }
        }.request(jobId, companyId);
    }

    private void loadIMJobInfo(String jobId, String companyId, final String othersAccId, final IMMessage anchor) {
        new IMJobInfoNetwork() {
            @Override
            public void onSucceed(IMChatInfoEntity chatInfoEntity) {
                // The session starts before the dialog is dismissed and before the subclass
                // callback runs.
                NimUIKit.startP2PSession(mContext, othersAccId, chatInfoEntity, anchor);
                mLoadingDialog.dismiss();
                onStartIMSucceed();
            }

            @Override
            public void onFail(String error) {
                ToastUtil.show(mContext, error);
                mLoadingDialog.dismiss();
            }
        }.request(jobId, companyId);
    }

    public abstract void onStartIMSucceed();
}
