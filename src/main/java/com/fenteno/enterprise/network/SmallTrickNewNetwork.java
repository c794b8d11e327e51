/*
 * Loads a message feed and flattens it into one list of typed rows for a multi-item adapter, along
 * with the unread count and the position where the unread section starts. onBaseOK walks the
 * "readed" groups first and the "un_readed" groups after, passing each group to addItemData.
 * addItemData parses the group's "list" with Gson and hands the items to setSmallTrickList, which
 * appends the rows. One list and one Gson instance are shared through that chain, so the order of
 * appends is the display order.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.SmallTrickGroupJobEntity;
import com.fenteno.enterprise.entity.SmallTrickImageTextMultiItemEntity;
import com.fenteno.enterprise.entity.SmallTrickNewsHeadMultiItemEntity;
import com.fenteno.enterprise.entity.SmallTrickResumeMultiItemEntity;
import com.fenteno.enterprise.entity.SmallTrickSystemMultiItemEntity;
import com.fenteno.enterprise.entity.SmallTrickTextMultiItemEntity;
import com.fenteno.enterprise.entity.SmallTrickTimeMultiItemEntity;
import com.fenteno.enterprise.entity.TalentPoolEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class SmallTrickNewNetwork {

    public abstract void onOK(List<MultiItemEntity> smallTrickList, int unreadNum, int headIndex);

    public abstract void onFail(String errorMessage);

    public void request(final Context context) {
        String url = UrlConstants.XZHAO;
        HttpParams httpParams = new HttpParams();

        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                JsonData dataJson = jsonData.optJson("data");
                Gson gson = new Gson();
                List<MultiItemEntity> smallTrickList = new ArrayList<>();

                // Read groups are appended first, so all unread rows and their header land after
                // them.
                if (!AppUtil.isEmptyNetworkInfo(dataJson.optString("readed"))) {
                    JsonData readedJson = dataJson.optJson("readed");
                    ArrayList<JsonData> readedList = readedJson.toArrayList();
                    // A null result from toArrayList is skipped and leaves the list unchanged.
                    if(readedList != null){
                        for (JsonData readed : readedList) {
                            addItemData(smallTrickList, readed, gson);
                        }
                    }
                }

                // position of the unread header in the list, -1 when there are no unread items
                int headIndex = -1;
                if (!AppUtil.isEmptyNetworkInfo(dataJson.optString("un_readed"))) {
                    JsonData unReadedJson = dataJson.optJson("un_readed");
                    ArrayList<JsonData> unReadedList = unReadedJson.toArrayList();
                    if(unReadedList != null){
                        for (int i = 0; i < unReadedList.size(); i++) {
                            JsonData unReadedItem = unReadedList.get(i);
                            // The header goes in once, just before the first unread group's rows.
                            // Worked: if the read groups produced 5 rows, headIndex becomes 5 and
                            // the header is the sixth row; with no read rows it is 0. An un_readed
                            // array with no elements leaves headIndex at -1 and adds no header.
                            if (i == 0) {
                                headIndex = smallTrickList.size();
                                smallTrickList.add(new SmallTrickNewsHeadMultiItemEntity());
                            }
                            addItemData(smallTrickList, unReadedItem, gson);
                        }
                    }
                }
                // The unread count comes straight from the server field and is not derived from
                // the rows built above.
                int unReadNum = dataJson.optInt("unread_num");
                SmallTrickNewNetwork.this.onOK(smallTrickList, unReadNum, headIndex);
            }

            @Override
            public void onBaseFail(String message, Exception e) {
                SmallTrickNewNetwork.this.onFail(message);
            }
        }.get(context, url, httpParams);
    }

    /**
     * Turns one group into rows: its "list" field is parsed into SmallTrickGroupJobEntity objects
     * and its "time" field becomes the group's time row. If isEmptyNetworkInfo flags the list, the
     * group adds nothing, not even a time row.
     */
    private void addItemData(List<MultiItemEntity> smallTrickList, JsonData item, Gson gson) {
        String listStr = item.optString("list");
        if (!AppUtil.isEmptyNetworkInfo(listStr)) {
            GsonListUtil<SmallTrickGroupJobEntity> gsonList = new GsonListUtil<>();
            List<SmallTrickGroupJobEntity> list = gsonList.getList(gson, listStr, SmallTrickGroupJobEntity.class);

            SmallTrickTimeMultiItemEntity timeMultiItemEntity = new SmallTrickTimeMultiItemEntity(item.optString("time"));
            setSmallTrickList(timeMultiItemEntity, smallTrickList, list);
        }
    }

    /**
     * Appends the displayable entries of one group in their original order. Worked: items with
     * notice_type 5, 2 and 3 add no row for the first, then the time row, the image-text row and
     * the text row. A group in which no item qualifies adds nothing.
     */
    private void setSmallTrickList(SmallTrickTimeMultiItemEntity timeMultiItemEntity, List<MultiItemEntity> smallTrickList, List<SmallTrickGroupJobEntity> list) {
        // the time entry is added once, before the first item shown
        boolean isSetTime = true;
        for (SmallTrickGroupJobEntity item : list) {
            // System items (is_system 1) are shown only when their type is 1 and their sub_type is
            // 1 through 6; all others are dropped without notice.
            if (item.getIs_system() == 1) {
                SmallTrickSystemMultiItemEntity systemMultiItemEntity = item.getSystem();
                if (Arrays.asList(new Integer[]{1}).contains(systemMultiItemEntity.getType())
                        && Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 6}).contains(systemMultiItemEntity.getSub_type())) {
                    if (isSetTime) {
                        isSetTime = false;
                        smallTrickList.add(timeMultiItemEntity);
                    }
                    smallTrickList.add(systemMultiItemEntity);
                }
            } else {
                // Non-system items are chosen by notice_type: 2 gives an image-text row, 3 a text
                // row and 4 a resume row. Any other value is skipped.
                int notice_type = item.getNotice_type();
                if (notice_type == 2) {
                    if (isSetTime) {
                        isSetTime = false;
                        smallTrickList.add(timeMultiItemEntity);
                    }
                    SmallTrickImageTextMultiItemEntity imageTextMultiItemEntity = item.getImages();
                    // The row carries the parent item's id, set here rather than read from the
                    // nested object's own JSON.
                    imageTextMultiItemEntity.setSmallTrickId(item.getId());
                    smallTrickList.add(imageTextMultiItemEntity);
                } else if (notice_type == 3) {
                    if (isSetTime) {
                        isSetTime = false;
                        smallTrickList.add(timeMultiItemEntity);
                    }
                    SmallTrickTextMultiItemEntity textMultiItemEntity = item.getTexts();
                    textMultiItemEntity.setSmallTrickId(item.getId());
                    smallTrickList.add(textMultiItemEntity);
                } else if (notice_type == 4) {
                    if (isSetTime) {
                        isSetTime = false;
                        smallTrickList.add(timeMultiItemEntity);
                    }
                    List<TalentPoolEntity> resumesList = item.getResumes();
                    // The resume row is built fresh from the item's id, title and resume list
                    // instead of reusing a nested object.
                    smallTrickList.add(new SmallTrickResumeMultiItemEntity(item.getId(), item.getTitle(), resumesList));
                }
            }
        }
    }
}
