/*
 * Holds a status and message envelope with one data record of medicine, day, night, cat and mmrc
 * strings.
 */
package com.welrafen.yrt.bean;

public class MirRemindBean {

    public String status;
    public String msg;
    public DataBean data;

    public class DataBean {

        public String medicine;
        public String day;
        public String night;
        public String cat;
        public String mmrc;
    }
}
