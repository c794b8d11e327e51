/*
 * Holds three int counters for a header row of a multi-type list, and reports the header item type
 * so a multi-item adapter can choose the matching layout.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsHeadMultiItemEntity implements MultiItemEntity{
    //投递新数
    private int deliveryNewNumber;
    //浏览
    private int browseNumber;
    //收藏
    private int collectionNumber;

    /**
     * The counters are stored as given; negative values are not rejected.
     */
    public NewsHeadMultiItemEntity(int deliveryNewNumber, int browseNumber, int collectionNumber) {
        this.deliveryNewNumber = deliveryNewNumber;
        this.browseNumber = browseNumber;
        this.collectionNumber = collectionNumber;
    }

    public int getDeliveryNewNumber() {
        return deliveryNewNumber;
    }

    public void setDeliveryNewNumber(int deliveryNewNumber) {
        this.deliveryNewNumber = deliveryNewNumber;
    }

    public int getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(int browseNumber) {
        this.browseNumber = browseNumber;
    }

    public int getCollectionNumber() {
        return collectionNumber;
    }

    public void setCollectionNumber(int collectionNumber) {
        this.collectionNumber = collectionNumber;
    }

    /**
     * Always returns TYPE_NEWS_HEAD's number, 1, whatever the counters hold, so no setter can
     * change which layout this row gets.
     */
    @Override
    public int getItemType() {
        return NewsMultiItemEnum.TYPE_NEWS_HEAD.getItemType();
    }
}
