/*
 * Pages through a list of images at full screen, one page per list element, and the subclass turns
 * each element into a URL through getImageUrl. Each page is inflated when the pager asks for it
 * and added to the container. Glide loads its image scaled to the screen size, and the page is
 * removed when the pager destroys it. A tap on the zoomable image or on the page around it calls
 * the abstract onClick, so the host decides what a tap does.
 */
package com.fenteno.enterprise.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.BaseActivity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.view.ZoomImageView;

import java.util.List;

public abstract class FragmentPictureViewerAdapter<T> extends PagerAdapter {

    private BaseActivity mBaseActivity;
    private LayoutInflater inflater;
    private List<T> mImgList;
    /**
     * Screen width and height in pixels, read once in the constructor; every image is decoded to
     * fit within this size.
     */
    private int mWidth;
    private int mHeight;
    private String mThumbnailSize;

    public FragmentPictureViewerAdapter(BaseActivity activity, List<T> imgLst) {
        this.mBaseActivity = activity;
        this.mImgList = imgLst;
        inflater = LayoutInflater.from(activity);
        mWidth = AppUtil.getWidthPixels(activity);
        mHeight = AppUtil.getHeightPixels();
        mThumbnailSize = mWidth + "x" + mHeight;
    }

    @Override
    public int getCount() {
        // The page count follows the list passed in, so if the caller changes that list the pager
        // has to be told through notifyDataSetChanged.
        return mImgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so matching by identity
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView from instantiateItem; the key object is the page view, so the cast
        // holds.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_picture_detail_view, null);
        final ZoomImageView imageView = (ZoomImageView) view.findViewById(R.id.image_view);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        T t = mImgList.get(position);
        String imageUrl = getImageUrl(t);
        loadUrl(imageUrl, imageView, progressBar);
        container.addView(view);
        // Taps on the image and taps on the page background both reach the same abstract onClick;
        // long presses on the image are received and ignored.
        imageView.setListener(new ZoomImageView.ZoomImageViewOnClickListener() {
            @Override
            public void onClick() {
                FragmentPictureViewerAdapter.this.onClick();
            }

            @Override
            public void onLongClick() {

            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentPictureViewerAdapter.this.onClick();
            }
        });
        return view;
    }

    public abstract void onClick();

    private void loadUrl(String url, ImageView imageView, final ProgressBar progressBar) {

        // With no disk cache, each newly created page loads its image from the source again. The
        // image is decoded to at most the screen size and centred without cropping, and a failed
        // load shows image_error.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.image_error)
                .override(mWidth, mHeight)
                .fitCenter();
        try {
            Glide.with(mBaseActivity).load(AppUtil.getTextNoNull(url)).
                    apply(requestOptions).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            // The failure is logged and the spinner hidden; returning false lets
                            // Glide go on to show the error drawable.
                            ALogUtil.e(getClass().toString(), "e=" + e);
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Returning false leaves Glide to put the loaded drawable into the
                            // view as usual.
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    }).
                    into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Gives the image address for one list element and is called each time a page is created.
     */
    public abstract String getImageUrl(T t);

}
