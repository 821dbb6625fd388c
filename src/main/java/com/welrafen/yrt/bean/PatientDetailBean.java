/*
 * Read-only patient profile with no setters and no parsing. Every value, age, height and weight
 * included, is a string, so callers compare codes such as sex and follow against "1" and convert
 * numbers themselves.
 */
package com.welrafen.yrt.bean;

/**
 * patientDetails / getPatientsByphone data. sex "1" is male; follow "1" means followed.
 */
public class PatientDetailBean {
    private String uid;
    private String avator;
    private String sex;
    private String age;
    private String height;
    private String weight;
    private String phone;
    private String patients_id;
    private String follow;

    public String getUid() {
        return uid;
    }

    public String getAvator() {
        return avator;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getPhone() {
        return phone;
    }

    public String getPatients_id() {
        return patients_id;
    }

    public String getFollow() {
        return follow;
    }
}
