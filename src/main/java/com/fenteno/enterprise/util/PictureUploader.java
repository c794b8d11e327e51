package com.fenteno.enterprise.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lzy.imagepicker.bean.ImageItem;
import com.fenteno.enterprise.entity.UploadInfoEntity;
import com.fenteno.enterprise.network.BearUploadInfoNetwork;
import com.fenteno.enterprise.network.UploadFilesNetwork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads pictures one after another: the upload key and address come from BEAR_UPLOAD_INFO, each
 * file goes through UploadFilesNetwork. onOk gets the uploaded urls in the order given; the first
 * failure ends the upload with onFail.
 */
public abstract class PictureUploader {

    /**
     * @param maxPixel   longest side a sent picture may have (compressed pictures only)
     * @param maxKb      size a sent picture should stay under (compressed pictures only)
     * @param isCompress false sends the files as they are
     */
    public void upload(List<ImageItem> imageList, int maxPixel, int maxKb, boolean isCompress) {
        final Context context = AppUtil.getApplicationContext();
        final List<String> pathList = new ArrayList<>();
        final List<String> tempList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            String path = imageList.get(i).path;
            String sendPath = isCompress ? compress(context, path, maxPixel, maxKb, i) : path;
            pathList.add(sendPath);
            if (sendPath != path) {
                tempList.add(sendPath);
            }
        }
        final PictureUploader done = new PictureUploader() {
            @Override
            public void onOk(List<String> pictureList) {
                deleteFiles(tempList);
                PictureUploader.this.onOk(pictureList);
            }

            @Override
            public void onFail(String message) {
                deleteFiles(tempList);
                PictureUploader.this.onFail(message);
            }
        };
        new BearUploadInfoNetwork() {
            @Override
            public void onOK(UploadInfoEntity uploadInfoEntity) {
                if (uploadInfoEntity == null || TextUtils.isEmpty(uploadInfoEntity.getUrl())) {
                    done.onFail("上传失败");
                    return;
                }
                done.uploadNext(context, uploadInfoEntity, pathList, new ArrayList<String>());
            }

            @Override
            public void onFail(String msg) {
                done.onFail(msg);
            }
        }.request(context);
    }

    private static void deleteFiles(List<String> pathList) {
        for (String path : pathList) {
            new File(path).delete();
        }
    }

    private void uploadNext(final Context context, final UploadInfoEntity info, final List<String> pathList, final List<String> urlList) {
        if (urlList.size() >= pathList.size()) {
            onOk(urlList);
            return;
        }
        new UploadFilesNetwork() {
            @Override
            public void onOK(String url) {
                urlList.add(url);
                uploadNext(context, info, pathList, urlList);
            }

            @Override
            public void onFail(String errorMessage) {
                PictureUploader.this.onFail(TextUtils.isEmpty(errorMessage) ? "上传失败" : errorMessage);
            }
        }.request(context, info.getAk(), pathList.get(urlList.size()), info.getUrl());
    }

    /**
     * Scales the picture down to maxPixel and lowers the JPEG quality until it is under maxKb. A
     * picture already within both limits, or one that cannot be decoded, is sent as it is.
     */
    private static String compress(Context context, String path, int maxPixel, int maxKb, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxPixel) {
            sampleSize *= 2;
        }
        if (sampleSize == 1 && new File(path).length() / 1024 <= maxKb) {
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File file = new File(AppUtil.getCachePath(context), "upload_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream fileOut = new FileOutputStream(file)) {
            out.writeTo(fileOut);
            return file.getAbsolutePath();
        } catch (IOException e) {
            ALogUtil.e("PictureUploader", "压缩图片保存失败=" + e);
            return path;
        }
    }

    public abstract void onOk(List<String> pictureList);

    public abstract void onFail(String message);
}
