package com.welrafen.yrt.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: the rows, this page's index and the page count.
 */
public class ListBean<T> {
    private List<T> list;
    private int pageIndex;
    private int pageAll;

    /**
     * Never null.
     */
    public List<T> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageAll() {
        return pageAll;
    }
}
