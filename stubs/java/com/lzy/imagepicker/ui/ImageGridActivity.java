// Stand-in for ImagePicker 0.6.x (ui.ImageGridActivity): the pick screen. It hands the choice to
// the system picker (ACTION_GET_CONTENT, image/*), copies each chosen image into the cache dir,
// crops a single image to the crop box when crop is on, and returns the files as ImageItems
// (RESULT_CODE_ITEMS, EXTRA_RESULT_ITEMS). The camera entry is the system picker's.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    private static final String TAG = "ImageGridActivity";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return; // the system picker is already open
        ImagePicker picker = ImagePicker.getInstance();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.isMultiMode() && picker.getSelectLimit() > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no image picker on this device", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        ImagePicker picker = ImagePicker.getInstance();
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Choices past the limit are dropped without a message, while the library's own grid
            // stops the user at the limit.
            int limit = picker.isMultiMode() ? picker.getSelectLimit() : 1;
            for (int i = 0; i < uris.size() && items.size() < limit; i++) {
                ImageItem item = copyToCache(uris.get(i), i);
                if (item != null) items.add(item);
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            if (picker.isCrop() && !picker.isMultiMode() && items.size() == 1) {
                crop(items.get(0), picker);
            }
            Intent result = new Intent();
            result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        }
        finish();
    }

    private File newFile(int index, String extension) {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + extension);
    }

    private ImageItem copyToCache(Uri uri, int index) {
        String mimeType = getContentResolver().getType(uri);
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File file = newFile(index, extension != null ? extension : "jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "can't read " + uri, e);
            file.delete();
            return null;
        }
        ImageItem item = describe(file);
        item.mimeType = mimeType != null ? mimeType : "image/jpeg";
        return item;
    }

    private static ImageItem describe(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        item.width = options.outWidth;
        item.height = options.outHeight;
        item.addTime = file.lastModified();
        return item;
    }

    /** Cuts the centre of the crop box's shape out of the image and saves it at the output size. */
    private void crop(ImageItem item, ImagePicker picker) {
        // Unlike the library, where the user moves the crop box on a crop screen, the cut here is
        // fixed at the centre. For example, a 4000x3000 photo with a 280x280 box gives aspect 1
        // and a 3000x3000 cut starting at x 500, y 0, which is then scaled to 800x800.
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null || picker.getFocusWidth() <= 0 || picker.getFocusHeight() <= 0) return;
        float aspect = picker.getFocusWidth() / (float) picker.getFocusHeight();
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = Math.min(w, Math.round(h * aspect));
        int cropH = Math.min(h, Math.round(cropW / aspect));
        Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        int outX = picker.getOutPutX() > 0 ? picker.getOutPutX() : cropW;
        int outY = picker.getOutPutY() > 0 ? picker.getOutPutY() : cropH;
        Bitmap output = Bitmap.createScaledBitmap(cropped, outX, outY, true);
        File file = newFile(0, "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w(TAG, "can't save the cropped image", e);
            return;
        }
        ImageItem croppedItem = describe(file);
        item.path = croppedItem.path;
        item.name = croppedItem.name;
        item.size = croppedItem.size;
        item.width = outX;
        item.height = outY;
        item.mimeType = "image/jpeg";
    }
}
