/*
 * Fetches the current user's information from UrlConstants.INDEX with no parameters and parses it
 * into a UserInfoEntity. The result is published in three places: the shared
 * Constants.userInfoEntity, a JSON string cached in shared preferences under
 * "preferences_key_user_info", and the subclass's onOK. A non-"0" code, empty data, a parse
 * failure or a transport error each end in onFail with a message instead.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络访问类
 */
@SuppressWarnings("EmptyMethod")
public abstract class MainInfoNetwork {

    public MainInfoNetwork() {
    }

    public void request(Context context) {
        HttpParams httpParams = new HttpParams();
        String url = UrlConstants.INDEX;
        HttpUtil.getInstance().get(this,url,httpParams,new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String jsonString, Call call, Response response) {
                JsonData jsonData = JsonData.create(jsonString);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    String mainInfos = jsonData.optString("data");
                    // Data judged empty by AppUtil.isEmptyNetworkInfo fails without touching the
                    // global or the cache.
                    if (AppUtil.isEmptyNetworkInfo(mainInfos)) {
                        MainInfoNetwork.this.onFail("用户信息不完整");
                    } else {
                        try {
                            // The global is assigned only after Gson returns, so a parse error
                            // leaves the previous value and skips the cache write.
                            Constants.userInfoEntity = new Gson().fromJson(mainInfos, UserInfoEntity.class);
                            AppUtil.sharedPreferencesPutString("preferences_key_user_info", mainInfos);
                            // onOK runs inside the try. An exception thrown by the subclass's
                            // handler is therefore also caught and reported as onFail with the
                            // parse-error message.
                            MainInfoNetwork.this.onOK(Constants.userInfoEntity);
                        } catch (Exception e) {
                            ALogUtil.e(getClass().toString(), "Exception="+e);
                            MainInfoNetwork.this.onFail("用户信息解析出错");
                        }
                    }
                }else{
                    MainInfoNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception="+e);
                MainInfoNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onFail(String message);

    public abstract void onOK(UserInfoEntity userInfoEntity);
}
