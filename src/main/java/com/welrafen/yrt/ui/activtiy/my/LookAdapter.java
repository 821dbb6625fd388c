/*
 * Fills one item_rlv_look row per DoctorBean. The avatar is loaded into iv_head through
 * ImageLoader; the first text line joins name and hospital, the second joins department and title,
 * each pair separated by one space.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrafen.yrt.R;
import com.welrafen.yrt.utils.ImageLoader;

import java.util.List;

public class LookAdapter extends BaseQuickAdapter<DoctorBean, BaseViewHolder> {

    public LookAdapter(@Nullable List<DoctorBean> data) {
        super(R.layout.item_rlv_look, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorBean item) {
        ImageLoader.getIns(mContext).loadIcon(item.getAvator(), (ImageView) helper.getView(R.id.iv_head));
        // String concatenation turns a null field into the text "null", so a doctor missing a
        // hospital shows a line ending in "null".
        helper.setText(R.id.tv_name, item.getRname()+" "+item.getHospital())
                .setText(R.id.tv_phone,item.getDepart()+" "+item.getTitle());

    }
}
