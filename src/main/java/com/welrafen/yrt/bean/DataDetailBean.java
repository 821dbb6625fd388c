/*
 * Carries one monitoring report's results: blood-oxygen and heart-rate summary values, start and
 * end times, duration, two image references and two string lists, all kept as strings behind
 * getter and setter pairs. Nothing converts or checks the values, so a caller that wants a number
 * must parse it and handle null or non-numeric text itself. No rule links the fields to each
 * other: stime and etime are never compared, and the two lists are not kept the same length.
 */
package com.welrafen.yrt.bean;

import java.util.List;

public class DataDetailBean {

    /**
     * Kept exactly as given; no accessor checks for null or format.
     */
    private String rid;
    //血氧平均值
    private String oxygen_average;
    //血氧异常指数
    private String oxygen_reduction_index;
    //最低血氧
    private String oxygen_lowest;
    //心率平均值
    private String heart_rate_average;
    //心率最低值
    private String heart_rate_lowest;
    //心率最高值
    private String heart_rate_highest;
    //开始时间
    private String stime;
    //结束时间
    private String etime;
    //监测时长
    private String monitoring_duration;
    //报告震荡波
    private String spo_img;
    //报告最大频率图
    private String heart_rate_img;
    //各频率所持续时间
    private List<String> spo_duration;
    //各频率级别
    private List<String> spo_rate;

    /**
     * Each field gets a plain accessor pair, and none of them trims, validates or converts the
     * value.
     */
    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getOxygen_average() {
        return oxygen_average;
    }

    public void setOxygen_average(String oxygen_average) {
        this.oxygen_average = oxygen_average;
    }

    public String getOxygen_reduction_index() {
        return oxygen_reduction_index;
    }

    public void setOxygen_reduction_index(String oxygen_reduction_index) {
        this.oxygen_reduction_index = oxygen_reduction_index;
    }

    public String getOxygen_lowest() {
        return oxygen_lowest;
    }

    public void setOxygen_lowest(String oxygen_lowest) {
        this.oxygen_lowest = oxygen_lowest;
    }

    public String getHeart_rate_average() {
        return heart_rate_average;
    }

    public void setHeart_rate_average(String heart_rate_average) {
        this.heart_rate_average = heart_rate_average;
    }

    public String getHeart_rate_lowest() {
        return heart_rate_lowest;
    }

    public void setHeart_rate_lowest(String heart_rate_lowest) {
        this.heart_rate_lowest = heart_rate_lowest;
    }

    public String getHeart_rate_highest() {
        return heart_rate_highest;
    }

    public void setHeart_rate_highest(String heart_rate_highest) {
        this.heart_rate_highest = heart_rate_highest;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getMonitoring_duration() {
        return monitoring_duration;
    }

    public void setMonitoring_duration(String monitoring_duration) {
        this.monitoring_duration = monitoring_duration;
    }

    public String getSpo_img() {
        return spo_img;
    }

    public void setSpo_img(String spo_img) {
        this.spo_img = spo_img;
    }

    public String getHeart_rate_img() {
        return heart_rate_img;
    }

    public void setHeart_rate_img(String heart_rate_img) {
        this.heart_rate_img = heart_rate_img;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this bean.
     */
    public List<String> getSpo_duration() {
        return spo_duration;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * are seen here, and null is accepted.
     */
    public void setSpo_duration(List<String> spo_duration) {
        this.spo_duration = spo_duration;
    }

    /**
     * Like getSpo_duration, this returns the live list, and nothing ties its size or order to
     * spo_duration.
     */
    public List<String> getSpo_rate() {
        return spo_rate;
    }

    public void setSpo_rate(List<String> spo_rate) {
        this.spo_rate = spo_rate;
    }

    @Override
    public String toString() {
        // The lists print through their own toString, for example [a, b], without quotes, while
        // string fields are wrapped in single quotes; a null list prints as a bare null.
        return "DataDetailBean{" +
                "rid='" + rid + '\'' +
                ", oxygen_average='" + oxygen_average + '\'' +
                ", oxygen_reduction_index='" + oxygen_reduction_index + '\'' +
                ", oxygen_lowest='" + oxygen_lowest + '\'' +
                ", heart_rate_average='" + heart_rate_average + '\'' +
                ", heart_rate_lowest='" + heart_rate_lowest + '\'' +
                ", heart_rate_highest='" + heart_rate_highest + '\'' +
                ", stime='" + stime + '\'' +
                ", etime='" + etime + '\'' +
                ", monitoring_duration='" + monitoring_duration + '\'' +
                ", spo_img='" + spo_img + '\'' +
                ", heart_rate_img='" + heart_rate_img + '\'' +
                ", spo_duration=" + spo_duration +
                ", spo_rate=" + spo_rate +
                '}';
    }
}
