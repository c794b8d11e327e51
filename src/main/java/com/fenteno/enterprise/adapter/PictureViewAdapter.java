/*
 * Pages through large images from a list of addresses, one ZoomImageView per page, loaded with
 * Glide without animation or disk caching and with a no-data fallback. Single taps on the image
 * and taps on the page both reach the abstract onClick, so a subclass handles either the same way;
 * long clicks do nothing. Each page is returned as its own key, which matches isViewFromObject's
 * identity check and destroyItem's cast.
 */
package com.fenteno.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.view.ZoomImageView;

import java.util.List;

/**
 * desc:大图浏览 图片adapter
 */
public abstract class PictureViewAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> mImgList;
    private LayoutInflater inflater;

    public PictureViewAdapter(Context context, List<String> imgList) {
        this.mContext = context;
        this.mImgList = imgList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mImgList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with a null root; the page is attached by addView below and removed again in
        // destroyItem.
        View view = inflater.inflate(R.layout.item_picture_view, null);
        final ZoomImageView imageView = view.findViewById(R.id.image_view);
        try{
            // Exceptions thrown while starting the load are caught and dropped, so the page is
            // still added and its listeners still set.
            Glide.with(mContext).load(mImgList.get(position)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.no_data).into(imageView);
        }catch (Exception e){
        }

        container.addView(view);
        // Taps on the zoomable image arrive through its own listener, and taps elsewhere on the
        // page through the view's click listener; both forward to onClick.
        imageView.setListener(new ZoomImageView.ZoomImageViewOnClickListener() {
            @Override
            public void onClick() {
                PictureViewAdapter.this.onClick();
            }

            @Override
            public void onLongClick() {

            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureViewAdapter.this.onClick();
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract void onClick();
}
