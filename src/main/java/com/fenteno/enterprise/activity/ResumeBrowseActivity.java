/*
 * Hosts a TalentPoolListFragment that lists resumes from a URL passed in by the start helpers,
 * under a title from the same intent. initView reads the extras stored by onIntentExtra to build
 * the fragment's arguments, then places the fragment in frame_layout. Result data delivered to
 * this activity is forwarded to the fragment.
 */
package com.fenteno.enterprise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.SystemConfigEntity;
import com.fenteno.enterprise.fragment.TalentPoolListFragment;
import com.fenteno.enterprise.util.AppUtil;

public class ResumeBrowseActivity extends BaseActivity{

    private String mUrl;
    private String mJobId;
    private String mTitle;
    private String mKeyList;
    private TalentPoolListFragment mTalentPoolListFragment;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, ResumeBrowseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Also passes a job id and a key list; the shorter overload leaves both unset, so they read
     * back as null.
     */
    public static void start(Context context, String title, String url, String jobId, String keyList) {
        Intent intent = new Intent(context, ResumeBrowseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("job_id", jobId);
        intent.putExtra("key_list", keyList);
        context.startActivity(intent);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_fragment_in;
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        mUrl = intent.getStringExtra("url");
        mJobId = intent.getStringExtra("job_id");
        mTitle = intent.getStringExtra("title");
        mKeyList = intent.getStringExtra("key_list");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitleBarThemeColor();
        setTitle(mTitle);
        mTalentPoolListFragment = new TalentPoolListFragment();
        mTalentPoolListFragment.setRightLoading();
        // The bundle from getFragmentBundle carries the fragment's arguments; url and job_id are
        // always put, even when null.
        Bundle bundle = getFragmentBundle(mTalentPoolListFragment);
        bundle.putString("url", mUrl);
        bundle.putString("job_id", mJobId);
        // 沟通过 || 浏览简历 || 查看过 || 感兴趣
        if ("沟通过".equals(mTitle) || "浏览简历".equals(mTitle)
                || "查看过".equals(mTitle) || "感兴趣".equals(mTitle)) {
            // Only for the four listed titles does the fragment get the load-more-end text from
            // the system config, and none if no config is available.
            SystemConfigEntity systemConfigEntity = AppUtil.getSystemConfig();
            if (systemConfigEntity != null) {
                bundle.putString("text_load_mor_end", systemConfigEntity.getData_load_tips());
            }
        }
        bundle.putBoolean("is_slide", false);
        // key_list is added only when it is non-empty.
        if (!TextUtils.isEmpty(mKeyList)) {
            bundle.putString("key_list", mKeyList);
        }
        // commitAllowingStateLoss lets the transaction proceed even if the activity state was
        // already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, mTalentPoolListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResultSuccess(Intent data) {
        super.onActivityResultSuccess(data);
        // Forwards the result data only once the fragment exists.
        if (mTalentPoolListFragment != null) {
            mTalentPoolListFragment.setOnActivityResultSuccess(data);
        }
    }


}
