/*
 * Asks the server for update info through AppUpdateInfoNetwork and routes the answer. An available
 * update opens AppUpdateDialogActivity with the text, URL and type as extras. A "no new version"
 * reply or a failure either shows its message as a toast or continues to the user-agreement check.
 * The showToast flag picks between these two outcomes, so one call site can report results and
 * another can proceed silently to the agreement prompt.
 */
package com.fenteno.enterprise.wrapperclass;

import android.app.Activity;
import android.content.Intent;

import com.fenteno.enterprise.activity.AppUpdateDialogActivity;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.entity.AppUpdateInfoEntity;
import com.fenteno.enterprise.network.AppUpdateInfoNetwork;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.ToastUtil;

public class AppUpdate {

    public void checkUpdateInfo(final Activity activity, final boolean showToast) {
        new AppUpdateInfoNetwork() {
            @Override
            public void onAppUpdate(AppUpdateInfoEntity updateInfoEntity) {
                Intent intent = new Intent(activity, AppUpdateDialogActivity.class);
                intent.putExtra("app_update_dialog_update_text", updateInfoEntity.getUpdate_text());
                intent.putExtra("app_update_dialog_update_url", updateInfoEntity.getUrl());
                intent.putExtra("app_update_dialog_update_type", updateInfoEntity.getUpdate_type());
                // Started for result with Constants.REQUEST_CODE so the calling activity can react
                // when the dialog returns; the agreement check is not run on this path.
                activity.startActivityForResult(intent, Constants.REQUEST_CODE);
            }

            @Override
            public void onNew(String msg) {
                if (showToast) {
                    ToastUtil.show(activity, msg);
                } else {
                    checkPrompt(activity);
                }
            }

            @Override
            public void onFail(String msg) {
                if (showToast) {
                    ToastUtil.show(activity, msg);
                } else {
                    checkPrompt(activity);
                }
            }
        }.request(activity);
    }

    /**
     * Runs the user-agreement check for any non-MainActivity caller, and for a MainActivity whose
     * intent is null; a MainActivity with an intent is checked only if its check_prompt extra is
     * true, since the extra defaults to false.
     */
    private void checkPrompt(Activity activity) {
        boolean checkPrompt = true;
        if (activity instanceof MainActivity) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                checkPrompt = intent.getBooleanExtra("check_prompt", false);
            }
        }
        if (checkPrompt) {
            new UserAgreementHandle().check(activity);
        }
    }

}
