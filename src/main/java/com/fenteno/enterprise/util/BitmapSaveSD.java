/*
 * Creates missing parent directories, writes the bitmap as JPEG at quality 100 and returns what
 * compress reported, or false when an IOException occurs.
 */
package com.fenteno.enterprise.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file as JPEG.
 */
public class BitmapSaveSD {

    /**
     * @return true when the file was written
     */
    public static boolean save(String path, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the directory still cannot be used, opening the
            // stream throws and the method returns false.
            parent.mkdirs();
        }
        // try-with-resources closes the stream on both the success and the exception path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            ALogUtil.e("BitmapSaveSD", "保存图片失败=" + e);
            return false;
        }
    }
}
