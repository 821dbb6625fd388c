/*
 * Read-only record of the signed-in doctor. It has no setters, so every value, the token with the
 * profile, is filled only when the object is deserialized.
 */
package com.welrafen.yrt.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in doctor, as login, evpi and getUserInfo return it; stored by SPUtils.
 */
public class UserBean {
    private String uid;
    private String token;
    private String rname;
    private String phone;
    private String avator;
    private String hospital;
    private String hospital_id;
    private String introduce;
    private String expertin;
    private List<WorktimeBean> worktime;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getRname() {
        return rname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvator() {
        return avator;
    }

    public String getHospital() {
        return hospital;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getExpertin() {
        return expertin;
    }

    /**
     * Never null.
     */
    public List<WorktimeBean> getWorktime() {
        // When worktime is absent, each call returns a fresh empty list, so adding to it does not
        // change the bean.
        return worktime == null ? new ArrayList<>() : worktime;
    }

    @Override
    public String toString() {
        // Prints every field, the token included. It reads worktime directly, so an absent list
        // shows as null here, unlike through getWorktime.
        return "UserBean{" +
                "uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", rname='" + rname + '\'' +
                ", phone='" + phone + '\'' +
                ", avator='" + avator + '\'' +
                ", hospital='" + hospital + '\'' +
                ", hospital_id='" + hospital_id + '\'' +
                ", introduce='" + introduce + '\'' +
                ", expertin='" + expertin + '\'' +
                ", worktime=" + worktime +
                '}';
    }
}
