package com.fenteno.enterprise.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Image loading through Glide, shared by adapters and screens.
 */
public class GlideUtil {

    public static void load(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * @param isCache       false skips the disk cache, so a changed image at the same url is shown
     * @param placeholderId shown while loading (0 = none)
     * @param errorId       shown when the url is empty or fails (0 = none)
     */
    public static void load(Context context, ImageView imageView, String url, boolean isCache, int placeholderId, int errorId) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(url).dontAnimate();
        if (placeholderId != 0) {
            builder = builder.placeholder(placeholderId);
        }
        if (errorId != 0) {
            builder = builder.error(errorId);
        }
        if (!isCache) {
            builder = builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        builder.into(imageView);
    }

    /**
     * Glide refuses a load for a destroyed activity, which happens when a reply arrives after the
     * screen closed.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
