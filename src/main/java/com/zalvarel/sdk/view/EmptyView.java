package com.zalvarel.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvarel.sdk.R;

public class EmptyView extends RelativeLayout {

    private View mViewEmpty;
    public ImageView mImageViewPhoto;
    public TextView mTextViewTitle;
    public TextView mTextViewBrief;
    private Context mContext;
    private OnClickListener clickListener;

    /**
     * Only this constructor sets clickListener; the other two leave it null.
     */
    public EmptyView(Context context, OnClickListener clickListener) {
        super(context);
        mContext = context;
        this.clickListener = clickListener;
        initView(context);
    }

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates into this layout, so the lookups in setFindView only work after this call.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_empty, this);
        setFindView();
    }

    private void setFindView() {
        // setOnClickListener makes the view clickable even with a null listener, so this view
        // takes taps either way.
        this.setOnClickListener(clickListener);
        mImageViewPhoto = (ImageView) findViewById(R.id.photo);
        mTextViewTitle = (TextView) findViewById(R.id.title);
        mTextViewBrief = (TextView) findViewById(R.id.brief);
        mViewEmpty = findViewById(R.id.view_empty);
    }

    /**
     * Colours only the inner view_empty child, not this layout itself.
     */
    public void setEmptyViewBackgroundColor(int backgroundColor) {
        mViewEmpty.setBackgroundColor(backgroundColor);
    }
}
