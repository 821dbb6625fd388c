package com.welrafen.yrt.http;

import com.welrafen.yrt.bean.WorktimeBean;

import java.util.List;

/**
 * seeDoctorDetails data. status: "0" request pending, "2" not linked, else linked (or oneself).
 */
public class SeeDoctorDetailsBean {
    private String did;
    private String avator;
    private String rname;
    private String hospital;
    private String depart;
    private String title;
    private String expertin;
    private String introduce;
    private String status;
    private List<WorktimeBean> worktime;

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

    public String getExpertin() {
        return expertin;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getStatus() {
        return status;
    }

    public List<WorktimeBean> getWorktime() {
        return worktime;
    }
}
