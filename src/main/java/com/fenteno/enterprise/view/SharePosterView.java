/*
 * The first tap on any action renders the poster view into a bitmap. The chat, Moments and save
 * buttons then reuse that bitmap until destroy() recycles it. setShareView must point at a
 * laid-out view before a tap. setBaseActivity supplies the context for sharing, and the view's own
 * context is used when none is set.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.BaseActivity;
import com.fenteno.enterprise.share.MyShare;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.BitmapSaveSD;
import com.fenteno.enterprise.util.ToastUtil;

/**
 * Action bar under a poster: renders the poster view (setShareView) into one image and sends it to
 * a WeChat chat or Moments, or saves it to the gallery. destroy() frees the image.
 */
public class SharePosterView extends LinearLayout implements View.OnClickListener {

    private View mShareView;
    private BaseActivity mBaseActivity;
    /**
     * Cached render of mShareView. Changes to the poster after the first tap are not seen until
     * destroy() clears it.
     */
    private Bitmap mBitmap;
    private TextView mTextViewTitle;

    public SharePosterView(Context context) {
        super(context);
        initView(context);
    }

    public SharePosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_share_poster, this);
        mTextViewTitle = findViewById(R.id.text_view_title);
        findViewById(R.id.text_view_wx).setOnClickListener(this);
        findViewById(R.id.text_view_wxpyq).setOnClickListener(this);
        findViewById(R.id.text_view_save).setOnClickListener(this);
    }

    public void setShareView(View shareView) {
        mShareView = shareView;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    public void setTitle(String title) {
        mTextViewTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Null when no poster view was set or it has no size yet. In that case a failure toast is
        // shown and nothing is shared or saved.
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            ToastUtil.show(getContext(), "海报生成失败");
            return;
        }
        int id = v.getId();
        if (id == R.id.text_view_save) {
            // Into the camera folder, and handed to the media scanner so that the gallery shows it.
            String path = AppUtil.getCameraPath() + "/poster_" + System.currentTimeMillis() + ".jpg";
            // The scanner runs only after a successful save, and the toast reports either outcome.
            boolean saved = BitmapSaveSD.save(path, bitmap);
            if (saved) {
                MediaScannerConnection.scanFile(getContext(), new String[]{path}, new String[]{"image/jpeg"}, null);
            }
            ToastUtil.show(getContext(), saved ? "海报已保存" : "保存失败");
        } else {
            // true sends to a chat, false to Moments.
            try {
                // Any exception from the share call, whatever its cause, shows the same
                // install-WeChat toast.
                new MyShare(mBaseActivity != null ? mBaseActivity : getContext())
                        .sharePictureToWeiXin(bitmap, id == R.id.text_view_wx);
            } catch (Exception e) {
                ToastUtil.show(getContext(), "先安装微信才能进行分享");
            }
        }
    }

    /**
     * Draws the poster once, at its laid-out size, on a white ground.
     */
    private Bitmap getBitmap() {
        // Example: before layout the view is 0x0, so null is returned and a later tap tries again.
        // Once drawn, the same bitmap is returned every time.
        if (mBitmap == null && mShareView != null && mShareView.getWidth() > 0 && mShareView.getHeight() > 0) {
            mBitmap = Bitmap.createBitmap(mShareView.getWidth(), mShareView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            // White is filled first so transparent areas of the poster come out white rather than
            // staying transparent.
            canvas.drawColor(Color.WHITE);
            mShareView.draw(canvas);
        }
        return mBitmap;
    }

    /**
     * Call this when the screen goes away. After it, a tap renders the poster again and sharing
     * uses the view's own context.
     */
    public void destroy() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;
        mBaseActivity = null;
    }
}
