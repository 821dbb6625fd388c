/*
 * Shows the detail rows for one day's medication: drug name, scale, times, frequency, a progress
 * record and an acute label. getItemViewType always returns TYPE_LIST and getItemCount adds no
 * extra slot, so every position binds as a list row, and the footer holder and the over flag only
 * take effect if a FootViewHolder is bound. setData swaps in the caller's list and redraws all
 * rows.
 */
package com.welrafen.yrt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.bean.DrugSeeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：详细信息
 **/
public class DrugTodayDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOT = 0;
    private static final int TYPE_LIST = 1;

    private List<DrugSeeBean.DataBean> list = new ArrayList<>();

    private Context context;
    private boolean over = false;

    public DrugTodayDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DrugSeeBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOver(boolean over) {
        this.over = over;
        notifyItemChanged(list.size() + 1);
    }

    public boolean getOver() {
        return over;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LIST:
                View view = LayoutInflater.from(context).inflate(R.layout.item_today_details, parent, false);
                return new DrugTodayDetailsAdapter.ViewHolder(view);
            case TYPE_FOOT:
                View loadView = LayoutInflater.from(context).inflate(R.layout.item_recycleview_foot, parent, false);
                return new DrugTodayDetailsAdapter.FootViewHolder(loadView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            if (over) {
                footViewHolder.bar.setVisibility(View.GONE);
                footViewHolder.content.setText("—— 后面没有了 ——");
            } else {
                footViewHolder.bar.setVisibility(View.VISIBLE);
                footViewHolder.content.setText("正在加载...");
            }
        } else {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // medicine is converted to a string and trimmed, so surrounding whitespace in the
                // data is not displayed.
                viewHolder.title.setText(list.get(position).medicine.toString().trim());
                viewHolder.scale.setText(list.get(position).scale);
                viewHolder.times.setText(list.get(position).times);
                viewHolder.frequency.setText(list.get(position).frequency);
                // The record reads done over total, where total is the first character of
                // frequency. nums "0" gets the not-finished prefix and any other value gets the
                // finished one: nums "2" with frequency "3次" shows 已完成2/3. A non-null frequency
                // needs at least one character for the substring. When frequency is null and the
                // row is not acute, record keeps whatever text the recycled view already had.
                if (list.get(position).frequency != null) {
                    if ("0".equals(list.get(position).nums)) {
                        viewHolder.record.setText("未完成" + list.get(position).nums + "/" + list.get(position).frequency.substring(0, 1));
                    } else {
                        viewHolder.record.setText("已完成" + list.get(position).nums + "/" + list.get(position).frequency.substring(0, 1));
                    }
                }
                // Acute rows ("1") show the label and replace the done/total text with a taken
                // count such as 已服用2次. The else branch hides the label so that a recycled acute
                // row does not carry it over.
                if ("1".equals(list.get(position).acute)) {
                    viewHolder.laber.setVisibility(View.VISIBLE);
                    viewHolder.record.setText("已服用" + list.get(position).nums + "次");
                }else {
                    viewHolder.laber.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_LIST;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView scale;
        private TextView times;
        private TextView frequency;
        private TextView record;
        private TextView laber;
        private View space;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_today_details_title);
            scale = view.findViewById(R.id.item_today_details_scale);
            times = view.findViewById(R.id.item_today_details_times);
            frequency = view.findViewById(R.id.item_today_details_frequency);
            record = view.findViewById(R.id.item_today_details_record);
            laber = view.findViewById(R.id.item_today_details_laber);
            space = view.findViewById(R.id.item_today_details_view);
        }
    }

    private class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar bar;
        private TextView content;

        public FootViewHolder(View view) {
            super(view);
            bar = view.findViewById(R.id.recycler_foot_progressbar);
            content = view.findViewById(R.id.recycler_foot_content);
        }
    }
}
