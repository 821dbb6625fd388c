/*
 * Feeds a BaseAdapter with the schemes of a medication plan, one row per scheme showing the
 * medicine name, scale and times, plus either an acute-use note or the frequency. getView reuses
 * recycled rows through a ViewHolder stored in the view's tag, so view lookups run only when a row
 * is first inflated. setData replaces the list and redraws it.
 */
package com.welrafen.yrt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.bean.DrugBean;

import java.util.ArrayList;
import java.util.List;

public class DrugDetailsAdapter extends BaseAdapter {

    private List<DrugBean.DataBean.Scheme> list = new ArrayList<>();
    private Context context;

    public DrugDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DrugBean.DataBean.Scheme> list) {
        this.list = list;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position; rows have no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and its views cached in the tag, while a recycled row takes the
        // cached holder back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drug_details, null);
            viewHolder.title = convertView.findViewById(R.id.item_drug_details_title);
            viewHolder.acute = convertView.findViewById(R.id.item_drug_details_acute);
            viewHolder.quality = convertView.findViewById(R.id.item_drug_details_quality);
            viewHolder.usage = convertView.findViewById(R.id.item_drug_details_usage);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(list.get(position).data.medicine);
        viewHolder.quality.setText(list.get(position).data.scale);
        viewHolder.usage.setText(list.get(position).data.times);
        // An acute value of "1" shows the fixed acute-attack label instead of the frequency;
        // putting the literal first keeps a null acute in the else branch.
        if ("1".equals(list.get(position).acute)) {
            viewHolder.acute.setText("急性发作时使用");
        } else {
            viewHolder.acute.setText(list.get(position).frequency);
        }


        return convertView;
    }

    public final class ViewHolder {
        public TextView title;
        public TextView acute;
        public TextView quality;
        public TextView usage;
    }

}
