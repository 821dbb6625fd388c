package com.welrafen.yrt.ui.activtiy.patient;

/**
 * A scheme entry of a medication plan: the medicine (data) and how often to take it.
 */
public class MedicationPlanBean {
    private String frequency;
    private String period;
    private DataBean data;

    public String getFrequency() {
        return frequency;
    }

    public String getPeriod() {
        return period;
    }

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        private String medicine;
        private String scale;
        private String times;

        public String getMedicine() {
            return medicine;
        }

        public String getScale() {
            return scale;
        }

        public String getTimes() {
            return times;
        }
    }
}
