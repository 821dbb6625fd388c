// Stand-in for MPAndroidChart 3.0.x (PhilJay), which Maven Central does not serve (JitPack only).
// Only the members this app calls are provided; charts are drawn plainly, not by the real renderers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Bar chart: one bar per entry, in its data set's colour for that entry, with the x-axis labels
 * from the axis' value formatter and the value written at the end of each bar. Vertical bars here;
 * {@link HorizontalBarChart} lays the same figure on its side.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
        invalidate();
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    /** Widens the x range by half a bar on each side so no bar is cut off. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    /** Whether the bars lie along the x direction of the screen. */
    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected void collectLegendEntries(List<Integer> colors, List<String> labels) {
        for (IBarDataSet set : mData.getDataSets()) {
            if (set != null) {
                // The library adds one legend entry per colour of a multi-coloured set; this stub
                // shows only the set's first colour beside its label.
                colors.add(set.getColor(0));
                labels.add(set.getLabel());
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        final boolean horizontal = isHorizontal();
        BarData data = mData;
        float half = data.getBarWidth() / 2f;

        // x (category) range
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; set != null && i < set.getEntryCount(); i++) {
                minX = Math.min(minX, set.getEntryForIndex(i).getX());
                maxX = Math.max(maxX, set.getEntryForIndex(i).getX());
            }
        }
        float pad = mFitBars ? half : 0.5f;
        float xMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : minX - pad;
        float xMax = maxX + pad;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }

        // y (value) range
        YAxis ref = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        float yMin = ref.isAxisMinCustom() ? ref.getAxisMinimum() : Math.min(0f, data.getYMin());
        float yMax = Math.max(data.getYMax(), yMin);
        yMax = yMin + (yMax - yMin) * 1.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        // room for the x labels and the values
        float labelTextSize = dp(mXAxis.getTextSize());
        float valueTextSize = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            if (set != null && set.isDrawValuesEnabled()) {
                valueTextSize = Math.max(valueTextSize, dp(set.getValueTextSize()));
            }
        }
        float xStep = mXAxis.getGranularity() > 0f ? mXAxis.getGranularity() : 1f;
        if (!mXAxis.isCenterAxisLabelsEnabled() && (xMax - xMin) / xStep > mXAxis.getLabelCount() * 4) {
            xStep = (xMax - xMin) / mXAxis.getLabelCount();
        }
        float labelSpace = 0f;
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(labelTextSize);
            if (horizontal) {
                for (float v = (float) Math.ceil(xMin / xStep) * xStep; v <= xMax; v += xStep) {
                    labelSpace = Math.max(labelSpace, mTextPaint.measureText(mXAxis.getFormattedLabel(v)));
                }
                labelSpace += dp(6f);
            } else {
                labelSpace = labelTextSize + dp(6f);
            }
        }
        float valueSpace = 0f;
        if (valueTextSize > 0f && mDrawValueAboveBar) {
            mTextPaint.setTextSize(valueTextSize);
            valueSpace = horizontal ? mTextPaint.measureText(formatValue(data.getYMax())) + dp(6f)
                    : valueTextSize + dp(4f);
        }
        boolean labelsAtStart = mXAxis.getPosition() != XAxis.XAxisPosition.TOP
                && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        RectF plot = new RectF(content);
        if (horizontal) {
            if (labelsAtStart) {
                plot.left += labelSpace;
            } else {
                plot.right -= labelSpace;
            }
            plot.right -= valueSpace;
        } else {
            if (labelsAtStart) {
                plot.bottom -= labelSpace;
            } else {
                plot.top += labelSpace;
            }
            plot.top += valueSpace;
        }
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }

        if (isDrawGridBackgroundEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, mPaint);
        }

        mPaint.setStrokeWidth(dp(1f));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        // value grid lines and axis lines
        YAxis[] axes = {mAxisLeft, mAxisRight};
        // Only grid and axis lines are drawn for the left and right axes; the library also writes
        // their value labels when an axis is enabled.
        for (int a = 0; a < axes.length; a++) {
            YAxis axis = axes[a];
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                int count = axis.getLabelCount();
                for (int i = 0; i <= count; i++) {
                    float p = valuePos(yMin + (yMax - yMin) * i / count, yMin, yMax, plot, horizontal);
                    if (horizontal) {
                        canvas.drawLine(p, plot.top, p, plot.bottom, mPaint);
                    } else {
                        canvas.drawLine(plot.left, p, plot.right, p, mPaint);
                    }
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                boolean left = a == 0;
                if (horizontal) {
                    float y = left ? plot.top : plot.bottom;
                    canvas.drawLine(plot.left, y, plot.right, y, mPaint);
                } else {
                    float x = left ? plot.left : plot.right;
                    canvas.drawLine(x, plot.top, x, plot.bottom, mPaint);
                }
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            if (horizontal) {
                float x = labelsAtStart ? plot.left : plot.right;
                canvas.drawLine(x, plot.top, x, plot.bottom, mPaint);
            } else {
                float y = labelsAtStart ? plot.bottom : plot.top;
                canvas.drawLine(plot.left, y, plot.right, y, mPaint);
            }
        }

        // bars and values
        float base = Math.max(yMin, Math.min(0f, yMax));
        for (IBarDataSet set : data.getDataSets()) {
            if (set == null) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float c0 = categoryPos(e.getX() - half, xMin, xMax, plot, horizontal);
                float c1 = categoryPos(e.getX() + half, xMin, xMax, plot, horizontal);
                float v0 = valuePos(base, yMin, yMax, plot, horizontal);
                // Only mPhaseY grows the bars here; the library's bar buffer also uses mPhaseX, so
                // animating along x changes nothing in this stub.
                float value = base + (e.getY() - base) * mPhaseY;
                float v1 = valuePos(value, yMin, yMax, plot, horizontal);
                mPaint.setStyle(Paint.Style.FILL);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    float full = valuePos(yMax, yMin, yMax, plot, horizontal);
                    drawBar(canvas, c0, c1, v0, full, horizontal);
                }
                mPaint.setColor(set.getColor(i));
                drawBar(canvas, c0, c1, v0, v1, horizontal);
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    // Values are always black here; the library draws them in each data set's
                    // value text colour.
                    mTextPaint.setColor(Color.BLACK);
                    String text = formatValue(e.getY());
                    float center = (c0 + c1) / 2f;
                    if (horizontal) {
                        mTextPaint.setTextAlign(mDrawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                        float x = mDrawValueAboveBar ? v1 + dp(4f) : v1 - dp(4f);
                        canvas.drawText(text, x, center + mTextPaint.getTextSize() / 3f, mTextPaint);
                    } else {
                        mTextPaint.setTextAlign(Paint.Align.CENTER);
                        float y = mDrawValueAboveBar ? v1 - dp(4f) : v1 + mTextPaint.getTextSize() + dp(2f);
                        canvas.drawText(text, center, y, mTextPaint);
                    }
                }
            }
        }

        // x labels
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(labelTextSize);
            mTextPaint.setColor(mXAxis.getTextColor());
            int drawn = 0;
            for (float v = (float) Math.ceil(xMin / xStep) * xStep; v <= xMax && drawn < 25; v += xStep, drawn++) {
                float p = categoryPos(v, xMin, xMax, plot, horizontal);
                String label = mXAxis.getFormattedLabel(v);
                if (horizontal) {
                    mTextPaint.setTextAlign(labelsAtStart ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float x = labelsAtStart ? plot.left - dp(4f) : plot.right + dp(4f);
                    canvas.drawText(label, x, p + labelTextSize / 3f, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float y = labelsAtStart ? plot.bottom + labelTextSize + dp(2f) : plot.top - dp(4f);
                    canvas.drawText(label, p, y, mTextPaint);
                }
            }
        }
    }

    private void drawBar(Canvas canvas, float c0, float c1, float v0, float v1, boolean horizontal) {
        if (horizontal) {
            canvas.drawRect(Math.min(v0, v1), Math.min(c0, c1), Math.max(v0, v1), Math.max(c0, c1), mPaint);
        } else {
            canvas.drawRect(Math.min(c0, c1), Math.min(v0, v1), Math.max(c0, c1), Math.max(v0, v1), mPaint);
        }
    }

    /** Screen position of x: upwards from the bottom when horizontal, else rightwards. */
    private static float categoryPos(float x, float xMin, float xMax, RectF plot, boolean horizontal) {
        float f = (x - xMin) / (xMax - xMin);
        return horizontal ? plot.bottom - f * plot.height() : plot.left + f * plot.width();
    }

    /** Screen position of y: rightwards from the left when horizontal, else upwards. */
    private static float valuePos(float y, float yMin, float yMax, RectF plot, boolean horizontal) {
        float f = (y - yMin) / (yMax - yMin);
        return horizontal ? plot.left + f * plot.width() : plot.bottom - f * plot.height();
    }
}
