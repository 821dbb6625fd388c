package com.welrafen.yrt.bean;

import android.text.TextUtils;

/**
 * A row of myPatient / myPatientFollow. select is the row's check state in select mode.
 */
public class PatientBean {
    private String uid;
    private String patients_id;
    private String phone;
    private String letters;
    private boolean select;

    public String getUid() {
        return uid;
    }

    public String getPatients_id() {
        return patients_id;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The A-Z index letter; when the reply has none, the upper-cased first letter of the ID, or
     * "#" when that is not a letter A-Z. Never empty.
     */
    public String getLetters() {
        if (!TextUtils.isEmpty(letters))
            return letters;
        if (!TextUtils.isEmpty(patients_id)) {
            char first = Character.toUpperCase(patients_id.charAt(0));
            if (first >= 'A' && first <= 'Z')
                return String.valueOf(first);
        }
        return "#";
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "PatientBean{" +
                "uid='" + uid + '\'' +
                ", patients_id='" + patients_id + '\'' +
                ", phone='" + phone + '\'' +
                ", letters='" + letters + '\'' +
                ", select=" + select +
                '}';
    }
}
