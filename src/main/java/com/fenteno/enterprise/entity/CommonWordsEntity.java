/*
 * A saved quick phrase. The id and text are received, while swipeEnable is local state that is
 * changed only through its setter.
 */
package com.fenteno.enterprise.entity;

/**
 * 常用语
 */
public class CommonWordsEntity {
    private String id;
    private String words;
    private boolean swipeEnable; //是否可侧滑删除（本地状态）

    public String getId() {
        return id;
    }

    public String getWords() {
        return words;
    }

    /**
     * The only received field with a setter, so a phrase's text can be updated in place while its
     * id stays fixed.
     */
    public void setWords(String words) {
        this.words = words;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }
}
