package com.welrafen.yrt.bean;

/**
 * The profile form sent by evpi and editInfo. idcard, depart and title are never filled in by
 * the app, so they are "" (a null form field would fail the request).
 */
public class EVPIParams {
    private String token;
    private String rname;
    private String hospital_id;
    private String introduce;
    private String expertin;
    private String idcard = "";
    private String depart = "";
    private String title = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getExpertin() {
        return expertin;
    }

    public void setExpertin(String expertin) {
        this.expertin = expertin;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getDepart() {
        return depart;
    }

    public String getTitle() {
        return title;
    }
}
