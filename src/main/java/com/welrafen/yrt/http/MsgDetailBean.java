/*
 * Read-only message detail. Unlike UserBean.getWorktime, getImgpath returns the list as stored, so
 * it is null when the reply has no image urls.
 */
package com.welrafen.yrt.http;

import java.util.List;

/**
 * msgDetails data; imgpath holds image urls.
 */
public class MsgDetailBean {
    private String txt;
    private String ctime;
    private String mtype;
    private List<String> imgpath;

    public String getTxt() {
        return txt;
    }

    public String getCtime() {
        return ctime;
    }

    public String getMtype() {
        return mtype;
    }

    public List<String> getImgpath() {
        return imgpath;
    }
}
