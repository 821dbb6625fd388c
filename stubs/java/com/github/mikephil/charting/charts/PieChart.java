// Stand-in for MPAndroidChart 3.0.x (PhilJay), which Maven Central does not serve (JitPack only).
// Only the members this app calls are provided; charts are drawn plainly, not by the real renderers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Pie chart: one slice per entry, clockwise from the top, in the data set's colour for that entry,
 * with an optional hole, the values (inside the slices or outside on a line) and the entry labels.
 */
public class PieChart extends Chart<PieData> {

    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    /** Same as setDrawEntryLabels (its older name). */
    public void setDrawSliceText(boolean enabled) {
        setDrawEntryLabels(enabled);
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    @Override
    protected void collectLegendEntries(List<Integer> colors, List<String> labels) {
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            colors.add(set.getColor(i));
            labels.add(set.getEntryForIndex(i).getLabel());
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        IPieDataSet set = mData.getDataSet();
        float sum = 0f;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        if (set == null || sum <= 0f) {
            return;
        }
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float valueTextSize = dp(set.getValueTextSize());
        float margin = outside ? valueTextSize * 4f : dp(4f);
        float radius = Math.min(content.width(), content.height()) / 2f - margin;
        if (radius <= 0f) {
            radius = Math.min(content.width(), content.height()) / 2f;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = 270f;
        float total = 360f * mPhaseY;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / sum * total;
            if (sweep > 0f) {
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(circle, angle, sweep, true, mPaint);
            }
            angle += sweep;
        }
        float hole = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        if (mDrawHole) {
            // The hole is always filled white here, and no translucent ring is drawn around it.
            // MPAndroidChart fills the hole in its hole colour, which is white by default, and
            // also draws a transparent circle at 55% of the radius.
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, mPaint);
        }

        // values and entry labels
        angle = 270f;
        mTextPaint.setTextSize(valueTextSize);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / sum * total;
            if (sweep <= 0f) {
                continue;
            }
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            String text = set.isDrawValuesEnabled() ? formatValue(e.getY()) : "";
            String label = mDrawEntryLabels && !TextUtils.isEmpty(e.getLabel()) ? e.getLabel() : "";
            if (text.isEmpty() && label.isEmpty()) {
                continue;
            }
            if (outside && set instanceof PieDataSet) {
                PieDataSet pie = (PieDataSet) set;
                float r0 = radius * pie.getValueLinePart1OffsetPercentage() / 100f;
                float r1 = radius * (1f + pie.getValueLinePart1Length());
                float x1 = cx + r1 * cos;
                float y1 = cy + r1 * sin;
                float x2 = x1 + (cos >= 0 ? 1 : -1) * radius * pie.getValueLinePart2Length();
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1f));
                mPaint.setColor(set.getValueLineColor());
                canvas.drawLine(cx + r0 * cos, cy + r0 * sin, x1, y1, mPaint);
                canvas.drawLine(x1, y1, x2, y1, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float tx = x2 + (cos >= 0 ? dp(2f) : -dp(2f));
                drawValueAndLabel(canvas, text, label, tx, y1 + valueTextSize / 3f, valueTextSize);
            } else {
                float r = hole + (radius - hole) / 2f;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                drawValueAndLabel(canvas, text, label, cx + r * cos, cy + r * sin + valueTextSize / 3f, valueTextSize);
            }
        }
    }

    private void drawValueAndLabel(Canvas canvas, String value, String label, float x, float y, float lineHeight) {
        if (!value.isEmpty()) {
            // Values are always black in this stub. The library draws them in the data set's value
            // text colour, which is black by default.
            mTextPaint.setColor(Color.BLACK);
            canvas.drawText(value, x, y, mTextPaint);
        }
        if (!label.isEmpty()) {
            mTextPaint.setColor(mEntryLabelColor);
            canvas.drawText(label, x, value.isEmpty() ? y : y + lineHeight * 1.2f, mTextPaint);
        }
    }
}
