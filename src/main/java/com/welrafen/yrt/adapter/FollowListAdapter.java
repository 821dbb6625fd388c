/*
 * Binds a followed patient's row. The name field shows patients_id, or 未设置 when that id is empty,
 * and the phone field appears only when a phone is set. Both branches of the name check produce
 * the same text. The letter tag in the row layout is hidden on every bind, so rows in this list
 * never show an index letter.
 */
package com.welrafen.yrt.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrafen.yrt.R;
import com.welrafen.yrt.bean.PatientBean;

import java.util.List;

public class FollowListAdapter extends BaseQuickAdapter<PatientBean, BaseViewHolder> {

    public FollowListAdapter(int layoutResId, @Nullable List<PatientBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientBean item) {
        if (!TextUtils.isEmpty(item.getPatients_id())) {
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getPatients_id()) ? "未设置" : item.getPatients_id());
        } else {
            String nickname = item.getPatients_id();
            if (TextUtils.isEmpty(nickname)) {
                nickname = "未设置";
            }
            helper.setText(R.id.tv_name, nickname);
        }
        // Shows the phone when there is one, and hides a recycled row's phone otherwise.
        if (!TextUtils.isEmpty(item.getPhone())) {
            helper.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_phone, item.getPhone());
        } else {
            helper.getView(R.id.tv_phone).setVisibility(View.GONE);
        }
        helper.getView(R.id.text_tag).setVisibility(View.GONE);
    }
}
