package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**<p>Title: 最新简历数量</p>
 * */
public abstract class DeliveryNewNumberNetwork {

    /**
     * Sends a POST with no parameters. On any failure the global Constants.deliveryNewNumber keeps
     * its previous value.
     */
    public void request(Context context) {
        HttpParams params = new HttpParams();
        String url = UrlConstants.DELIVERY_NEW_NUM;
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData jsonData = JsonData.create(s);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    JsonData jsonDataData = jsonData.optJson("data");
                    // The new-delivery count is stored globally in Constants before onOK is
                    // called. The two unread counts are only passed to the callback.
                    Constants.deliveryNewNumber = jsonDataData.optInt("delivery_new_num");
                    int browseUnreadNum = jsonDataData.optInt("browse_unread_num");
                    int collectionUnreadNum = jsonDataData.optInt("collection_unread_num");

                    DeliveryNewNumberNetwork.this.onOK(Constants.deliveryNewNumber, browseUnreadNum, collectionUnreadNum);
                } else {
                    DeliveryNewNumberNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(this.getClass().toString(), "Exception=" + e);
                DeliveryNewNumberNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(int deliveryNewNum, int browseUnreadNum, int collectionUnreadNum);
    public abstract void onFail(String message);
}
