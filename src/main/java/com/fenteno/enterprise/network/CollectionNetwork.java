package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**<p>Title: 收藏 </p>
 * */
public abstract class CollectionNetwork {

    /**
     * A collection value of "1" adds a favourite and any other value cancels one. This value is
     * sent as the "collect" parameter.
     */
    public void request(Context context, String rid, String collection) {
        HttpParams params = new HttpParams();
        params.put("collect", collection);
        params.put("rid", rid);
        String url = UrlConstants.COLLECTION;
        HttpUtil.getInstance().post(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData jsonData = JsonData.create(s);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    // The success callback is picked from the value that was sent, not from the
                    // response. Any string other than "1" is reported as a cancel.
                    if ("1".equals(collection)) {
                        CollectionNetwork.this.onCollectionOK("已收藏");
                    } else {
                        CollectionNetwork.this.onCancelCollectionOK("已取消收藏");
                    }
                } else {
                    // Non-zero codes are turned into user-facing text by getNetworkErrorMessage.
                    CollectionNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(this.getClass().toString(), "Exception=" + e);
                CollectionNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onCollectionOK(String message);
    public abstract void onCancelCollectionOK(String message);
    public abstract void onFail(String message);
}
