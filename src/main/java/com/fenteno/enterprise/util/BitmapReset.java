/*
 * Returns a new ARGB_8888 square bitmap whose side is the larger dimension of the source, leaving
 * the source bitmap itself unchanged.
 */
package com.fenteno.enterprise.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapReset {

    // 将图片居中放到白底的正方形画布上
    public Bitmap getBitmap(Bitmap bitmap) {
        int wh = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
        Bitmap outbitmap = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outbitmap);
        canvas.drawColor(0xFFFFFFFF);
        // For example, a 200x100 source gives a 200x200 canvas and is drawn at (0, 50), leaving
        // 50-pixel white bands above and below.
        canvas.drawBitmap(bitmap, (float) ((wh  - bitmap.getWidth()) / 2.0), (float) ((wh - bitmap.getHeight()) / 2.0), null);
        canvas.save();
        canvas.restore();

        return outbitmap;
    }

}
