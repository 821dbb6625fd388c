/*
 * Binds LookFragment's recycler view from the fragment's root view and clears it on unbind.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class LookFragment_ViewBinding implements Unbinder {
    private LookFragment target;

    /**
     * Only the two-argument form exists, since a fragment has no window to search and the caller
     * passes the inflated root. A missing id, or a view that is not a RecyclerView, throws.
     */
    @UiThread
    public LookFragment_ViewBinding(LookFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LookFragment target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
