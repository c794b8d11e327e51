/*
 * A dialog that shows a looping frame animation on a translucent, undimmed background and cannot
 * be cancelled by tapping outside it. The constructors only keep an inflater. The view is built in
 * onCreate, which Dialog runs before it is first shown. setMessage accepts text but does nothing
 * with it.
 */
package com.fenteno.enterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenteno.enterprise.R;

/**
 * 自定义加载对话框（弹出动画图片，动画会自动播放）
 */
public class CustomLoadingDialog extends Dialog {

    /* 自定义视图 */
    //TextViewMessage
    private TextView mTextViewMessage = null;
    //LayoutInflater
    private LayoutInflater mLayoutInflater = null;


    public CustomLoadingDialog(Context context) {
        // Without a theme argument, the Dialog_Loading style is used.
        super(context, R.style.Dialog_Loading);
        //实例化
        mLayoutInflater = LayoutInflater.from(context);
    }

    public CustomLoadingDialog(Context context, int theme) {
        super(context, theme);
        //实例化
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //super
        super.onCreate(savedInstanceState);
        //添加视图布局
        View view = mLayoutInflater.inflate(R.layout.custom_loading_dialog_layout, null);
        // The translucent color replaces whatever background the layout defines for this
        // container.
        view.findViewById(R.id.layout_background).setBackgroundResource(R.color.colorTranslucent);

        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        imageView.setBackgroundResource(R.drawable.loading);
        // The cast requires R.drawable.loading to be a frame animation. The animation is started
        // as soon as the view is built.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();

        super.setContentView(view);
        //Dialog外触摸无效
        this.setCanceledOnTouchOutside(false);
        //去除遮罩
        getWindow().setDimAmount(0f);
    }

    /**
     * 设置加载提示（不显示提示文本，调用无效果）
     *
     * @param message
     */
    public void setMessage(String message) {
    }
}
