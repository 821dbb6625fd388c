/*
 * Holds a status and message envelope with one data record of ios, android, filepath and self
 * strings.
 */
package com.welrafen.yrt.bean;

public class UpdataBean {

    public String status;
    public String msg;
    public DataBean data;

    public class DataBean {

        public String ios;
        public String android;
        public String filepath;
        public String self;
    }
}
