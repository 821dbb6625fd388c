/*
 * Shows a list of titled links from AboutBean, one row per entry, and opens WebActivity with that
 * entry's url and title when its row is tapped. setData replaces the whole list and redraws it.
 * getItemCount treats a null list as empty.
 */
package com.welrafen.yrt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.bean.AboutBean;
import com.welrafen.yrt.ui.activtiy.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class CommenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AboutBean.Data.ListData> list = new ArrayList<>();
    private Context context;

    //自带的构造函数
    public CommenAdapter(Context context) {
        this.context = context;

    }

    //设置数据的方法
    public void setData(List<AboutBean.Data.ListData> list) {
        // Stores the caller's list itself rather than a copy, so later changes the caller makes
        // appear on the next bind.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_drug_today, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.title.setText(list.get(position).title);

        // The listener looks the entry up by the position given at bind time and passes both its
        // url and its title to WebActivity.
        viewHolder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(context, list.get(position).url,list.get(position).title);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.item_drug_today_title);
            linear = itemView.findViewById(R.id.item_drug_today_linear);

        }
    }
}
