// Stand-in for MPAndroidChart 3.0.x (PhilJay), which Maven Central does not serve (JitPack only).
// Only the members this app calls are provided; charts are drawn plainly, not by the real renderers.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the charts: keeps the data and settings it is given and draws them plainly in onDraw
 * (subclasses draw the figure; this class draws the no-data text, legend and description).
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;

    /** Animation progress of the figure, 0..1 (1 when not animating). */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private ValueAnimator mAnimatorX;
    private ValueAnimator mAnimatorY;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes the figure after the data changed, and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    /** Removes the data; the no-data text shows again. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    /**
     * Only the flag is kept: this stub has no touch handling at all, whereas the library chart
     * handles drag, zoom and highlighting when touch is enabled.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Grows the figure along x and y over the given times (ms); 0 leaves that direction as is. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimatorX = animate(mAnimatorX, durationMillisX, true);
        mAnimatorY = animate(mAnimatorY, durationMillisY, false);
    }

    private ValueAnimator animate(ValueAnimator running, int duration, final boolean x) {
        if (running != null) {
            running.cancel();
        }
        if (duration <= 0) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (x) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        if (x) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        animator.start();
        return animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimatorX != null) {
            mAnimatorX.end();
        }
        if (mAnimatorY != null) {
            mAnimatorY.end();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (isEmpty()) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, content.centerX(), content.centerY(), mTextPaint);
            }
            return;
        }
        if (mDescription != null && mDescription.isEnabled() && !TextUtils.isEmpty(mDescription.getText())) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), content.right - dp(5f), content.bottom - dp(5f), mTextPaint);
            content.bottom -= dp(mDescription.getTextSize()) + dp(8f);
        }
        drawLegend(canvas, content);
        if (content.width() > 0 && content.height() > 0) {
            drawChart(canvas, content);
        }
    }

    /** Draws the figure inside content. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** The legend's (colour, label) pairs. */
    protected abstract void collectLegendEntries(List<Integer> colors, List<String> labels);

    /** Draws the legend (one colour square and label per entry) in one row, and shrinks content. */
    private void drawLegend(Canvas canvas, RectF content) {
        // The legend is always one row with no wrapping and square forms only, unlike the library,
        // which supports other form shapes and word wrapping.
        if (mLegend == null || !mLegend.isEnabled()) {
            return;
        }
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        collectLegendEntries(colors, labels);
        if (colors.isEmpty()) {
            return;
        }
        float textSize = dp(mLegend.getTextSize());
        float square = dp(8f);
        float gap = dp(6f);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float total = 0f;
        for (int i = 0; i < colors.size(); i++) {
            total += square + dp(3f) + mTextPaint.measureText(labelOf(labels.get(i))) + gap;
        }
        String position = mLegend.getPosition().name();
        float x;
        if (position.endsWith("RIGHT") || position.startsWith("RIGHT")) {
            x = content.right - total;
        } else if (position.endsWith("CENTER")) {
            x = content.centerX() - total / 2f;
        } else {
            x = content.left + dp(5f);
        }
        float rowHeight = Math.max(square, textSize) + dp(6f);
        boolean above = position.startsWith("ABOVE");
        float centerY = above ? content.top + rowHeight / 2f : content.bottom - rowHeight / 2f;
        for (int i = 0; i < colors.size(); i++) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors.get(i));
            canvas.drawRect(x, centerY - square / 2f, x + square, centerY + square / 2f, mPaint);
            x += square + dp(3f);
            String label = labelOf(labels.get(i));
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, centerY + textSize / 3f, mTextPaint);
            x += mTextPaint.measureText(label) + gap;
        }
        if (above) {
            content.top += rowHeight;
        } else {
            content.bottom -= rowHeight;
        }
    }

    private static String labelOf(String label) {
        return label == null ? "" : label;
    }

    /**
     * Every value gets exactly one decimal place; the library picks the decimals from the data's
     * value range or uses the data set's own value formatter.
     */
    protected String formatValue(float value) {
        return mValueFormat.format(value);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
