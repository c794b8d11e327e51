/*
 * Builds a recruitment poster from a job detail passed in the intent and lets SharePosterView
 * handle the layout_content area. The poster shows appointment, salary, a QR code of the share
 * URL, company name, logo, nature and scale, and an info line joining area, experience and
 * education. onIntentExtra stores the entity, and setView dereferences it without a null check, so
 * the poster relies on the SERIALIZABLE_OBJECT extra being present. Both the close button and the
 * back key go through closeActivity, which destroys the poster view before finishing.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.CompanyDetailEntity;
import com.fenteno.enterprise.entity.JobDetailJobMultiItemEntity;
import com.fenteno.enterprise.entity.TotalParamsEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.GlideUtil;
import com.fenteno.enterprise.view.BubbleLayout;
import com.fenteno.enterprise.view.SharePosterView;

import java.io.Serializable;
import java.util.List;

//招聘海报
public class JobShareActivity extends BaseActivity implements View.OnClickListener{

    /**
     * This field is only assigned when the SERIALIZABLE_OBJECT extra exists; otherwise it stays
     * null.
     */
    private JobDetailJobMultiItemEntity mJobDetailJobMultiItemEntity;

    private ImageView mImageViewQRCode;
    private TextView mTextViewQrCode;
    private SharePosterView mSharePosterView;

    private TextView mTextViewBriefName,mTextViewCopyWriting;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_job_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor(R.color.color_17c3b3);
        initView();
        setView();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        Serializable serializable = intent.getSerializableExtra("SERIALIZABLE_OBJECT");
        if(serializable != null){
            mJobDetailJobMultiItemEntity = (JobDetailJobMultiItemEntity) serializable;
        }
    }

    private void initView() {
        mImageViewQRCode = findViewById(R.id.image_view_qr_code);
        mTextViewQrCode = findViewById(R.id.text_view_qr_code);

        mSharePosterView = findViewById(R.id.share_poster_view);
        mSharePosterView.setShareView(findViewById(R.id.layout_content));
        mSharePosterView.setBaseActivity(this);

        ImageView mImageViewHead = findViewById(R.id.image_view_head);
        // The header height keeps a 1500:438 ratio to the screen width. For example, 1080 px gives
        // 1080 * 438 / 1500 = 315 px after integer division.
        mImageViewHead.getLayoutParams().height = AppUtil.getWidthPixels() * 438 / 1500;

        findViewById(R.id.icon_text_view_close).setOnClickListener(this);

        mTextViewBriefName = findViewById(R.id.text_view_brief_name);
        mTextViewCopyWriting = findViewById(R.id.text_view_copy_writing);

        BubbleLayout bubbleLayoutPerfect = findViewById(R.id.bubble_layout_perfect);
        // The triangle offset is a converted dp dimension minus half the screen width, cast to
        // int. For example, 200 px on a 1080 px screen gives 200 - 540.0 = -340.
        bubbleLayoutPerfect.setTriangleOffset((int) (DisplayUtils.dp2px(this,AppUtil.getStringDimen(this,R.string.string_dimen_68)) - (AppUtil.getWidthPixels() / 2.0)));
    }

    private void setView() {
        TextView mTextViewAppointment = findViewById(R.id.text_view_appointment);
        mTextViewAppointment.setText(mJobDetailJobMultiItemEntity.getAppointment());

        TextView mTextViewSalary = findViewById(R.id.text_view_salary);
        mTextViewSalary.setText(mJobDetailJobMultiItemEntity.getSalary());

        String mUrl = mJobDetailJobMultiItemEntity.getShareInfoEntity().getUrl();
        mTextViewQrCode.setText(AppUtil.getTextNoNull(mJobDetailJobMultiItemEntity.getShareInfoEntity().getExposition()));
        // A QR bitmap of wh by wh pixels, with the launcher icon passed in as an image, is built
        // only for a non-empty URL. If the URL is empty or the bitmap is null, the ImageView keeps
        // its layout content.
        if(!TextUtils.isEmpty(mUrl)){
            int wh = DisplayUtils.dp2px(this,AppUtil.getStringDimen(this,R.string.string_dimen_110));
            Bitmap mQRCodeBitmap = CodeCreator.createQRCode(mUrl, wh, wh, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
            if (mQRCodeBitmap != null) {
                mImageViewQRCode.setImageBitmap(mQRCodeBitmap);
            }
        }

        // The summary replaces the layout's text only when it is non-empty.
        if(!TextUtils.isEmpty(mJobDetailJobMultiItemEntity.getRandom_summary())){
            mTextViewCopyWriting.setText(mJobDetailJobMultiItemEntity.getRandom_summary());
        }

        CompanyDetailEntity companyDetailEntity = mJobDetailJobMultiItemEntity.getCompanyDetailEntity();
        if(companyDetailEntity != null){
            String brief_name = companyDetailEntity.getBrief_name();
            // The displayed name falls back from brief_name to companyname, and then to an empty
            // string.
            if(TextUtils.isEmpty(brief_name)){
                brief_name = companyDetailEntity.getCompanyname();
            }
            if(TextUtils.isEmpty(brief_name)){
                brief_name = "";
            }
            mTextViewBriefName.setText(brief_name);
            //性质，规模
            TotalParamsEntity totalParamsEntity = AppUtil.getTotalParams();
            if(totalParamsEntity != null){
                TextView mTextViewNature = findViewById(R.id.text_view_nature);
                String text = "";
                List<String> listNature = totalParamsEntity.getNature();
                if(listNature != null){
                    int nature = companyDetailEntity.getNature();
                    // nature is used as an index into the nature list and is skipped when negative
                    // or out of range. For example, 2 with a list of size 3 picks item 2, while 3
                    // adds nothing.
                    if(nature > -1 && listNature.size() > nature){
                        text += listNature.get(nature);
                    }
                }
                List<String> listScale = totalParamsEntity.getScale();
                if(listScale != null){
                    int scale = companyDetailEntity.getScale_new();
                    if(scale > -1 && listScale.size() > scale){
                        // A "/" is added only when something precedes it. Nature A and scale B
                        // give "A/B"; scale alone gives "B".
                        if(TextUtils.isEmpty(text)){
                            text += listScale.get(scale);
                        }else{
                            text += "/" + listScale.get(scale);
                        }
                    }
                }
                mTextViewNature.setText(text);
            }

            String logo_url = companyDetailEntity.getLogo_url();
            if(!TextUtils.isEmpty(logo_url)){
                ImageView mImageViewLogo = findViewById(R.id.image_view_logo);
                GlideUtil.load(this,logo_url,mImageViewLogo);
            }
        }

        String work_life_text = mJobDetailJobMultiItemEntity.getWork_life_text();
        String recordSchoolingText = null;
        TotalParamsEntity totalParamsEntity = AppUtil.getTotalParams();
        if (totalParamsEntity != null) {
            // A value of 0 shows the fixed text 学历不限; any other value is looked up by index in
            // record_schooling. If the total params are null, the education part stays null and is
            // left out of the line.
            if(mJobDetailJobMultiItemEntity.getRecord_schooling() == 0){
                recordSchoolingText = "学历不限";
            }else{
                recordSchoolingText = (String) totalParamsEntity.getRecord_schooling().get(mJobDetailJobMultiItemEntity.getRecord_schooling());
            }
        }
        String area_txt = mJobDetailJobMultiItemEntity.getArea_txt();
        // Area, work experience and education are joined with "/" and empty parts are skipped. For
        // example, with no area, the line reads experience/education.
        String text = "";
        if(!TextUtils.isEmpty(area_txt)){
            text += area_txt;
        }
        if(!TextUtils.isEmpty(work_life_text)){
            if(TextUtils.isEmpty(text)){
                text += work_life_text;
            }else{
                text += "/" + work_life_text;
            }
        }
        if(!TextUtils.isEmpty(recordSchoolingText)){
            if(TextUtils.isEmpty(text)){
                text += recordSchoolingText;
            }else{
                text += "/" + recordSchoolingText;
            }
        }

        TextView mTextViewInfo = findViewById(R.id.text_view_info);
        mTextViewInfo.setText(text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs closeActivity so the poster view is destroyed, and the event is still
        // passed on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.icon_text_view_close:
                closeActivity();
                break;
        }
    }

    private void closeActivity() {
        if(mSharePosterView != null){
            mSharePosterView.destroy();
        }
        finish();
    }
}
