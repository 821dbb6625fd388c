package com.welrafen.yrt.bean;

/**
 * An entry of the demo list (data.datas[]); the title may hold HTML.
 */
public class TestBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
