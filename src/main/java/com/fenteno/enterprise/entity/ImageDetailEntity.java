/*
 * Arguments for showing images: the image list and a start position. It is Serializable so both
 * can be passed together as one object.
 */
package com.fenteno.enterprise.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 图片详情参数
 */
public class ImageDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> imageList;
    /**
     * Must be a valid index into imageList. For example, with three images it ranges from 0 to 2;
     * an unset value reads as 0.
     */
    private int position;

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
