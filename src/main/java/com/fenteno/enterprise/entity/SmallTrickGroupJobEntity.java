/*
 * Holds one grouped notice entry that may carry an image-text item, a text item, a system item and
 * a list of talent entries, along with an id, a title, a notice type and a system marker. Nothing
 * here decides which payloads are present, so any of them can be null. The two int fields read 0
 * when never set, so callers must check each value before using it.
 */
package com.fenteno.enterprise.entity;

import java.util.List;

public class SmallTrickGroupJobEntity {

    private SmallTrickImageTextMultiItemEntity images;
    /**
     * Not initialised, so getResumes() returns null until a list is set.
     */
    private List<TalentPoolEntity> resumes;
    private SmallTrickTextMultiItemEntity texts;
    private String id;
    private int notice_type;
    private int is_system;
    private String title;


    private SmallTrickSystemMultiItemEntity system;


    public SmallTrickSystemMultiItemEntity getSystem() {
        return system;
    }

    public void setSystem(SmallTrickSystemMultiItemEntity system) {
        this.system = system;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SmallTrickImageTextMultiItemEntity getImages() {
        return images;
    }

    public void setImages(SmallTrickImageTextMultiItemEntity images) {
        this.images = images;
    }

    public List<TalentPoolEntity> getResumes() {
        return resumes;
    }

    public void setResumes(List<TalentPoolEntity> resumes) {
        this.resumes = resumes;
    }
    
    public SmallTrickTextMultiItemEntity getTexts() {
        return texts;
    }

    public void setTexts(SmallTrickTextMultiItemEntity texts) {
        this.texts = texts;
    }


    public int getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(int notice_type) {
        this.notice_type = notice_type;
    }


    public int getIs_system() {
        return is_system;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }
}
