/*
 * Read-only appointment row. It has no setters, so its values come only from the reply, and every
 * value, the date and the codes included, stays a string.
 */
package com.welrafen.yrt.bean;

/**
 * A myAppiontment row. apm "1" is morning; status "1" agreed, "2"/"3" refused.
 */
public class AppiontmentBean {
    private String id;
    private String avator;
    private String rname;
    private String date;
    private String apm;
    private String status;

    public String getId() {
        return id;
    }

    public String getAvator() {
        return avator;
    }

    public String getRname() {
        return rname;
    }

    public String getDate() {
        return date;
    }

    public String getApm() {
        return apm;
    }

    public String getStatus() {
        return status;
    }
}
