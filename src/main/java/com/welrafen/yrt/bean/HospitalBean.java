package com.welrafen.yrt.bean;

/**
 * A getHospital entry; the picker shows toString(), the name.
 */
public class HospitalBean {
    private String hospital_id;
    private String name;

    public String getHospital_id() {
        return hospital_id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
