package com.fenteno.enterprise.util;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.fenteno.enterprise.wrapperclass.ImagePickerSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures with the image picker and, when asked to, uploads them at once. The host
 * activity passes its onActivityResult calls to {@link #onActivityResult}.
 */
public abstract class PictureSelectionUpload {

    private static final int REQUEST_CODE_SELECT = 1201;
    private static final int MAX_PIXEL = 2000;
    private static final int MAX_KB = 1000;

    private final Activity mActivity;
    private final int mSelectLimit;
    private final boolean isCamera;
    private final boolean isCrop;
    private final boolean isUpload;

    /**
     * @param selectLimit most pictures one pick may return
     * @param isCamera    the picker offers the camera
     * @param isCrop      a single picture is cropped
     * @param isUpload    picked pictures are uploaded at once (onUploadSucceed / onUploadFail)
     */
    public PictureSelectionUpload(Activity activity, int selectLimit, boolean isCamera, boolean isCrop, boolean isUpload) {
        mActivity = activity;
        mSelectLimit = selectLimit;
        this.isCamera = isCamera;
        this.isCrop = isCrop;
        this.isUpload = isUpload;
    }

    public void show() {
        // The picker instance is shared, so it is configured again before every pick.
        ImagePickerSetting.initTypeHead(isCamera, mSelectLimit, isCrop);
        mActivity.startActivityForResult(new Intent(mActivity, ImageGridActivity.class), REQUEST_CODE_SELECT);
    }

    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SELECT || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        final ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        onSelectComplete(imageList);
        if (!isUpload) {
            return;
        }
        new PictureUploader() {
            @Override
            public void onOk(List<String> pictureList) {
                if (pictureList == null || pictureList.size() < imageList.size()) {
                    onUploadFail("上传失败");
                    return;
                }
                for (int i = 0; i < imageList.size(); i++) {
                    // No separate thumbnail is made, so the uploaded picture serves as both.
                    onUploadSucceed(imageList.get(i).path, pictureList.get(i), pictureList.get(i));
                }
            }

            @Override
            public void onFail(String message) {
                onUploadFail(message);
            }
        }.upload(imageList, MAX_PIXEL, MAX_KB, true);
    }

    public abstract void onSelectComplete(List<ImageItem> imageList);

    /**
     * @param originalUrl the picked file's local path
     * @param url         the uploaded picture's url
     * @param urlThumbnail the url to show it small
     */
    public abstract void onUploadSucceed(String originalUrl, String url, String urlThumbnail);

    public abstract void onUploadFail(String message);

    /**
     * A default head (drawable id) chosen instead of a picture.
     */
    public abstract void onDefaultHead(int avatar);
}
