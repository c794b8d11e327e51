/*
 * Gathers three independent sources for the news screen: the notice list, recent IM contacts, and
 * the delivery, browse and collection counts. request starts all three, and each callback records
 * its result, sets its own finish flag and calls checkLoadFinish. checkLoadFinish calls onOK once
 * all three flags are true. A failed source still sets its flag, so onOK fires with defaults for
 * that source instead of reporting a failure.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.fenteno.enterprise.entity.NewsHeadMultiItemEntity;
import com.fenteno.enterprise.entity.NewsMultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表
 */
@SuppressWarnings("EmptyMethod")
public abstract class NewsListNetwork {

    /**
     * Each flag starts false and is only ever set to true, whether its load succeeded or failed.
     */
    private boolean loadNoticeFinish = false;
    private boolean loadRecentContactsFinish = false;
    private boolean loadDeliveryNewFinish = false;

    /**
     * These lists stay null until their load succeeds; checkLoadFinish replaces a null with an
     * empty list.
     */
    private List<NewsMultiItemEntity> mListNewsMultiItemEntity;
    private List<RecentContact> mListRecentContact;

    /**
     * The counts keep their default 0 if the delivery load fails.
     */
    private int mDeliveryNewNumber;
    private int mBrowseNumber;
    private int mCollectionNumber;

    /**
     * The three loads are not chained, so their callbacks may arrive in any order. Whichever
     * finishes last triggers onOK.
     */
    public void request(Context context) {
        loadNotice();
        queryRecentContacts();
        loadDeliveryNew(context);
    }

    private void loadNotice() {
        new NoticeListNetwork() {
            @Override
            public void onOK(List<NewsMultiItemEntity> listNewsMultiItemEntity) {
                loadNoticeFinish = true;
                mListNewsMultiItemEntity = listNewsMultiItemEntity;
                checkLoadFinish();
            }

            @Override
            public void onFail(String message) {
                loadNoticeFinish = true;
                checkLoadFinish();
            }
        }.request();
    }

    private void queryRecentContacts() {
        // NIMQueryRecentContacts reports only onLoadFinish, so this load has no failure branch. A
        // null list is tolerated later.
        new NIMQueryRecentContacts() {
            @Override
            public void onLoadFinish(List<RecentContact> listRecentContact) {
                loadRecentContactsFinish = true;
                mListRecentContact = listRecentContact;
                checkLoadFinish();
            }
        }.queryRecentContacts();
    }

    private void loadDeliveryNew(Context context) {
        new DeliveryNewNumberNetwork() {
            @Override
            public void onOK(int deliveryNewNumber, int browseNumber, int collectionNumber) {
                loadDeliveryNewFinish = true;
                mDeliveryNewNumber = deliveryNewNumber;
                mBrowseNumber = browseNumber;
                mCollectionNumber = collectionNumber;
                checkLoadFinish();
            }

            @Override
            public void onFail(String message) {
                loadDeliveryNewFinish = true;
                checkLoadFinish();
            }
        }.request(context);
    }

    /**
     * Example: notices fail, contacts return three entries, and the counts come back as 5, 2 and
     * 1. The final call then gets an empty notice list, the three contacts and a header built from
     * 5, 2 and 1.
     */
    private void checkLoadFinish() {
        if (loadNoticeFinish && loadRecentContactsFinish && loadDeliveryNewFinish) {
            if (mListNewsMultiItemEntity == null) {
                mListNewsMultiItemEntity = new ArrayList<>();
            }
            if (mListRecentContact == null) {
                mListRecentContact = new ArrayList<>();
            }
            // The header entity is built fresh from the three stored counts at reporting time.
            this.onOK(mListNewsMultiItemEntity, mListRecentContact, new NewsHeadMultiItemEntity(mDeliveryNewNumber, mBrowseNumber, mCollectionNumber));
        }
    }

    public abstract void onOK(List<NewsMultiItemEntity> listNewsMultiItemEntity, List<RecentContact> recentContactList,
                              NewsHeadMultiItemEntity newsHeadMultiItemEntity);
}
