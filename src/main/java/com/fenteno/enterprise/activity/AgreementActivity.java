/*
 * Uses activity_agreement as its layout. Once the base onCreate has run, it hands itself to a new
 * UserAgreementHandle, whose show call presents the user agreement on top of this screen.
 */
package com.fenteno.enterprise.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.wrapperclass.UserAgreementHandle;

public class AgreementActivity extends NoAnimActivity {
    private ViewPager mViewPager;

    private long mClickTime = 0;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserAgreementHandle userAgreementHandle = new UserAgreementHandle();
        userAgreementHandle.show(AgreementActivity.this);
    }



}
