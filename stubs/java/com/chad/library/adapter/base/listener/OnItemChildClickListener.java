// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.x by CymChad, which Maven Central does not serve.
// Only the members this app calls are provided.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added with RecyclerView.addOnItemTouchListener: reports taps and clicks on the row children
 * registered with BaseViewHolder.addOnClickListener (see {@link SimpleClickListener}).
 */
public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    /** view is the registered child that was clicked; position indexes adapter.getData(). */
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
