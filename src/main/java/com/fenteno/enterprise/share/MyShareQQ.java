/*
 * Packs share parameters into a Bundle and hands them to a caller-supplied Tencent instance. The
 * target is either a QQ friend (a link card or an image) or QQ Zone. All three methods report to
 * one shared IUiListener whose callbacks are empty, so results are ignored.
 */
package com.fenteno.enterprise.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class MyShareQQ {

    private IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * 分享到QQ好友
     */
    public void shareToQQ(Activity activity, Tencent mTencent,String imageUrl, String targetUrl, String title, String summary) {
        Bundle params = new Bundle();
        // req_type 1 goes with title, summary, targetUrl and the image path under the
        // imageLocalUrl key.
        params.putInt("req_type", 1);
        params.putString("title",title);
        params.putString("summary",summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageLocalUrl", imageUrl);

        mTencent.shareToQQ(activity,params,listener);

    }
    public void sharePictureToQQ(Activity activity, Tencent mTencent,String imageUrl ) {

        Bundle params = new Bundle();
        // Uses req_type 5 with only the image key, unlike the link share's 1 with title, summary
        // and URL.
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imageUrl);

        mTencent.shareToQQ(activity,params,listener);

    }

    /**
     * 分享到QQ空间
     *
     */
    public void shareToQzone(Activity activity, Tencent mTencent,ArrayList<String> targetUrls, String targetUrl, String title, String summary) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // QQ Zone takes a list of image URLs under imageUrl, not a single imageLocalUrl string.
        params.putStringArrayList("imageUrl", targetUrls);

        mTencent.shareToQzone(activity, params, listener);
    }

}
