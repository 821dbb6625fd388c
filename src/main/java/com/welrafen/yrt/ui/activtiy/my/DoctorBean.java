/*
 * Plain holder of six string fields for one doctor, with getters only and no setters or
 * constructor, so any field that was never filled reads back as null, not as an empty string.
 */
package com.welrafen.yrt.ui.activtiy.my;

/**
 * A myDoctors row.
 */
public class DoctorBean {
    private String did;
    private String avator;
    private String rname;
    private String hospital;
    private String depart;
    private String title;

    public String getDid() {
        return did;
    }

    public String getAvator() {
        return avator;
    }

    public String getRname() {
        return rname;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepart() {
        return depart;
    }

    public String getTitle() {
        return title;
    }
}
