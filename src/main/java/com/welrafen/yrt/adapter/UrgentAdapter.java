/*
 * Lists urgent medicines, each row showing the name and a count written as nums followed by 次.
 * There is one view type and no footer, so every position maps directly to a list entry. setData
 * replaces the list and redraws every row.
 */
package com.welrafen.yrt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.bean.DrugBean;

import java.util.ArrayList;
import java.util.List;

public class UrgentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the count is 0 before the first setData. A null list passed later also
     * counts as 0.
     */
    private List<DrugBean.DataBean.Medicine> list = new ArrayList<>();
    private Context context;

    public UrgentAdapter(Context context) {
        this.context = context;
    }


    public void setData(List<DrugBean.DataBean.Medicine> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_urgent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(list.get(position).medicine);
        // nums is concatenated with the suffix, so a count of 3 reads as 3次.
        viewHolder.number.setText(list.get(position).nums+"次");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView number;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_urgent_name);
            number = view.findViewById(R.id.item_urgent_number);
        }
    }
}
