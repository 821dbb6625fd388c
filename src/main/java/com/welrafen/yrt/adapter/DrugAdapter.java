/*
 * Lists medication plans, with one extra footer row after the last plan that shows either a
 * loading indicator or an end-of-list note. getItemCount adds one for the footer, getItemViewType
 * sends every position at or past the list size to the footer type, and onBindViewHolder fills
 * each kind of row. Binding the footer while over is false calls the OnLoadMoreListener, so
 * scrolling to the bottom asks the owner for the next page. setData replaces the list, and setOver
 * switches the footer to its finished state. Each plan row shows values from its first scheme and
 * opens the record or view screen for the stored uid.
 */
package com.welrafen.yrt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.bean.DrugBean;
import com.welrafen.yrt.i.OnLoadMoreListener;
import com.welrafen.yrt.ui.activtiy.patient.DrugDetailsActivity;
import com.welrafen.yrt.ui.activtiy.patient.DrugSeeActivity;
import com.welrafen.yrt.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DrugAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer row type; plan rows use TYPE_LIST.
     */
    private static final int TYPE_FOOT = 0;
    private static final int TYPE_LIST = 1;

    private List<DrugBean.DataBean.ListBean> list = new ArrayList<>();
    private Context context;
    private OnLoadMoreListener loadMoreListener;
    private String uid;
    /**
     * True once all pages have loaded; switches the footer from the progress bar to the end note
     * and stops further load requests.
     */
    private boolean over = false;

    public DrugAdapter(Context context, OnLoadMoreListener listener, String uid) {
        this.context = context;
        this.loadMoreListener = listener;
        this.uid = uid;
    }

    public void setData(List<DrugBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    //设置底部布局
    public void setOver(boolean over) {
        // The footer sits at index list.size(): for example, 10 plans put it at position 10, so
        // only that row is redrawn.
        this.over = over;
        notifyItemChanged(list.size());
    }

    //获取底部布局状态
    public boolean getOver() {
        return over;
    }

    /**
     * Any position from list.size() upward is the footer; with 3 plans, positions 0 to 2 are plans
     * and 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        //返回对应条目类型
        if (position >= list.size()) {
            return TYPE_FOOT;
        } else {
            return TYPE_LIST;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOT:
                View foot = View.inflate(parent.getContext(), R.layout.item_recycleview_foot, null);
                return new FootViewHolder(foot);
            case TYPE_LIST:
                View view = View.inflate(parent.getContext(), R.layout.item_drug, null);
                return new ViewHolder(view);

        }
        // Not reached for the two types getItemViewType returns.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FootViewHolder) {
            // Both branches set the bar's visibility because a recycled footer may still carry the
            // other state. While not over, onLoadMore fires on every bind of the footer if the
            // list is non-empty, so an empty list shows "loading" without requesting a page.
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
                //滑到已加载条目下方的底部布局时加载下一页
                if (!list.isEmpty())
                    loadMoreListener.onLoadMore();

            }


        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // The title shows the plan's creation time, and the scale, times, frequency and
            // medicine all come from the plan's first scheme entry only.
            viewHolder.title.setText(list.get(position).ctime);
            viewHolder.quality.setText(list.get(position).scheme.get(0).data.scale);
            viewHolder.acute.setText(list.get(position).scheme.get(0).data.times);
            viewHolder.usage.setText(list.get(position).scheme.get(0).frequency);

            viewHolder.content.setText(list.get(position).scheme.get(0).data.medicine);


            // Opens the record screen for this plan, passing the uid, the plan id, the plan's
            // ctime and today's date from DateUtil.
            viewHolder.record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrugDetailsActivity.start(context, uid,
                            list.get(position).planid,
                            list.get(position).ctime,
                            DateUtil.getCurrentTime_TodayOne());
                }
            });

            // Opens the viewing screen with the whole plan object for this row.
            viewHolder.see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrugSeeActivity.start(context, uid, list.get(position));
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // One more than the list size for the footer: 5 plans give 6 items, with position 5 as the
        // footer. A null list gives 0, so no footer appears either.
        return list == null ? 0 : list.size() + 1;

    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView quality;
        private TextView acute;
        private TextView usage;

        private TextView title;
        private TextView content;
        private Button record;
        private Button see;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_drug_title);
            content = (TextView) itemView.findViewById(R.id.item_drug_content);
            record = (Button) itemView.findViewById(R.id.item_drug_record);
            see = (Button) itemView.findViewById(R.id.item_drug_see);

            quality = (TextView) itemView.findViewById(R.id.item_drug_quality);
            acute = (TextView) itemView.findViewById(R.id.item_drug_acute);
            usage = (TextView) itemView.findViewById(R.id.item_drug_usage);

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
