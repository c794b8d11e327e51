/*
 * Carries the state needed to open a résumé detail screen from a list: the parameters for each
 * résumé, the index being shown, the current page, whether swiping is on, and the request
 * parameters used when swiping. All five values are set together in the constructor, and each can
 * later be replaced on its own.
 */
package com.fenteno.enterprise.entity;

import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.util.List;

public class ResumeDetailListSerializable implements Serializable {

    private static final long serialVersionUID = 1L;
    private int position; //当前位置
    private List<ResumeDetailParamsEntity> resumeDetailParamsList; //参数
    private int page; //当前页码
    private boolean slide; //true 左右滑动查看简历详情
    private HttpParams httpParams; // slide=true时的接口参数

    /**
     * Arguments are stored as given: the list is not copied, and position is not checked against
     * it. For a list of 10 entries, the usable positions are 0 to 9.
     */
    public ResumeDetailListSerializable(List<ResumeDetailParamsEntity> resumeDetailParamsList, int position, HttpParams httpParams, int page, boolean slide) {
        this.resumeDetailParamsList = resumeDetailParamsList;
        this.position = position;
        this.httpParams = httpParams;
        this.page = page;
        this.slide = slide;
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    public void setHttpParams(HttpParams httpParams) {
        this.httpParams = httpParams;
    }

    public boolean isSlide() {
        return slide;
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ResumeDetailParamsEntity> getResumeDetailParamsList() {
        return resumeDetailParamsList;
    }

    public void setResumeDetailParamsList(List<ResumeDetailParamsEntity> resumeDetailParamsList) {
        this.resumeDetailParamsList = resumeDetailParamsList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
