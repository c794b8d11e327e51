/*
 * Builds a poster screen for one job passed in as a serializable extra. It fills the job card
 * through JobDetailJobViewHolder and draws a QR code of the job's share URL, passing the launcher
 * icon to the QR creator. SharePosterView wraps layout_content, and closeActivity destroys it
 * before finishing, whether the close icon or the back key is used.
 */
package com.fenteno.enterprise.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.JobDetailJobMultiItemEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.view.SharePosterView;
import com.fenteno.enterprise.viewholder.JobDetailJobViewHolder;

import java.io.Serializable;

/**
 * 保存海报用
 */
public class JobDetailShareActivity extends BaseActivity implements View.OnClickListener {

    private JobDetailJobMultiItemEntity mJobDetailJobMultiItemEntity;
    private ImageView mImageViewQRCode;
    private SharePosterView mSharePosterView;

    /**
     * Stores the job under the same "SERIALIZABLE_OBJECT" key that onIntentExtra reads.
     */
    public static void start(Context startActivity, JobDetailJobMultiItemEntity jobDetailJobMultiItemEntity) {
        Intent intent = new Intent(startActivity, JobDetailShareActivity.class);
        intent.putExtra("SERIALIZABLE_OBJECT", jobDetailJobMultiItemEntity);
        startActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor(R.color.color_ffd468);

        AppUtil.setStatusBarTextColor(this,false);

        initView();
        setView();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        Serializable serializable = intent.getSerializableExtra("SERIALIZABLE_OBJECT");
        // A missing extra leaves the field null. getJobDetailShareUrl then returns "", and no QR
        // code is drawn.
        if (serializable != null) {
            mJobDetailJobMultiItemEntity = (JobDetailJobMultiItemEntity) serializable;
        }
    }

    private void initView() {
        mImageViewQRCode = findViewById(R.id.image_view_qr_code);
        mSharePosterView = findViewById(R.id.share_poster_view);
        // The poster view works on layout_content, the part of the screen that holds the job card
        // and the QR code.
        mSharePosterView.setShareView(findViewById(R.id.layout_content));
        mSharePosterView.setTitle("分享长图");
        mSharePosterView.setBaseActivity(this);
        findViewById(R.id.icon_text_view_close).setOnClickListener(this);
    }

    private void setView() {
        JobDetailJobViewHolder jobDetailJobViewHolder = new JobDetailJobViewHolder(findViewById(R.id.item_job_detail_job));
        jobDetailJobViewHolder.bindData(true, mJobDetailJobMultiItemEntity);

        // Requires onIntentExtra to have set the job; without it the URL is empty and the image
        // view keeps its layout default.
        String qrCode = getJobDetailShareUrl();
        if (!TextUtils.isEmpty(qrCode)) {
            // The code is square; its side is a string-resource dimension converted from dp to
            // pixels.
            int qr_code_width_and_height = DisplayUtils.dp2px(this, AppUtil.getStringDimen(this, R.string.string_dimen_110));
            Bitmap bitmap = CodeCreator.createQRCode(qrCode, qr_code_width_and_height, qr_code_width_and_height, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher));
            // A null result from the QR creator leaves the image view unchanged.
            if (bitmap != null) {
                mImageViewQRCode.setImageBitmap(bitmap);
            }
        }

    }

    /**
     * 获取职位详情分享Url
     */
    private String getJobDetailShareUrl() {
        if (mJobDetailJobMultiItemEntity == null) {
            return "";
        }
        // For a job id of 42, this gives FOREGROUND + "/wap/job-detail?id=42&isshare=1".
        String url = UrlConstants.FOREGROUND + "/wap/job-detail?id=" + mJobDetailJobMultiItemEntity.getJob_id() + "&isshare=1";
        return url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // The back key releases the poster view the same way as the close icon, and then
                // the default key handling runs.
                closeActivity();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_text_view_close://关闭
                closeActivity();
                break;
        }
    }

    /**
     * The poster view is destroyed only if initView has set it.
     */
    private void closeActivity() {
        if (mSharePosterView != null) {
            mSharePosterView.destroy();
        }
        finish();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_job_detail_share;
    }
}
