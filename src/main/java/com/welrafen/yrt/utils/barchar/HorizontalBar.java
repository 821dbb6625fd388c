/*
 * Sets up an MPAndroidChart horizontal bar chart with fixed styling, then fills it with a single
 * data set built from the first barCount values of yData. Each bar position is labelled from xData
 * through XFormatter. The constructor stores the chart and count and then calls initView. initView
 * styles the axes, calls setData, enables fit-bars and starts the animation. The two selection
 * callbacks have empty bodies.
 */
package com.welrafen.yrt.utils.barchar;

import android.graphics.Color;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.App;

import java.util.ArrayList;
import java.util.List;

public class HorizontalBar implements OnChartValueSelectedListener {

    /**
     * The default of 3 is replaced by the constructor argument; the same value sets both the axis
     * label count and how many yData entries setData reads.
     */
    private int barCount = 3;
    private HorizontalBarChart barChart;
    /**
     * Nothing clears this list, so each setData call adds more colors to what is already there.
     */
    private List<Integer> colorData = new ArrayList<>();

    /**
     * barCount is the number of bars, and yData needs at least barCount entries or setData fails with
     * an index error.
     */
    public HorizontalBar(HorizontalBarChart barChart, List<String> xData, float[] yData, String name, int barCount) {
        this.barChart = barChart;
        this.barCount = barCount;
        initView(xData, yData, name);
    }

    public void initView(List<String> xData, float[] yData, String name) {

        barChart.setTouchEnabled(false);

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);

        barChart.getDescription().setEnabled(false);
        barChart.setNoDataText("KKK");
        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        barChart.setDrawGridBackground(false);
        barChart.getAxisLeft().setEnabled(false);
        XAxis xAxis = barChart.getXAxis();
        // Bars sit at x = index, so the formatter turns positions 0, 1, 2 into xData.get(0),
        // get(1), get(2), and label i lines up with bar i.
        xAxis.setValueFormatter(new XFormatter(xData));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularity(1f); // only intervals of 1
        // A bar of width 0.8 centred on x = 0 spans -0.4 to 0.4, so a minimum of -0.5 keeps the
        // whole first bar on the axis.
        xAxis.setAxisMinimum(-0.5f);//设置x轴的最小值
        xAxis.setLabelCount(barCount);


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        // Bar lengths are measured from zero, and the transparent text keeps the axis scale in
        // place while hiding its numbers.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.TRANSPARENT);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(Color.TRANSPARENT);

        setData(barCount, yData, name);

        barChart.setFitBars(true);


        barChart.animateXY(0, 2000);

        barChart.getLegend().setEnabled(false);

    }

    private void setData(int count, float[] yData, String name) {

        ArrayList<BarEntry> values = new ArrayList<>();

        // With count 3 and yData {5, 2, 7}, this makes bars at x = 0, 1, 2 with lengths 5, 2 and
        // 7; a yData shorter than count throws here.
        for (int i = 0; i < count; i++) {
            float val = yData[i];
            values.add(new BarEntry(i * 1f, val,App.getContext().getResources().getDrawable(R.drawable.ic_launcher_background)));
        }

        // Exactly three bars get a color each, in order; any other count shares one color.
        if(count==3){
            colorData.add(0, Color.parseColor("#FCD150"));
            colorData.add(1, Color.parseColor("#3091F2"));
            colorData.add(2, Color.parseColor("#FF1C1C"));
        } else {
            colorData.add(Color.parseColor("#3091F2"));
        }


        BarDataSet set1;

        // When the chart already holds data, for example after a second initView call, the first
        // data set is reused with new values. Both notify calls then make the chart recompute its
        // bounds; otherwise a new BarData is built.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            try {
                set1.setColors(colorData);
            }catch (Exception e){

            }
            set1.setValues(values);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(values, name);
            try {
                set1.setColors(colorData);
            }catch (Exception e){

            }
            // This turns off drawing of the drawable that each entry carries.
            set1.setDrawIcons(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A width of 0.8 x-units leaves a 0.2 gap between neighbouring bars.
            data.setBarWidth(0.8f);

            barChart.setData(data);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
