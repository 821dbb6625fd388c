// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.x by CymChad, which Maven Central does not serve.
// Only the members this app calls are provided.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added with RecyclerView.addOnItemTouchListener: reports taps and clicks on the data rows of a
 * BaseQuickAdapter (see {@link SimpleClickListener}).
 */
public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    /** view is the row's item view; position indexes adapter.getData(). */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
