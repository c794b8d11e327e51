/*
 * Represents one cell of a picture grid for a multi-type list adapter. Each cell has an item type
 * chosen by the caller and, for picture cells, the local path and the picker's ImageItem.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.imagepicker.bean.ImageItem;
import com.fenteno.enterprise.enums.PictureGridMultiItemEnum;

/**
 * 图片GridLayout
 */

public class PictureGridMultiItemEntity implements MultiItemEntity {
    //存放照片的对象
    private ImageItem imageItem;
    //item类型
    private int itemType = PictureGridMultiItemEnum.TYPE_PICTURE.getItemType();
    //图片所在本地的路径
    private String path;


    /**
     * Leaves path and imageItem null, so this form suits cells with no picture; code reading a
     * cell should check getItemType before using them.
     */
    public PictureGridMultiItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public PictureGridMultiItemEntity(String path, int itemType, ImageItem imageItem) {
        this.path = path;
        this.itemType = itemType;
        this.imageItem = imageItem;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    /**
     * getItemType returns this field directly, so a change made here is reported on the next call.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
