/*
 * Lists the scheme entries of one medication plan in a RecyclerView, one row per entry. Each row
 * shows the medicine, scale and frequency, plus either an acute-use label with a fixed note or the
 * times value. setData replaces the list and redraws it, and a null list shows no rows.
 * onCreateViewHolder inflates a layout by view type, and onBindViewHolder fills the matching
 * holder from the scheme at that position.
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
import com.welrafen.yrt.bean.DrugBean;

import java.util.ArrayList;
import java.util.List;

public class DrugSeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOT = 0;
    private static final int TYPE_LIST = 1;

    private List<DrugBean.DataBean.ListBean.SchemeBean> list = new ArrayList<>();
    private Context context;
    private boolean over = false;//底部布局状态

    public DrugSeeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DrugBean.DataBean.ListBean.SchemeBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    //设置底部布局
    public void setOver(boolean over) {
        this.over = over;
        notifyItemChanged(list.size() + 1);
    }

    //获取底部布局状态
    public boolean getOver() {
        return over;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOT:
                // Inflating against the parent with attachToRoot false gives the row the
                // RecyclerView's layout params while leaving it to the RecyclerView to add the
                // view.
                View view = LayoutInflater.from(context).inflate(R.layout.item_recycleview_foot, parent, false);
                return new FootViewHolder(view);
            case TYPE_LIST:
                View views = LayoutInflater.from(context).inflate(R.layout.item_drug_see, parent, false);
                return new ViewHolder(views);
        }

        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            //根据是否加载完全，设置底部布局的可见性
            if (over) {
                //加载完毕，隐藏底部加载进度条
                footViewHolder.bar.setVisibility(View.GONE);
                footViewHolder.content.setText("—— 后面没有了 ——");
            } else {
                //未加载完毕，显示底部加载进度条
                footViewHolder.bar.setVisibility(View.VISIBLE);
                footViewHolder.content.setText("正在加载...");
            }
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;


            // An acute value of "1" marks an as-needed entry: the label view is shown and the
            // acute text becomes the fixed acute-attack note. Otherwise the label is hidden and
            // the times value goes in that spot. Both branches set visibility because a recycled
            // holder may still show the other state; for example, a row reused from an acute entry
            // would otherwise keep its label visible.
            if ("1".equals(list.get(position).acute)) {
                viewHolder.laber.setVisibility(View.VISIBLE);
                viewHolder.acute.setText("急性发作时使用");
            } else {
                viewHolder.laber.setVisibility(View.GONE);
                viewHolder.acute.setText(list.get(position).data.times);
            }
            viewHolder.title.setText(list.get(position).data.medicine);

            viewHolder.quality.setText(list.get(position).data.scale);
            viewHolder.usage.setText(list.get(position).frequency);


        }

    }

    /**
     * Counts only the scheme entries; a null list gives 0.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        //返回对应条目类型
        return TYPE_LIST;
    }

    /**
     * Caches the five text views of item_drug_see so binding does not search the layout again for
     * each row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView laber;
        private TextView quality;
        private TextView acute;
        private TextView usage;
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);

            laber = itemView.findViewById(R.id.item_drug_see_laber);
            title = itemView.findViewById(R.id.item_drug_see_title);
            quality = itemView.findViewById(R.id.item_drug_see_quality);
            acute = itemView.findViewById(R.id.item_drug_see_acute);
            usage = itemView.findViewById(R.id.item_drug_see_usage);

        }
    }

    private class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar bar;
        private TextView content;

        public FootViewHolder(View itemView) {
            super(itemView);
            bar = itemView.findViewById(R.id.recycler_foot_progressbar);
            content = itemView.findViewById(R.id.recycler_foot_content);
        }
    }
}
