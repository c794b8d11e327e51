package com.fenteno.enterprise.wrapperclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenteno.enterprise.activity.BrowseMeActivity;
import com.fenteno.enterprise.activity.CompanyDetailActivity;
import com.fenteno.enterprise.activity.H5Activity;
import com.fenteno.enterprise.activity.InterviewInvitationActivity;
import com.fenteno.enterprise.activity.JobDetailActivity;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.activity.MemberSetMealActivity;
import com.fenteno.enterprise.activity.ReceivedResumeActivity;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.activity.SmallTrickActivity;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.network.TidingsOpenNetwork;
import com.fenteno.enterprise.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the screen a link points at, for start ads (source "1"), push notifications (source "3")
 * and notice-list items (source "-1"). Link types:
 * 1 in-app web page (url), 2 external browser (url), 3 job detail (url = job id),
 * 4 received resumes, 5 resume detail (rid, urid), 6 interview invitation (url = mid),
 * 7 notices, 8 member package, 9 who viewed/collected my jobs, 10 company page (url = company id),
 * 11 messages tab, 13 newly delivered resume (rid, urid). Any other type does nothing.
 */
public class HandleLinkJump {

    /**
     * @param id         the push id (source "3") or ad id; with click true a push open is reported
     * @param apply_type kind of application behind a resume push; the screen does not depend on it
     */
    public void jump(Context context, int type, String url, String title, String id, boolean click,
                     String source, int apply_type, String rid, String urid) {
        if (click && "3".equals(source) && !TextUtils.isEmpty(id)) {
            new TidingsOpenNetwork() {
                @Override
                public void onOK() {
                }

                @Override
                public void onFail(String errorMessage) {
                }
            }.request(context, id);
        }
        // Web links open for anyone; the app's own screens need a login (without one the login
        // screen is already showing).
        if (type != 1 && type != 2 && !AppUtil.isLogin()) {
            return;
        }
        Intent intent;
        switch (type) {
            case 1:
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                intent = new Intent(context, H5Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("h5_title", title);
                break;
            case 2:
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                break;
            case 3:
                intent = new Intent(context, JobDetailActivity.class);
                intent.putExtra("job_id", url);
                break;
            case 4:
                intent = new Intent(context, ReceivedResumeActivity.class);
                break;
            case 5:
            case 13:
                if (TextUtils.isEmpty(rid)) {
                    intent = new Intent(context, ReceivedResumeActivity.class);
                    break;
                }
                ResumeDetailParamsEntity paramsEntity = new ResumeDetailParamsEntity(rid);
                paramsEntity.setuRid(urid);
                // Tells the resume page to refresh the message counters once it has loaded.
                paramsEntity.setjPushIn("3".equals(source));
                List<ResumeDetailParamsEntity> list = new ArrayList<>();
                list.add(paramsEntity);
                intent = new Intent(context, ResumeDetailActivity.class);
                intent.putExtra("SERIALIZABLE_OBJECT", new ResumeDetailListSerializable(list, 0, null, 0, false));
                break;
            case 6:
                intent = new Intent(context, InterviewInvitationActivity.class);
                intent.putExtra("mid", url);
                break;
            case 7:
                intent = new Intent(context, SmallTrickActivity.class);
                break;
            case 8:
                intent = new Intent(context, MemberSetMealActivity.class);
                break;
            case 9:
                intent = new Intent(context, BrowseMeActivity.class);
                break;
            case 10:
                intent = new Intent(context, CompanyDetailActivity.class);
                intent.putExtra("company_id", url);
                break;
            case 11:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("select_tab", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            default:
                return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // e.g. no browser for an external link
            e.printStackTrace();
        }
    }
}
