/*
 * Holds a status and message envelope around a data part with a tel string, a linkurl string and a
 * list of entries, each with aid, title and url. Each level's toString includes the next level's
 * output, so printing the outer object prints the whole tree, with null fields shown as null.
 */
package com.welrafen.yrt.bean;

import java.util.List;

public class AboutBean {

    public String status;
    public String msg;
    public Data data;

    @Override
    public String toString() {
        return "AboutBean{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * This is an inner class, not a static one, so creating it with new needs an enclosing
     * AboutBean, as in about.new Data().
     */
    public class Data {

        public String tel;
        public String linkurl;
        public List<ListData> list;

        @Override
        public String toString() {
            return "Data{" +
                    "tel='" + tel + '\'' +
                    ", linkurl='" + linkurl + '\'' +
                    ", list=" + list +
                    '}';
        }

        public class ListData {

            public String aid;
            public String title;
            public String url;

            @Override
            public String toString() {
                return "ListData{" +
                        "aid='" + aid + '\'' +
                        ", title='" + title + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }
    }
}
