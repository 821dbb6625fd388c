/*
 * Assigns the five view fields of MedicationPlanDetailActivity by looking up their ids under a
 * root view. unbind() sets them back to null and may run only once per binding.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.welrafen.yrt.R;
import com.welrafen.yrt.widget.MyChatView;

public class MedicationPlanDetailActivity_ViewBinding implements Unbinder {
    private MedicationPlanDetailActivity target;

    @UiThread
    public MedicationPlanDetailActivity_ViewBinding(MedicationPlanDetailActivity target) {
        // Without an explicit root, the activity window's decor view is searched, which covers the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicationPlanDetailActivity_ViewBinding(MedicationPlanDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class; the
        // quoted field name appears in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
        target.mMyChatView = Utils.findRequiredViewAsType(source, R.id.chatView, "field 'mMyChatView'", MyChatView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicationPlanDetailActivity target = this.target;
        // A second unbind() fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTv1 = null;
        target.mTv2 = null;
        target.mMyChatView = null;
        target.chart = null;
    }
}
