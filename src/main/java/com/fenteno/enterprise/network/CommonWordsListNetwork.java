package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.CommonWordsEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

/**<p>Title: 常用语列表</p>
 * */
public abstract class CommonWordsListNetwork {

    public void request() {
        String url = UrlConstants.COMMON_WORDS_LIST;
        HttpParams params = new HttpParams();
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                String data = jsonData.optString("data");
                Gson gson = new Gson();
                // An empty "data" payload is reported through onFail with "网络异常", not as an empty
                // list. This means onOK only receives parsed entries.
                if (!AppUtil.isEmptyNetworkInfo(data)) {
                    List<CommonWordsEntity> list = new GsonListUtil<CommonWordsEntity>().getList(gson, data, CommonWordsEntity.class);
                    CommonWordsListNetwork.this.onOK(list);
                } else {
                    CommonWordsListNetwork.this.onFail("网络异常");
                }
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                CommonWordsListNetwork.this.onFail(errorMessage);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onOK(List<CommonWordsEntity> list);
    public abstract void onFail(String message);
}
