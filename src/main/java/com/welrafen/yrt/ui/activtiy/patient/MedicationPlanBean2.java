/*
 * Read-only holder for one past plan: every field is a string or a list, read only through
 * getters, with no setters, so unset fields come back null. That includes scheme, which callers
 * must check before iterating.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import java.io.Serializable;
import java.util.List;

/**
 * A past medication plan (patientOperation otype=2): its dates, day counts (numeric text: total,
 * taken fully, taken partly, not taken) and scheme. Travels as an Intent extra.
 */
public class MedicationPlanBean2 implements Serializable {
    private String startTime;
    private String endTime;
    /**
     * The day counts are text, so any arithmetic on them needs parsing first and can fail on
     * non-numeric content.
     */
    private String totalday;
    private String totally;
    private String section;
    private String unused;
    private List<SchemeBean> scheme;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTotalday() {
        return totalday;
    }

    public String getTotally() {
        return totally;
    }

    public String getSection() {
        return section;
    }

    public String getUnused() {
        return unused;
    }

    public List<SchemeBean> getScheme() {
        return scheme;
    }

    /**
     * This is also Serializable because the whole object graph is written when the plan is put in
     * an Intent; a nested type that is not serializable would make that write fail.
     */
    public static class SchemeBean implements Serializable {
        private String medicine;
        private String scale;
        private String times;
        private String frequency;
        private String period;

        public String getMedicine() {
            return medicine;
        }

        public String getScale() {
            return scale;
        }

        public String getTimes() {
            return times;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getPeriod() {
            return period;
        }
    }
}
