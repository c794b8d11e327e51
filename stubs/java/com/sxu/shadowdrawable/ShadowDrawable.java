// Stand-in for ShadowDrawable (com.sxu.shadowdrawable.ShadowDrawable): a rounded background over an
// offset rounded shadow, both GradientDrawables in one layered background.
package com.sxu.shadowdrawable;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

public class ShadowDrawable {

    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        GradientDrawable shadow = new GradientDrawable();
        shadow.setColor(shadowColor);
        shadow.setCornerRadius(shapeRadius + shadowRadius);
        GradientDrawable background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(shapeRadius);
        LayerDrawable layers = new LayerDrawable(new android.graphics.drawable.Drawable[]{shadow, background});
        // The shadow is moved by the offsets; the background sits inside the shadow's width.
        layers.setLayerInset(0, Math.max(0, offsetX), Math.max(0, offsetY), Math.max(0, -offsetX), Math.max(0, -offsetY));
        layers.setLayerInset(1, shadowRadius, shadowRadius, shadowRadius, shadowRadius);
        view.setBackground(layers);
    }
}
