/*
 * Sends an interview invitation by POSTing to the caller's url. The request carries the selected
 * job ids, resume id, urid, invitation id mid, and the date, time, place, contact and message
 * fields. mail_act and phone_act are set to 1 on every call. Code "0" reports the fixed success
 * text with a returned mid. Other codes are mapped by AppUtil.getNetworkErrorMessage, and
 * transport errors are logged and reported as 网络异常.
 */
package com.fenteno.enterprise.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResumeMeetDataNetwork {
    
    public void request(Context mContext, String url, List<String> jobIds, String resumeId, String urid, String mid,
                        String meetDate, String meetHour, String meetDateText, String meetAddress, String linker, String linkPhone,
                        String material, String meetNoon) {
        HttpParams params = new HttpParams();
        // OkGo's putUrlParams with a list adds one job_id entry per element. For example, jobIds
        // ["12", "15"] sends job_id twice.
        params.putUrlParams("job_id", jobIds);
        params.put("rid", resumeId);
        params.put("urid", urid);
        // A null or empty mid is sent as "", so the mid key is present in every request.
        if (TextUtils.isEmpty(mid)){
            params.put("mid", "");
        } else {
            params.put("mid", mid);
        }
        
        params.put("mail_act", "1");
        params.put("phone_act", "1");
        
        params.put("meet_date", meetDate);//面试日期
        params.put("meet_noon", meetNoon);//面试时间
        params.put("meet_hour", meetHour);//面试时间ID
        params.put("meet_date_text", meetDateText);//面试时间
        params.put("meet_address", meetAddress);//面试地点
        params.put("linker", linker);//联系人
        params.put("linkphone", linkPhone);//电话
        params.put("material", material);//留言内容
        
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(mContext) {
            @Override
            public void onSucceed(String result, Call call, Response response) {
                JsonData mJsonData = JsonData.create(result);
                String code = mJsonData.optString("code");

                if ("0".equals(code)) {
                    String returnMid = null;
                    // The branch uses the mid captured from the request. An empty mid makes onOK
                    // receive the server's data.mid. A given mid, such as "30", makes returnMid
                    // stay null.
                    if (TextUtils.isEmpty(mid)) {
                        JsonData mData = mJsonData.optJson("data");
                        returnMid = mData.optString("mid");
                    }
                    ResumeMeetDataNetwork.this.onOK("面试邀请发送成功", returnMid);
                } else {
                    ResumeMeetDataNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                ResumeMeetDataNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(String msg, String returnMid);

    public abstract void onFail(String msg);
}
