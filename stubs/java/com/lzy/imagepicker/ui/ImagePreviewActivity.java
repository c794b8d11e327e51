// Stand-in for ImagePicker 0.6.x (ui.ImagePreviewActivity): pages through the images passed in
// ImagePicker.EXTRA_IMAGE_ITEMS, starting at EXTRA_SELECTED_IMAGE_POSITION, with an "n/total" title.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's preview, there is no select check box, no top or bottom bar and no result:
 * the activity only shows the images.
 */
public class ImagePreviewActivity extends Activity {

    private List<ImageItem> mImageItems;
    private TextView mTitle;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        mImageItems = extra instanceof List ? (List<ImageItem>) extra : new ArrayList<ImageItem>();
        int position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new ImagePageAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        mTitle = new TextView(this);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(18);
        mTitle.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(padding, padding, padding, padding);
        root.addView(mTitle, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showTitle(index);
            }
        });
        int current = Math.max(0, Math.min(position, mImageItems.size() - 1));
        pager.setCurrentItem(current, false);
        showTitle(current);
    }

    private void showTitle(int index) {
        mTitle.setText(mImageItems.isEmpty() ? "0/0" : (index + 1) + "/" + mImageItems.size());
    }

    private class ImagePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The library's pages are zoomable views whose tap toggles the bars. Here a plain
            // ImageView fits the whole image, with no zoom.
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap closes the preview.
            imageView.setOnClickListener(v -> finish());
            String path = mImageItems.get(position).path;
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (loader != null) {
                loader.displayImagePreview(ImagePreviewActivity.this, path, imageView, dm.widthPixels, dm.heightPixels);
            } else {
                imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            }
            container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
