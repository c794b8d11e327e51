/*
 * Hosts a ResumeFragment whose status, item type, url and list key all come from the extras
 * written by start, with the title taken from the "title" extra. A receiver registered in onCreate
 * and unregistered in onDestroy refreshes the list when a resume collection change is broadcast
 * while the user is logged in. Activity results are passed on to the fragment.
 */
package com.fenteno.enterprise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.fragment.ResumeFragment;
import com.fenteno.enterprise.listener.UpdateListener;
import com.fenteno.enterprise.util.AppUtil;

public class ResumeManageActivity extends BaseActivity {

    private String mTitle;
    private ResumeFragment mResumeFragment;
    private UpdateListener mUpdateListener = new UpdateListener() {
        @Override
        public void onUpdate() {
            if (mResumeFragment != null) {
                mResumeFragment.autoRefresh();
            }
        }
    };
    private ResumeCollectionChangeBroadcastReceiver mResumeCollectionChangeBroadcastReceiver;

    /**
     * Each argument travels as an extra that initFragment reads back under the same key, so the
     * two sides must stay in step.
     */
    public static void start(Context context, String title, String status, int itemType, String url, String listKey) {
        Intent intent = new Intent(context, ResumeManageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("resume_manage_status", status);
        intent.putExtra("resume_manage_item_type", itemType);
        intent.putExtra("resume_manage_url", url);
        intent.putExtra("resume_manage_list_key", listKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        // Concatenating with an empty string means a missing title shows as the text null rather
        // than throwing.
        setTitle("" + mTitle);
        initFragment();
        initResumeChangeReceiver();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        mTitle = intent.getStringExtra("title");
    }

    @Override
    protected int setContentViewId() {
        // initFragment places the fragment into R.id.frame_layout, so this layout has to contain
        // that id.
        return R.layout.activity_interview_arrangement;
    }

    private void initResumeChangeReceiver() {
        mResumeCollectionChangeBroadcastReceiver = new ResumeCollectionChangeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenteno.enterprise.resume.collection.change");
        // Registered as not exported, so other apps cannot deliver this action to the receiver.
        ContextCompat.registerReceiver(this, mResumeCollectionChangeBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mResumeCollectionChangeBroadcastReceiver != null) {
            // The null check covers the case where the receiver was never created in
            // initResumeChangeReceiver.
            unregisterReceiver(mResumeCollectionChangeBroadcastReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mResumeFragment != null) {
            // The activity receives results first and hands them to the fragment through
            // onMainActivityResult.
            mResumeFragment.onMainActivityResult(requestCode, resultCode, data);
        }
    }

    private void initFragment() {
        Intent intent = getIntent();
        mResumeFragment = new ResumeFragment();
        mResumeFragment.setStatus(intent.getStringExtra("resume_manage_status"));
        // A missing item type extra falls back to 0.
        mResumeFragment.setItemType(intent.getIntExtra("resume_manage_item_type", 0));
        mResumeFragment.setUrl(intent.getStringExtra("resume_manage_url"));
        mResumeFragment.setListKey(intent.getStringExtra("resume_manage_list_key"));
        mResumeFragment.setUpdateListener(mUpdateListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, mResumeFragment).commitAllowingStateLoss();
    }

    private class ResumeCollectionChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A refresh runs only for this action and only while AppUtil.isLogin reports a
            // logged-in user.
            if (action.equals("com.fenteno.enterprise.resume.collection.change") && AppUtil.isLogin()) {
                if (mResumeFragment != null) {
                    mResumeFragment.autoRefresh();
                }
            }
        }
    }
}
