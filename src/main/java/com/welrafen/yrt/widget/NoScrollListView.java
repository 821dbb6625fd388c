/*
 * Makes a ListView report a height large enough for all its rows, so it can sit inside a scrolling
 * parent at full size instead of scrolling by itself.
 */
package com.welrafen.yrt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 *Dec: 适用于固定listview长度，并且不滚动的高度自适应的ListView
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * 重新计算ListView的高度，让其高度能够包裹子控件，否则默认为一个item的高度
         */
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
