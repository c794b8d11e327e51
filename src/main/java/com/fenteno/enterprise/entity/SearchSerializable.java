/*
 * Packs a search keyword and a list of history entries into one Serializable object. Java
 * serialization succeeds only if the list and each element in it are serializable at runtime,
 * because the element type is declared only as MultiItemEntity.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchSerializable implements Serializable {

    private static final long serialVersionUID = 1L;
    private String keyword; //关键字
    private List<MultiItemEntity> list; //搜索历史

    public SearchSerializable(String keyword, List<MultiItemEntity> list) {
        this.keyword = keyword;
        this.list = list;
    }

    public List<MultiItemEntity> getList() {
        return list;
    }

    public void setList(List<MultiItemEntity> list) {
        this.list = list;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
