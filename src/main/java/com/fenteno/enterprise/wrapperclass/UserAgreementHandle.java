/*
 * Shows the user-agreement dialog only when AppUtil reports it is needed, in two forms. check does
 * nothing after the user agrees, while show opens the welcome screen. Both forms share one
 * back-press timestamp, so a second back press within two seconds of the first finishes the
 * activity.
 */
package com.fenteno.enterprise.wrapperclass;

import android.app.Activity;
import android.content.Intent;

import com.fenteno.enterprise.activity.WelcomeActivity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.UserAgreementDialog;

/**
 * 用户协议对话框的显示处理
 */
public class UserAgreementHandle
{
    //用于计时点击时间
    private long mClickTime = 0;

    //显示用户协议对话框，同意后不做跳转
    public void check(final Activity activity)
    {
        //判断后是否显示对话框
        if (!AppUtil.isShowUserAgreementDialog())
        {
            return;
        }

        //显示对话框
        new UserAgreementDialog()
        {
            @Override
            public void onKeycodeBack()
            {
                // Example: the first press at time t shows the hint and stores t; a press at
                // t+1500 is within 2000 ms and finishes the activity. A press at t+2500 shows the
                // hint again and restarts the window.
                if (System.currentTimeMillis() - mClickTime > 2000)
                {
                    ToastUtil.show(activity, "再按一次退出");
                    mClickTime = System.currentTimeMillis();
                }
                else
                {
                    activity.finish();
                }
            }

            // Agreeing starts nothing in this form.
            @Override
            public void onOk()
            {

            }

        }.showDialog(activity);
    }

    //显示用户协议对话框，同意后启动欢迎页
    public void show(final Activity activity)
    {
        //判断后是否显示对话框
        if (!AppUtil.isShowUserAgreementDialog())
        {
            return;
        }

        //显示对话框
        new UserAgreementDialog()
        {
            @Override
            public void onKeycodeBack()
            {
                // Same two-press exit rule as in check, using the same shared mClickTime field.
                if (System.currentTimeMillis() - mClickTime > 2000)
                {
                    ToastUtil.show(activity, "再按一次退出");
                    mClickTime = System.currentTimeMillis();
                }
                else
                {
                    activity.finish();
                }
            }

            @Override
            public void onOk()
            {
                //启动欢迎页
                Intent intent = new Intent(activity, WelcomeActivity.class);

                activity.startActivity(intent);
            }

        }.showDialog(activity);
    }
}
