/*
 * Immutable timeline entry holding a time label, a title and body text. All three are fixed at
 * construction and exposed through getters only.
 */
package com.fenteno.enterprise.entity;

/**
 * 时间轴的一项
 */
public class TimeAxisEntity {
    private String time;
    private String title;
    private String content;

    public TimeAxisEntity(String time, String title, String content) {
        this.time = time;
        this.title = title;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
