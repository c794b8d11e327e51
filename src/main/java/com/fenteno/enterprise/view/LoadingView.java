/*
 * Loading overlay that inflates its layout into itself, caches the image and background children,
 * and consumes taps. startAnimation shows it and starts the frame animation; removeAnimation hides
 * it and replaces the drawable.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenteno.enterprise.R;

public class LoadingView extends LinearLayout {

	private ImageView mImageViewProgress;
	private View mLayoutBackground;

	public LoadingView(Context context) {
		super(context);
		initView(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.custom_loading_dialog_layout, this);
		mImageViewProgress = (ImageView)findViewById(R.id.image_view);
		mLayoutBackground = (View)findViewById(R.id.layout_background);
		//屏蔽用户点击
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Registering any listener makes this view clickable, so taps stop here instead of
				// reaching views underneath.
				return;
			}
		});
	}

	/**
	 * 开启动画效果
	 */
	public void startAnimation() {
		this.setVisibility(VISIBLE);
		// The cast below throws ClassCastException unless this resource yields an
		// AnimationDrawable.
		mImageViewProgress.setBackgroundResource(R.drawable.loading); 
		((AnimationDrawable)mImageViewProgress.getBackground()).start(); 
	}

	/**
	 * 移除动画效果
	 */
	public void removeAnimation() {
		// INVISIBLE keeps the view's layout space, unlike GONE.
		this.setVisibility(INVISIBLE);
		mImageViewProgress.setBackgroundResource(android.R.color.transparent);
	}

	/**
	 * 将外部传来的背景色，应用到本地
	 */
	public void setLayoutBackground(int id) {
		// Skips the call if the inflated layout has no layout_background view.
		if (mLayoutBackground != null) {
			mLayoutBackground.setBackgroundResource(id);
		}
	}	
	
}
