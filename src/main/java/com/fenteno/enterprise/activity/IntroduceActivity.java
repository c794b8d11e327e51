/*
 * Shows a guide screen of three full images in a ViewPager, starting at the first page. The back
 * key closes it only when pressed twice within two seconds; the first press shows a hint toast.
 * The menu key is swallowed.
 */
package com.fenteno.enterprise.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.zalvarel.sdk.util.DisplayUtils;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.IntroduceAdapter;
import com.fenteno.enterprise.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class IntroduceActivity extends NoAnimActivity {

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        mViewPager = findViewById(R.id.view_pager);

        List<Integer> stringList = new ArrayList<>();
        stringList.add(R.drawable.introduce_1);
        stringList.add(R.drawable.introduce_2);
        stringList.add(R.drawable.introduce_3);
        IntroduceAdapter adapter = new IntroduceAdapter(this,stringList);
        mViewPager.setAdapter(adapter);

        //设置页边距
        mViewPager.setPageMargin((int) DisplayUtils.dp2px(this,
                AppUtil.getStringDimen(mViewPager.getContext(),R.string.string_dimen_1)));

        //设置当前页面
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_introduce;
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    private long mClickTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU){
            return true;
        }else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            // E.g. a second press 1500 ms after the first finishes the screen; one 2500 ms later
            // shows the toast again and restarts the window.
            if (System.currentTimeMillis() - mClickTime > 2000) {
                showToast("再按一次退出");
                mClickTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
