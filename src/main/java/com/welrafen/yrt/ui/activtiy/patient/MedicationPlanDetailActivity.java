/*
 * Shows one medication-plan record handed over by start(): the record travels as the intent extra
 * "data", and onCreateActivity reads it back under the same key. It fills the date-range and
 * day-count labels and lists the record's scheme rows through MedicationPlanAdapter2 in the
 * RecyclerView. It also turns the full, partial and missed day counts into a three-slice pie chart
 * of percentages. The views it uses are assigned by MedicationPlanDetailActivity_ViewBinding.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.widget.MyChatView;

import java.util.ArrayList;
import java.util.List;

/**
 * @数据详情模块
 */

public class MedicationPlanDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MedicationPlanAdapter2 mAdapter;

    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    private MedicationPlanBean2 mData;
    @BindView(R.id.chatView)
    MyChatView mMyChatView;

    @BindView(R.id.chart)
    PieChart chart;

    /**
     * Puts the record under the key "data", the same key onCreateActivity reads, so the two must
     * stay the same.
     */
    public static void start(Context from, MedicationPlanBean2 data) {
        Intent intent = new Intent(from, MedicationPlanDetailActivity.class);
        intent.putExtra("data", data);
        from.startActivity(intent);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_medication_plan_detail;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("用药记录");
        // Everything below uses mData without a null check, so the activity has to be opened
        // through start() with a record attached.
        mData = (MedicationPlanBean2) getIntent().getSerializableExtra("data");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MedicationPlanAdapter2(mData.getScheme());
        mRecyclerView.setAdapter(mAdapter);
        mTv1.setText(mData.getStartTime() + "至" + mData.getEndTime());
        mTv2.setText("服药共计 : " + mData.getTotalday() + "天");
        // Totalday, totally, section and unused arrive as strings; a value that is not a number
        // makes these parses throw, and onCreateActivity stops there.
        int total = Integer.parseInt(mData.getTotalday());
        double totally = Double.parseDouble(mData.getTotally());
        double section = Double.parseDouble(mData.getSection());
        double unused = Double.parseDouble(mData.getUnused());
        // Turns each count into a percentage of total days. For example, 10 days with 6 full, 3
        // partial and 1 missed gives 60, 30 and 10. A total of zero gives 0 for each.
        float progress1 = (float) (totally / Math.max(total, 1) * 100);
        float progress2 = (float) (section / Math.max(total, 1) * 100);
        float progress3 = (float) (unused / Math.max(total, 1) * 100);


        chart.setDrawEntryLabels(false);//设置不显示文字
        chart.setEntryLabelColor(Color.WHITE);

        // Entries are added in a fixed order (full, partial, missed), and PIE_COLORS is applied to
        // them in that same order.
        List<PieEntry> pieEntries = new ArrayList<PieEntry>();
        chart.setDrawHoleEnabled(true);//是否绘制饼图中间的圆
        pieEntries.add(new PieEntry(progress1, "完全用药"));
        pieEntries.add(new PieEntry(progress2, "部分服药"));
        pieEntries.add(new PieEntry(progress3, "未服药"));
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setColors(PIE_COLORS);
        PieData pieData = new PieData(dataSet);
        // Value lines lead from each slice to its percentage, which is drawn outside the slice as
        // set below.
        dataSet.setValueLinePart1OffsetPercentage(80.f);

        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(.4f);
        dataSet.setValueLineColor(getResources().getColor(R.color.blue));

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        chart.setData(pieData);

        // An empty Description replaces the chart's default description text.
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.setDrawSliceText(false);
        // Slice names show only in the legend, because entry labels and slice text are turned off
        // above.
        Legend legend = chart.getLegend();
        legend.setEnabled(true);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);

    }

    /**
     * Blue, amber and red, one per slice in the order the entries are added; each int literal
     * carries full alpha.
     */
    private int[] PIE_COLORS = new int[]{0xFF3091F2, 0xFFEEA821, 0xFFD21944};


}
