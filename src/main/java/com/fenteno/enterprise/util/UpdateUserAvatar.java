package com.fenteno.enterprise.util;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.bean.ImageItem;
import com.fenteno.enterprise.network.SavePersonInfoNetwork;

import java.util.List;

/**
 * Changes the user's avatar: one picture is picked (camera allowed) and cropped, uploaded, then
 * saved to the profile as avatar_url. The host activity passes its onActivityResult calls to
 * {@link #onActivityResult}.
 */
public abstract class UpdateUserAvatar {

    private final PictureSelectionUpload mPictureSelectionUpload;

    public UpdateUserAvatar(Activity activity) {
        mPictureSelectionUpload = new PictureSelectionUpload(activity, 1, true, true, true) {
            @Override
            public void onSelectComplete(List<ImageItem> imageList) {
            }

            @Override
            public void onUploadSucceed(final String originalUrl, final String url, String urlThumbnail) {
                saveAvatar(originalUrl, url);
            }

            @Override
            public void onUploadFail(String message) {
                UpdateUserAvatar.this.onUploadFail(message);
            }

            @Override
            public void onDefaultHead(int avatar) {
                onUploadDefaultHeadSucceed(avatar);
            }
        };
    }

    public void show() {
        mPictureSelectionUpload.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPictureSelectionUpload.onActivityResult(requestCode, resultCode, data);
    }

    private void saveAvatar(final String localPath, final String url) {
        // Only avatar_url is sent; the other profile fields stay as they are.
        new SavePersonInfoNetwork() {
            @Override
            public void onOK(String message) {
                onUploadSucceed(AppUtil.getUid(), localPath, url);
            }

            @Override
            public void onFail(String message) {
                onUploadFail(message);
            }
        }.request(url, null, null, null, null, null);
    }

    /**
     * @param fid     the user whose avatar changed
     * @param fheader the picked picture's local path
     * @param url     the new avatar's url
     */
    public abstract void onUploadSucceed(String fid, String fheader, String url);

    public abstract void onUploadDefaultHeadSucceed(int drawableId);

    public abstract void onUploadFail(String errorInfo);
}
