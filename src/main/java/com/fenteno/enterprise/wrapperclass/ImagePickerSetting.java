/*
 * Configures the shared ImagePicker singleton before a pick: Glide-based loading, a rectangular
 * crop box, and multi-select turned on only when more than one image may be chosen. The crop box
 * side is two thirds of the screen width. Because the settings live on a singleton, whichever
 * overload ran last governs the next picker launch.
 */
package com.fenteno.enterprise.wrapperclass;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.GlideImageLoader;

public class ImagePickerSetting {

    /**
     * This overload always shows the camera button and saves cropped output at a fixed 720 by 720
     * pixels, whatever the screen size.
     */
    public static void initTypeHead(int selectLimit, boolean isCrop) {
        // Screen width divided by 1.5 and truncated, e.g. 1080 px wide gives a 720 px crop box,
        // 1440 gives 960.
        int size = (int) (AppUtil.getWidthPixels() / 1.5);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(selectLimit);              //选中数量限制
        imagePicker.setMultiMode(selectLimit > 1 ? true : false);
        imagePicker.setCrop(isCrop);                          // 是否裁剪
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(size);                      //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(size);                     //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(720);                          //保存文件的宽度。单位像素
        imagePicker.setOutPutY(720);                          //保存文件的高度。单位像素
    }

    /**
     * Lets the caller hide the camera button, and saves output at the crop box size instead of
     * 720, so a 1440 px wide screen saves 960 by 960.
     */
    public static void initTypeHead(boolean isCamera, int selectLimit, boolean isCrop) {
        int size = (int) (AppUtil.getWidthPixels() / 1.5);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(isCamera);                  //显示拍照按钮
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(selectLimit);              //选中数量限制
        imagePicker.setMultiMode(selectLimit > 1 ? true : false);
        imagePicker.setCrop(isCrop);                          // 是否裁剪
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(size);                      //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(size);                     //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(size);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(size);                         //保存文件的高度。单位像素
    }
}
