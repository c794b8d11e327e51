/*
 * Maps a message to the view-holder class that displays it and turns that class into a
 * RecyclerView view type. Tip messages always get the tip holder; otherwise the attachment's class
 * and then each of its superclasses is looked up in the registry that register fills, and the text
 * holder is the fallback. getViewType gives each holder class the next free index the first time
 * it is seen, and create reflects on that index. So create only works for a viewType that
 * getViewType has already returned in the same process.
 */
package com.fenteno.enterprise.im.uikit.business.session.viewholder;

import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息类型 -> ViewHolder。自定义附件的 ViewHolder 由 NimUIKit.registerMsgItemViewHolder 注册。
 */
public class MsgViewHolderFactory {

    /**
     * Keyed by exact attachment class; an attachment subclass with no entry of its own uses the
     * holder of its nearest registered ancestor.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    /** 视图类型 = ViewHolder 类在此列表中的位置 */
    private static final List<Class<? extends MsgViewHolderBase>> viewTypes = new ArrayList<>();

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    private static Class<? extends MsgViewHolderBase> getViewHolderClass(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return MsgViewHolderTip.class;
        }
        if (message.getAttachment() != null) {
            Class<?> clazz = message.getAttachment().getClass();
            // For example, if attachment class C extends B and only B is registered, C misses, the
            // loop moves to B and returns its holder; reaching Object without a hit ends the loop.
            while (clazz != null) {
                Class<? extends MsgViewHolderBase> holder = viewHolders.get(clazz);
                if (holder != null) {
                    return holder;
                }
                clazz = clazz.getSuperclass();
            }
        }
        return MsgViewHolderText.class;
    }

    public static synchronized int getViewType(IMMessage message) {
        Class<? extends MsgViewHolderBase> clazz = getViewHolderClass(message);
        // Indexes follow the order in which holder classes are first met, so they can differ
        // between runs; both public methods are synchronized, so the list is not grown while
        // another thread reads it.
        int index = viewTypes.indexOf(clazz);
        if (index < 0) {
            viewTypes.add(clazz);
            index = viewTypes.size() - 1;
        }
        return index;
    }

    public static synchronized MsgViewHolderBase create(int viewType, BaseMultiItemFetchLoadAdapter adapter) {
        try {
            // The holder class needs a public constructor taking exactly one
            // BaseMultiItemFetchLoadAdapter; any reflection failure is rethrown as
            // IllegalStateException naming the class.
            return viewTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(adapter);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create view holder " + viewTypes.get(viewType), e);
        }
    }
}
