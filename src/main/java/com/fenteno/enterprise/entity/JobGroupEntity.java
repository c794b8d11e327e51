/*
 * A job group with its id, name and job count. The drag flag is local state for sort mode and is
 * the only field that can be set.
 */
package com.fenteno.enterprise.entity;

/**
 * 职位分组
 */
public class JobGroupEntity {
    private String team_id;
    private String team_name;
    /**
     * An int that reads as 0 when unset.
     */
    private int job_num; //该分组下的职位数
    private boolean drag; //是否处于拖动排序模式（本地状态）

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public int getJob_num() {
        return job_num;
    }

    public boolean isDrag() {
        return drag;
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }
}
