/*
 * One note on a resume: its id, text and last edit time, all read-only strings.
 */
package com.fenteno.enterprise.entity;

/**
 * 简历备注
 */
public class RemarkEntity {
    private String id;
    private String content;
    private String edit_time;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getEdit_time() {
        return edit_time;
    }
}
