/*
 * Binds appointment rows with an avatar, the requester's name, the date plus a half-day label, and
 * a status text. The type passed to the constructor picks which of two right-side panels is shown.
 * tv_no and tv_yes are registered as child clicks, so accept and reject are handled by the
 * adapter's child-click listener.
 */
package com.welrafen.yrt.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrafen.yrt.R;
import com.welrafen.yrt.bean.AppiontmentBean;
import com.welrafen.yrt.utils.ImageLoader;

import java.util.List;

public class MakeAnAppointmentAdapter extends BaseQuickAdapter<AppiontmentBean, BaseViewHolder> {

    private int type;

    public MakeAnAppointmentAdapter(int layoutResId, @Nullable List<AppiontmentBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppiontmentBean item) {

        View llRight1 = helper.getView(R.id.ll_right);
        View llRight2 = helper.getView(R.id.ll_right2);

        // type 1 shows ll_right2 and hides ll_right; any other type does the reverse. Both
        // visibilities are set on every bind because rows are recycled.
        if (type == 1) {
            llRight1.setVisibility(View.GONE);
            llRight2.setVisibility(View.VISIBLE);
        } else {
            llRight1.setVisibility(View.VISIBLE);
            llRight2.setVisibility(View.GONE);
        }

        ImageLoader.getIns(mContext).loadIcon(item.getAvator(), (ImageView) helper.getView(R.id.iv_head));


        // apm "1" appends 上午 (morning). Any other value, including null, appends 下午.
        helper.setText(R.id.tv_name, item.getRname())
                .setText(R.id.tv_time, "预约时间: " + item.getDate() + ("1".equals(item.getApm()) ? "上午" : "下午"))
                .addOnClickListener(R.id.tv_no)
                .addOnClickListener(R.id.tv_yes);
        TextView status = helper.getView(R.id.tv_status);
        // Statuses "2" and "3" share the refused text. An unknown or null status clears the text,
        // so a recycled row shows no leftover status.
        if ("1".equals(item.getStatus())) {
            status.setText("已同意");
        } else if ("2".equals(item.getStatus())) {
            status.setText("已拒绝");
        } else if ("3".equals(item.getStatus())) {
            status.setText("已拒绝");
        } else {
            status.setText("");
        }
    }
}
