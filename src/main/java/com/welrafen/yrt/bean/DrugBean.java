/*
 * Holds a paged response: a status and message envelope around one DataBean with page counters, a
 * date range, rate and count strings, and three lists. Two kinds of prescription line share the
 * same shape (frequency, acute, and a medicine, scale and times record) but come from separate
 * nested types, ListBean.SchemeBean with SchemeData and Scheme with Sdata, so code written for one
 * cannot take the other. Every class here implements Serializable, and each toString includes its
 * nested objects' output.
 */
package com.welrafen.yrt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type also implements Serializable, so the objects reached through these fields can
 * be serialized along with it.
 */
public class DrugBean implements Serializable {

    public String status;
    public String msg;
    public DataBean data;

    @Override
    public String toString() {
        return "DrugBean{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * An inner class holds a hidden reference to its enclosing DrugBean, so serializing a DataBean
     * also writes that outer object, and creating one needs drug.new DataBean().
     */
    public class DataBean implements Serializable {

        /**
         * The paging counters are strings, so compare them only after parsing: as text, "10" sorts
         * before "9".
         */
        public String pageAll;
        public String pageSize;
        public String pageIndex;
        public String sdate;
        public String edate;
        /**
         * The rates are held as text exactly as received, and no range or percent format is
         * enforced.
         */
        public String totallyRate;
        public String sectionRate;
        public String unusedRate;
        public String planid;
        public String totalday;
        public String totally;
        public String section;
        public String unused;
        public String infoday;
        /**
         * Each entry carries its own planid, ctime, datestr and prescription lines, while scheme
         * and acuteMedicine sit beside it at this level.
         */
        public List<ListBean> list;
        public List<Scheme> scheme;
        public List<Medicine> acuteMedicine;

        @Override
        public String toString() {
            // list is printed right after pageIndex and before sdate, so the output order differs
            // from the field order.
            return "DataBean{" +
                    "pageAll='" + pageAll + '\'' +
                    ", pageSize='" + pageSize + '\'' +
                    ", pageIndex='" + pageIndex + '\'' +
                    ", list=" + list +
                    ", sdate='" + sdate + '\'' +
                    ", edate='" + edate + '\'' +
                    ", totallyRate='" + totallyRate + '\'' +
                    ", sectionRate='" + sectionRate + '\'' +
                    ", unusedRate='" + unusedRate + '\'' +
                    ", planid='" + planid + '\'' +
                    ", totalday='" + totalday + '\'' +
                    ", totally='" + totally + '\'' +
                    ", section='" + section + '\'' +
                    ", unused='" + unused + '\'' +
                    ", infoday='" + infoday + '\'' +
                    ", scheme=" + scheme +
                    ", acuteMedicine=" + acuteMedicine +
                    '}';
        }

        public class ListBean implements Serializable {

            public String planid;
            public String ctime;
            public String datestr;
            /**
             * Uses SchemeBean, not the sibling Scheme type, even though the two have the same
             * fields.
             */
            public List<SchemeBean> scheme;

            @Override
            public String toString() {
                return "ListBean{" +
                        "planid='" + planid + '\'' +
                        ", ctime='" + ctime + '\'' +
                        ", datestr='" + datestr + '\'' +
                        ", scheme=" + scheme +
                        '}';
            }

            /**
             * Because it is nested three deep as an inner class, building one needs a ListBean, as
             * in listBean.new SchemeBean().
             */
            public class SchemeBean implements Serializable {

                public String frequency;
                public String acute;
                public SchemeData data;

                @Override
                public String toString() {
                    return "SchemeBean{" +
                            "frequency='" + frequency + '\'' +
                            ", acute='" + acute + '\'' +
                            ", data=" + data +
                            '}';
                }

                public class SchemeData implements Serializable {

                    public String medicine;
                    public String scale;
                    public String times;

                    @Override
                    public String toString() {
                        return "SchemeData{" +
                                "medicine='" + medicine + '\'' +
                                ", scale='" + scale + '\'' +
                                ", times='" + times + '\'' +
                                '}';
                    }
                }
            }
        }

        public class Scheme implements Serializable {

            public String frequency;
            public String acute;
            public Sdata data;

            @Override
            public String toString() {
                // Prints acute before frequency, the reverse of SchemeBean's order.
                return "Scheme{" +
                        "acute='" + acute + '\'' +
                        ", frequency='" + frequency + '\'' +
                        ", data=" + data +
                        '}';
            }

            public class Sdata implements Serializable {

                public String medicine;
                public String scale;
                public String times;

                @Override
                public String toString() {
                    return "Sdata{" +
                            "medicine='" + medicine + '\'' +
                            ", scale='" + scale + '\'' +
                            ", times='" + times + '\'' +
                            '}';
                }
            }
        }

        /**
         * Holds only nums and medicine, without the scale, times and frequency of the scheme
         * records.
         */
        public class Medicine implements Serializable {

            public String nums;
            public String medicine;

            @Override
            public String toString() {
                return "Medicine{" +
                        "nums='" + nums + '\'' +
                        ", medicine='" + medicine + '\'' +
                        '}';
            }
        }
    }
}
