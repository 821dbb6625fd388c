/*
 * Binds each MedicationPlanBean2 to an item_rlv_plan2 row whose only text is the plan's date
 * range.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrafen.yrt.R;

import java.util.List;

class MedicationPlan2Adapter extends BaseQuickAdapter<MedicationPlanBean2, BaseViewHolder> {
    public MedicationPlan2Adapter(@Nullable List<MedicationPlanBean2> data) {
        super(R.layout.item_rlv_plan2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationPlanBean2 item) {
        // Joins the start and end with 至, so start S and end E display as "S至E".
        helper.setText(R.id.tv_time,item.getStartTime()+"至"+item.getEndTime());
    }
}
