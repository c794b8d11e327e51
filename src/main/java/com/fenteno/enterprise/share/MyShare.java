/*
 * Builds WeChat share requests with the Tencent open SDK. shareToWeiXin sends a link card with a
 * title, a description and an optional thumbnail, and sharePictureToWeiXin sends a bitmap as an
 * image message. Each call creates an IWXAPI for Constants.WX_APP_ID with the stored context and
 * registers it. It then fills a SendMessageToWX.Req, picks the chat or timeline scene from
 * isSession, and calls sendReq. The only state kept between calls is the constructor's context.
 */
package com.fenteno.enterprise.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.fenteno.enterprise.util.Constants;

import java.io.ByteArrayOutputStream;

/*********************************************************
 *
 *                   功能：微信分享
 *
 **********************************************************/
public class MyShare {
    private final String TAG = MyShare.class.getSimpleName();
    private Context context;

    public MyShare(Context context) {
        this.context = context;
    }


    /**
     * Puts the URL into a WXWebpageObject that the message wraps. The thumbnail is attached only
     * when the bitmap is non-null, so a null bitmap sends the card without an image.
     */
    public void shareToWeiXin(Bitmap bitmapThumb, boolean isSession, String shareUrl, String title, String description) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WX_APP_ID);
        api.registerApp(Constants.WX_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if(bitmapThumb!=null)
        msg.setThumbImage(bitmapThumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // isSession true targets a chat session; false posts to the timeline.
        if (isSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }
    /**
     * Sends the bitmap itself as the content through WXImageObject. Unlike the link share, no
     * title, description or thumbnail is set.
     */
    public void sharePictureToWeiXin( Bitmap bitmap,boolean isSession) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WX_APP_ID);
        api.registerApp(Constants.WX_APP_ID);
        // 初始化一个WXImageObject对象
        WXImageObject imageObj = new WXImageObject(bitmap);

        // 初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;

        // 发送请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (isSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }
    /**
     * Makes the transaction id from the type prefix plus the current time in milliseconds. For
     * example, "img" at 1234 ms gives "img1234"; a null type yields only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private byte[] bitmapToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
