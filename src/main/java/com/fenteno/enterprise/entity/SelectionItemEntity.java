/*
 * A toggle button item with an id, a name and a selected flag. The no-argument constructor leaves
 * id and name null and the flag false.
 */
package com.fenteno.enterprise.entity;

/**
 * 可多选的按钮项
 */
public class SelectionItemEntity {
    private String id;
    private String name;
    private boolean selection;

    public SelectionItemEntity() {
    }

    /**
     * The arguments come in the order selection, id, name, with the flag first.
     */
    public SelectionItemEntity(boolean selection, String id, String name) {
        this.selection = selection;
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
