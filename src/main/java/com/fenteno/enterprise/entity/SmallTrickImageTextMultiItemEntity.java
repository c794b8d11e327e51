/*
 * Image-and-text notice item that adds an image address to its parent's data and always reports
 * the image-text kind from SmallTrickMultiItemEnum.
 */
package com.fenteno.enterprise.entity;

import com.fenteno.enterprise.enums.SmallTrickMultiItemEnum;

/**
 * 图文
 */
public class SmallTrickImageTextMultiItemEntity extends SmallTrickImageTextEntity {
    private String imgurl; //图片地址

    @Override
    public int getItemType() {
        return SmallTrickMultiItemEnum.TYPE_IMAGE_TEXT.getItemType();
    }

    public String getImgurl() {
        return imgurl;
    }
}
