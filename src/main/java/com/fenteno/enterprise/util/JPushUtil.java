package com.fenteno.enterprise.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Binds this device's push alias (the user id) and tag (custom push switch) at JPush.
 */
public class JPushUtil {

    /**
     * Tag of the users who turned on custom (recommendation) pushes.
     */
    private static final String TAG_APP_RECOMMEND = "app_recommend";

    private static JPushUtil sInstance;
    private final Context mContext;
    // Each JPush operation carries its own sequence number, returned with its result.
    private int mSequence;

    public static synchronized JPushUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new JPushUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    private JPushUtil(Context context) {
        mContext = context;
        JPushInterface.init(context);
    }

    /**
     * A logged-out user ("-1" from AppUtil.getUid) has no alias, so pushes for the last account
     * stop reaching this device.
     */
    public void bindAlias(String uid) {
        if (TextUtils.isEmpty(uid) || "-1".equals(uid)) {
            JPushInterface.deleteAlias(mContext, ++mSequence);
        } else {
            JPushInterface.setAlias(mContext, ++mSequence, uid);
        }
    }

    public void bindTag(boolean isAppRecommend) {
        if (isAppRecommend) {
            Set<String> tags = new HashSet<>();
            tags.add(TAG_APP_RECOMMEND);
            JPushInterface.setTags(mContext, ++mSequence, tags);
        } else {
            JPushInterface.cleanTags(mContext, ++mSequence);
        }
    }
}
