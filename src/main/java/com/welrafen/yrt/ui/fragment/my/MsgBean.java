package com.welrafen.yrt.ui.fragment.my;

/**
 * A myMsg row. mtype "1".."5"; url only for some type "1" messages.
 */
public class MsgBean {
    private String msgid;
    private String mtype;
    private String txt;
    private String ctime;
    private String url;

    public String getMsgid() {
        return msgid;
    }

    /**
     * Never null ("" when the reply has none).
     */
    public String getMtype() {
        return mtype == null ? "" : mtype;
    }

    public String getTxt() {
        return txt;
    }

    public String getCtime() {
        return ctime;
    }

    public String getUrl() {
        return url;
    }
}
