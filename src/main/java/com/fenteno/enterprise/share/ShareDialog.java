/*
 * Shows the share menu as soon as it is constructed and maps each menu choice to an action. wxpyq
 * and wx go through MyShare with the given bitmap as the thumbnail, and qq goes through MyShareQQ.
 * qqkj copies the link to the clipboard and shows a toast. poster calls the listener given to
 * setSharePosterListener. The menu is already up when the constructor returns, so that listener
 * can only be set afterwards. It is read at tap time, so setting it before the user taps is
 * enough.
 */
package com.fenteno.enterprise.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;

import com.tencent.tauth.Tencent;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.listener.SharePosterListener;
import com.fenteno.enterprise.util.ToastUtil;

import java.util.ArrayList;

public class ShareDialog{
    private SharePosterListener mSharePosterListener;

    /**
     @params shareUrl 分享的链接
     @params title   标题
     @params description 描述
     @params imageUrl 图片的地址
     */
    public  ShareDialog(final Activity activity,final Bitmap bitmap, final String shareUrl, final String title, final String description,
                        final String imageUrl, final ArrayList imageUrls, final Tencent mTencent, boolean isShowPoster) {

        showShareDailog(activity,bitmap, shareUrl, title, description, imageUrl, imageUrls, mTencent, isShowPoster);
    }

    private void showShareDailog(final Activity activity,final Bitmap bitmap, final String shareUrl, final String title, final String description,
                                 final String imageUrl, final ArrayList imageUrls,final Tencent mTencent, boolean isShowPoster) {

        new ShareDailog() {
            @Override
            public void select(int id) {
                switch (id) {
                    case R.id.wxpyq:
                        // wxpyq passes false for the timeline scene; wx below passes true for a
                        // chat session.
                        toMyShare(activity,bitmap, false,shareUrl,title,description);
                        break;
                    case R.id.wx:
                        toMyShare(activity,bitmap, true,shareUrl,title,description);
                        break;
                    case R.id.qq:
                        MyShareQQ myShareQQ = new MyShareQQ();
                        myShareQQ.shareToQQ(activity,mTencent,imageUrl,shareUrl,title, description);
                        break;
                    case R.id.qqkj:
                        // This option copies shareUrl through the framework ClipboardManager and
                        // shows a toast instead of calling a share SDK.
                        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareUrl);
                        ToastUtil.show(activity,"复制成功");
                        break;
                    case R.id.poster://分海报
                        // The field is null until setSharePosterListener is called; in that case
                        // the tap only closes the menu.
                        if (mSharePosterListener != null) {
                            mSharePosterListener.onCreateShare();
                        }
                        break;
                }
            }
        }.showShareDailog(activity, Gravity.BOTTOM,isShowPoster);
    }

    public void setSharePosterListener(SharePosterListener mSharePosterListener) {
        this.mSharePosterListener = mSharePosterListener;
    }

    /**
     * isBitmap is forwarded as MyShare's isSession flag. Any exception while building or sending
     * the request becomes a toast telling the user to install WeChat first.
     */
    private void toMyShare(Context context,Bitmap bitmap, boolean isBitmap,String url,String title,String description){
        try {
            MyShare myShare = new MyShare(context);
            myShare.shareToWeiXin(bitmap, isBitmap,url,title, description);
        } catch (Exception e) {
            ToastUtil.show(context,"先安装微信才能进行分享");
        }
    }
}
