/*
 * Lists the day's medication entries as tappable rows labelled by their ctime, followed by a
 * single footer row that shows either a loading spinner or an end-of-list message. The owner feeds
 * rows and a plan id through setData and marks the end with setOver. While the list is not over,
 * binding the footer below at least one row calls the OnLoadMoreListener, which is how the next
 * page gets requested. Tapping a row opens DrugTodayDetailsActivity with the constructor's uid,
 * the current planId and that row's datestr.
 */
package com.welrafen.yrt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.bean.DrugBean;
import com.welrafen.yrt.i.OnLoadMoreListener;
import com.welrafen.yrt.ui.activtiy.patient.DrugTodayDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：今日用药
 **/
public class DrugTodatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOT = 0;
    private static final int TYPE_LIST = 1;

    /**
     * Rows shown before the footer. setData stores the caller's list reference instead of copying
     * it, and a null list makes the count 0, so not even the footer appears.
     */
    private List<DrugBean.DataBean.ListBean> list = new ArrayList<>();

    private Context context;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Starts false, so the first time the footer binds it can request a page. Once true, the
     * footer stops requesting pages and shows the end text instead.
     */
    private boolean over = false;
    private String uid;
    private String planId;

    public DrugTodatAdapter(Context context, String uid, OnLoadMoreListener loadMoreListener) {
        this.context = context;
        this.loadMoreListener = loadMoreListener;
        this.uid = uid;
    }

    public void setData(List<DrugBean.DataBean.ListBean> list, String planId) {
        this.list = list;
        this.planId = planId;
        notifyDataSetChanged();
    }

    public void setOver(boolean over) {
        this.over = over;
        // the footer sits right after the last list item; a null list shows no footer
        if (list != null)
            notifyItemChanged(list.size());
    }

    public boolean getOver() {
        return over;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the row count is the footer. With 3 rows, positions 0 to 2 are
        // list rows and position 3 is the footer.
        if (position >= list.size())
            return TYPE_FOOT;
        else
            return TYPE_LIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LIST:
                View view = LayoutInflater.from(context).inflate(R.layout.item_drug_today, parent, false);
                return new DrugTodatAdapter.ViewHolder(view);
            case TYPE_FOOT:
                View loadView = LayoutInflater.from(context).inflate(R.layout.item_recycleview_foot, parent, false);
                return new DrugTodatAdapter.FootViewHolder(loadView);
        }
        // getItemViewType only returns the two types handled above, so this line is not reached
        // through it.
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
                // reaching the footer below loaded rows asks for the next page
                if (!list.isEmpty())
                    loadMoreListener.onLoadMore();
            }
        } else {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // The click listener below captures this bind's position but reads the list only
                // when tapped, so it passes the datestr of whatever entry is at that index at that
                // moment.
                viewHolder.title.setText(list.get(position).ctime);
                viewHolder.linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DrugTodayDetailsActivity.start(context,uid,planId,list.get(position).datestr);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer. An empty list still shows the footer alone, bound as
        // loading, but it requests nothing because of the empty check in onBindViewHolder.
        return list == null ? 0 : list.size() + 1;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linear;
        private TextView title;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_drug_today_title);
            linear = view.findViewById(R.id.item_drug_today_linear);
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
