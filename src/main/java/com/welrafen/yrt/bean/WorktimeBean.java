/*
 * Holds one weekday's entry: the week value plus morning and afternoon flags, all strings with
 * plain getter and setter pairs and no validation.
 */
package com.welrafen.yrt.bean;

public class WorktimeBean {
    //星期几
    private String week;
    //上午是否应诊
    private String isam;
    //下午是否应诊
    private String ispm;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getIsam() {
        return isam;
    }

    public void setIsam(String isam) {
        this.isam = isam;
    }

    public String getIspm() {
        return ispm;
    }

    public void setIspm(String ispm) {
        this.ispm = ispm;
    }

    /**
     * Each field is quoted, so a null field prints as week='null' rather than as a bare null.
     */
    @Override
    public String toString() {
        return "WorktimeBean{" +
                "week='" + week + '\'' +
                ", isam='" + isam + '\'' +
                ", ispm='" + ispm + '\'' +
                '}';
    }
}
