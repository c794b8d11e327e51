/*
 * Feeds a ViewPager of intro pages, one page per drawable resource id in the supplied list.
 * instantiateItem inflates a page, sets its image, attaches it to the container and returns the
 * view itself as the page key. That is why isViewFromObject compares by identity and destroyItem
 * casts the key back to a View to remove it. The page's experience button acts only on the last
 * page: it opens the main screen or the login/binding screen, then finishes the hosting activity.
 */
package com.fenteno.enterprise.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.LoginOrBindingWxActivity;
import com.fenteno.enterprise.activity.MainActivity;
import com.fenteno.enterprise.util.AppUtil;

import java.util.List;

/**
 * desc:引导页 试用adapter
 */
public class IntroduceAdapter extends PagerAdapter {
    /**
     * Kept as an Activity so the last-page button can start the next screen and then finish this
     * one.
     */
    private Activity mActivity;
    private List<Integer> mImgList;
    private LayoutInflater inflater;

    public IntroduceAdapter(Activity activity, List<Integer> imgList) {
        this.mActivity = activity;
        this.mImgList = imgList;
        inflater = LayoutInflater.from(activity);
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
        // Inflated with a null root so the page is not attached yet; addView below attaches it
        // once the image and listener are set.
        View view = inflater.inflate(R.layout.item_introduce, null);
        final ImageView imageView = view.findViewById(R.id.image_view_picture);
        imageView.setImageResource(mImgList.get(position));
        view.findViewById(R.id.view_experience_it_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即体验
                // 如果现在位于引导页视图在最后一个，则跳转到主界面或登录页
                if (position == mImgList.size() - 1) {
                    // Both targets receive check_prompt=true, and the login screen also gets
                    // isLogin=true. Finishing afterwards takes the intro out of the back stack, so
                    // Back does not return to it.
                    if(AppUtil.isLogin()){
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        intent.putExtra("check_prompt",true);
                        mActivity.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mActivity, LoginOrBindingWxActivity.class);
                        intent.putExtra("check_prompt",true);
                        intent.putExtra("isLogin", true);
                        mActivity.startActivity(intent);
                    }
                    mActivity.finish();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
