/*
 * Shows the "other" filter options inside a ContentGroupView and, when the user confirms, returns
 * the filter object to the calling screen as an activity result. The object arrives as a
 * serializable extra in onIntentExtra, is held in a field, and is handed to the view in initView.
 * On confirm, that same field is put back under the same extra key.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.OtherSpinnerSerializable;
import com.fenteno.enterprise.entity.TalentPoolFilterMultiItemEntity;
import com.fenteno.enterprise.view.ContentGroupView;

import java.io.Serializable;
import java.util.List;

/**
 * 其他筛选页
 */
public class OtherSpinnerActivity extends BaseActivity{

    private RelativeLayout mLayoutContent;

    /**
     * 其他筛选对象
     */
    private OtherSpinnerSerializable mOtherSpinnerSerializable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("筛选");
        initView();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        // The extra is optional. If it is missing, mOtherSpinnerSerializable stays null, and
        // initView does not call show().
        Serializable object = intent.getSerializableExtra("SERIALIZABLE_OBJECT");
        if(object != null){
            mOtherSpinnerSerializable = (OtherSpinnerSerializable) object;
        }
    }

    /**
     * show() is reached only if onIntentExtra has already stored the object by the time onCreate
     * calls this method; otherwise the view is added with no content.
     */
    private void initView() {
        mLayoutContent = (RelativeLayout) findViewById(R.id.layout_content);

        ContentGroupView contentGroupView = new ContentGroupView(this) {
            @Override
            public void onClickOk(List<TalentPoolFilterMultiItemEntity> multiItemData) {
                // The list passed to onClickOk is not used; the result carries the field object,
                // tagged with spinner_type "spinner_type_other", and then the screen closes.
                Intent intent = new Intent();
                intent.putExtra("spinner_type", "spinner_type_other");
                intent.putExtra("SERIALIZABLE_OBJECT", mOtherSpinnerSerializable);
                setOnActivityResultSuccess(intent);
                finish();
            }
        };
        mLayoutContent.addView(contentGroupView);
        if(mOtherSpinnerSerializable != null){
            contentGroupView.show(mOtherSpinnerSerializable.getTalentPoolFilterMultiItemEntityList());
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_spinner;
    }
}
