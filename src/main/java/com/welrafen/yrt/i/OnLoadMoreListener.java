/*
 * One-method callback with no arguments or result, invoked to trigger loading more.
 */
package com.welrafen.yrt.i;

public interface OnLoadMoreListener {
    void onLoadMore();
}
