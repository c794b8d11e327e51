/*
 * Inflates a header layout into itself and plays frame animations on its one image, each start
 * method putting a different loading animation (before, during, after) in as the image background
 * and starting it. stopAnima stops whichever animation was set last. The constructor starts the
 * "during" animation right away, so the image always has an animation background.
 */
package com.fenteno.enterprise.view.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenteno.enterprise.R;

public class RefreshHeadView extends LinearLayout {

    private ImageView image_view;

    public RefreshHeadView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout directly to this LinearLayout, so
        // image_view is looked up inside it.
        View view = inflater.inflate(R.layout.refresh_head, this);
        image_view = view.findViewById(R.id.image_view);
        startIngAnima();
    }

    public void startBeforeAnima() {
        image_view.setBackgroundResource(R.drawable.loading_before);
        // The cast requires the resource to inflate to an AnimationDrawable; any other drawable
        // type throws ClassCastException here.
        AnimationDrawable animation_drawable = (AnimationDrawable) image_view.getBackground();
        animation_drawable.start();
    }

    public void startIngAnima() {
        image_view.setBackgroundResource(R.drawable.loading_ing);
        AnimationDrawable animation_drawable = (AnimationDrawable) image_view.getBackground();
        animation_drawable.start();
    }

    public void startAfterAnima() {
        image_view.setBackgroundResource(R.drawable.loading_after);
        AnimationDrawable animation_drawable = (AnimationDrawable) image_view.getBackground();
        animation_drawable.start();
    }

    public void stopAnima() {
        // Acts on whatever background the last start method set; the constructor always sets one,
        // so the cast has something to work on.
        AnimationDrawable animation_drawable = (AnimationDrawable) image_view.getBackground();
        animation_drawable.stop();
    }
}
