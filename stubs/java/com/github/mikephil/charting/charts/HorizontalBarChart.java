// Stand-in for MPAndroidChart 3.0.x (PhilJay), which Maven Central does not serve (JitPack only).
// Only the members this app calls are provided; charts are drawn plainly, not by the real renderers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Bar chart on its side: the x axis runs up the left edge (x = 0 at the bottom, labelled there
 * when the x axis position is BOTTOM) and each bar grows to the right by its value.
 */
public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
