/*
 * Binds each MedicationPlanBean to an item_rlv_plan row showing medicine, scale, times, frequency
 * and an optional period.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrafen.yrt.R;

import java.util.List;

public class MedicationPlanAdapter extends BaseQuickAdapter<MedicationPlanBean, BaseViewHolder> {
    public MedicationPlanAdapter(@Nullable List<MedicationPlanBean> data) {
        super(R.layout.item_rlv_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationPlanBean item) {
        // Medicine, scale and times come from the nested data object, while frequency and period
        // come from the item itself.
        helper.setText(R.id.tv_medicine, item.getData().getMedicine())
                .setText(R.id.scale, item.getData().getScale())
                .setText(R.id.times, item.getData().getTimes())
                .setText(R.id.frequency, item.getFrequency());

        // Rows are recycled, so both branches set visibility. A null or empty period hides period
        // together with view_right; otherwise both are shown again and the period text is set.
        if (TextUtils.isEmpty(item.getPeriod())) {
            helper.getView(R.id.period).setVisibility(View.GONE);
            helper.getView(R.id.view_right).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.period).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_right).setVisibility(View.VISIBLE);
            helper.setText(R.id.period, item.getPeriod());
        }
    }

}
