/*
 * Creates or updates a job by posting every form field in one request. An empty job id means a new
 * job tied to the signed-in user's company, and otherwise the id selects the job to update. Some
 * fields are sent only when they are non-empty, and two flag fields are derived from whether the
 * custom area and the maximum age were filled in. On code "0" the caller's onOK runs first, and
 * then an app-wide bus event announces the saved job.
 */
package com.fenteno.enterprise.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JobSaveNetwork {

    public void request(Context context,
                        String jobId,
                        String class1,
                        String class2,
                        String class3,
                        String tClassName,
                        String teamId,
                        String appointment,
                        String salary,
                        String maxSalary,
                        String minBasicSalary,
                        String maxBasicSalary,
                        String peoplenumber,
                        String jobStyle,
                        List<String> listArea,
                        String extArea,
                        String age,
                        String minAge,
                        String maxAge,
                        String recordSchooling,
                        String workingLife,
                        String jobDesc,
                        String needs,
                        String contactUid){
        HttpParams params = new HttpParams();

        // A new job sends company_id, taken from the user's base info, instead of job_id. When
        // that base info is null, neither id is sent.
        if(TextUtils.isEmpty(jobId)) {
            UserInfoEntity.Base base = AppUtil.getUserInfo().getBase();

            if(base != null) {
                params.put("company_id", base.getCompany_id());
            }
        } else {
            params.put("job_id", jobId);
        }

        params.put("f_class_id", class1);
        params.put("s_class_id", class2);
        params.put("t_class_id", class3);
        params.put("t_class_name", tClassName);
        params.put("team_id", teamId);
        params.put("appointment", appointment);
        params.put("salary", salary);
        params.put("max_salary", maxSalary);
        params.put("min_basicsalary", minBasicSalary);
        params.put("max_basicsalary", maxBasicSalary);

        // Fields guarded like this are left out when empty rather than sent as blank values.
        // Fields put without a check are sent whatever they hold.
        if(!TextUtils.isEmpty(peoplenumber)){
            params.put("peoplenumber", peoplenumber);
        }

        params.put("job_style", jobStyle);

        // Each selected area id is sent under the same array-style key, one value per id. For
        // example, ["12","34"] gives two area_id[] values. The key is left out when the list is
        // null or empty.
        if(listArea != null && listArea.size() > 0) {
            params.putUrlParams("area_id[]", listArea);
        }

        params.put("area_ext", extArea);

        if(!TextUtils.isEmpty(age)){
            params.put("age", age);
        }

        params.put("min_age", minAge);
        params.put("max_age", maxAge);
        params.put("record_schooling", recordSchooling);
        params.put("working_life", workingLife);
        params.put("jobdesc", jobDesc);
        params.put("needs", needs);
        // area_defined is "1" only when extArea is non-empty. For example, extArea "" gives "0".
        if(TextUtils.isEmpty(extArea)){
            params.put("area_defined", "0");
        } else {
            params.put("area_defined", "1");
        }

        // age_defined depends on maxAge alone. A filled minAge with an empty maxAge still gives
        // "0".
        if(TextUtils.isEmpty(maxAge)){
            params.put("age_defined", "0");
        } else {
            params.put("age_defined", "1");
        }

        if(!TextUtils.isEmpty(contactUid)){
            params.put("contact_uid", contactUid);
        }

        String url = UrlConstants.JOB_SAVE;
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.post(JobSaveNetwork.this, url, params, new OKHttpStringCallback(context){
            @Override
            public void onSucceed(String strJson, Call call, Response response) {
                JsonData json = JsonData.create(strJson);
                String code = json.optString("code");

                // onOK runs before the bus event is posted. The caller's handler therefore sees
                // the success before any listener of that event does.
                if("0".equals(code)){
                    onOK("保存成功");
                    // 通知职位发布成功
                    AppUtil.rxBusPost("release_job_success", "");
                } else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport error is logged, and a generic network-error reason is reported. No
                // bus event is posted.
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }

        });
    }

    public abstract void onOK(String message);

    public abstract void onFail(String reason);

}
