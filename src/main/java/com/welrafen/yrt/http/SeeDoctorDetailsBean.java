package com.welrafen.yrt.http;

import com.welrafen.yrt.bean.WorktimeBean;
import com.welrafen.yrt.ui.activtiy.my.DoctorBean;

import java.util.List;

/**
 * seeDoctorDetails data: the myDoctors row's fields and the profile. status: "0" request pending,
 * "2" not linked, else linked (or oneself).
 */
public class SeeDoctorDetailsBean extends DoctorBean {
    private String hospital_id;
    private String expertin;
    private String introduce;
    private String status;
    private List<WorktimeBean> worktime;

    public String getHospital_id() {
        return hospital_id;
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
