/*
 * Displays a swipeable, full-screen image viewer for a list of image URLs, opened at a chosen
 * index. The static startActivity helpers pack the list and start index into an ImageDetailEntity
 * and pass it as a serializable extra. onIntentExtra unpacks it into mList and mCurrentPosition,
 * and initView then builds the ViewPager from those fields. The title shows the 1-based current
 * index, and a separate text view shows the total count.
 */
package com.fenteno.enterprise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalvarel.sdk.util.DisplayUtils;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.FragmentPictureViewerAdapter;
import com.fenteno.enterprise.entity.ImageDetailEntity;
import com.fenteno.enterprise.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片详情
 */
public class ImageDetailActivity extends BaseActivity {
    /**
     * 当前第几张图片
     */
    private int mCurrentPosition;
    /**
     * 图片列表
     */
    private List<String> mList = new ArrayList<>();
    /**
     * 图片总数
     */
    private TextView mTextViewTotalNumber;
    /**
     * viewPager
     */
    private ViewPager mViewPager;

    /**
     * Wraps a single URL in a one-element list at position 0, so it goes through the same
     * list-based path as the multi-image overload.
     */
    public static void startActivity(Context context, String imageUrl){
        ImageDetailEntity imageDetailEntity = new ImageDetailEntity();
        imageDetailEntity.setPosition(0);
        List<String> imageList = new ArrayList<>();
        imageList.add(imageUrl);
        imageDetailEntity.setImageList(imageList);

        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("SERIALIZABLE_OBJECT", imageDetailEntity);
        context.startActivity(intent);
    }

    /**
     * position is the zero-based index of the first image to show; it is passed through unchecked.
     */
    public static void startActivity(Context context,List<String> imageList,int position){
        ImageDetailEntity entity = new ImageDetailEntity();
        entity.setPosition(position);
        entity.setImageList(imageList);

        Intent intent = new Intent(context,ImageDetailActivity.class);
        intent.putExtra("SERIALIZABLE_OBJECT",entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //关闭滑动返回
        setSwipeBackEnable(false);

        initView();

        //设置标题栏
        setTitleBarThemeColor(R.color.color_black_50);
        // The title shows the 1-based index and the text view shows the total, e.g. position 2 of
        // 5 gives title "3/" and total "5".
        setTitle((mCurrentPosition+1)+"/");
        //设置图片总数
        mTextViewTotalNumber.setText(mList.size()+"");

        AppUtil.setNavigationBarColor(this,R.color.black);
    }
    /**
     * 解析getIntent
     */
    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);

        // When the extra or its image list is missing, mList stays an empty list and
        // mCurrentPosition stays 0.
        Serializable serializable = intent.getSerializableExtra("SERIALIZABLE_OBJECT");
        if (serializable != null) {
            ImageDetailEntity entity = (ImageDetailEntity) serializable;
            if (entity.getImageList()!=null){
                mList = entity.getImageList();
                mCurrentPosition = entity.getPosition();
            }
        }
    }
    /**
     * 初始化view
     */
    private void initView() {
        // Reads mList and mCurrentPosition, so these must already be filled from the intent by
        // onIntentExtra before this runs.
        mTextViewTotalNumber = findViewById(R.id.text_view_total_number);
        mViewPager = findViewById(R.id.view_pager);

        // Each list item is itself the URL, so getImageUrl returns it unchanged; tapping an image
        // closes the viewer.
        FragmentPictureViewerAdapter adapter = new FragmentPictureViewerAdapter<String>(this,mList) {
            @Override
            public void onClick() {
                finish();
            }

            @Override
            public String getImageUrl(String item) {
                return item;
            }
        };
        mViewPager.setAdapter(adapter);
        //设置页边距
        mViewPager.setPageMargin(DisplayUtils.dp2px(this,
                AppUtil.getStringDimen(mViewPager.getContext(),R.string.string_dimen_12)));
        //设置当前页面
        mViewPager.setCurrentItem(mCurrentPosition);
        //监听ViewPage滚动
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title's 1-based index in step with swiping; the total text view is
                // left unchanged because the list does not change.
                setTitle((position+1)+"/");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * 设置内容View
     */
    @Override
    protected int setContentViewId() {
        return R.layout.activity_picture_viewer;
    }
}
