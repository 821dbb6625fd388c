/*
 * Holds a status and message envelope whose data is a flat list of records. Each record puts nums
 * and medicine together with scale, times, frequency and acute in one object instead of nesting
 * them.
 */
package com.welrafen.yrt.bean;

import java.util.List;

public class DrugSeeBean {

    public String status;
    public String msg;
    public List<DataBean> data;

    @Override
    public String toString() {
        return "DrugSeeBean{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * An empty list and a null list print differently in the outer toString: [] for the first and
     * null for the second.
     */
    public class DataBean {

        public String nums;
        public String medicine;
        public String scale;
        public String times;
        public String frequency;
        public String acute;

        @Override
        public String toString() {
            return "DataBean{" +
                    "nums='" + nums + '\'' +
                    ", medicine='" + medicine + '\'' +
                    ", scale='" + scale + '\'' +
                    ", times='" + times + '\'' +
                    ", frequency='" + frequency + '\'' +
                    ", acute='" + acute + '\'' +
                    '}';
        }
    }
}
