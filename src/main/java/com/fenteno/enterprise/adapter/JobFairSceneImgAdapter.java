/*
 * Shows a list of image addresses loaded with Glide, center-cropped, without disk caching, and
 * with a no-data drawable on error. Tapping an image hands the whole list and that row's position
 * to the subclass's onPictureClick.
 */
package com.fenteno.enterprise.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenteno.enterprise.R;

import java.util.List;

public abstract class JobFairSceneImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Kept so the click handler can pass the complete list along with the position, not just the
     * tapped item.
     */
    private List<String> mImgList;

    public JobFairSceneImgAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.mImgList = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.image_view);
        try{
            // Any exception thrown while starting the load is caught and dropped, so the click
            // listener below is still attached.
            Glide.with(mContext).load(item).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.no_data).into(imageView);
        }catch (Exception e){
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured when the
                // row was bound.
                onPictureClick(mImgList, helper.getPosition());
            }
        });

    }

    public abstract void onPictureClick(List<String> imgList, int position);

}
