// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.x by CymChad, which Maven Central does not serve.
// Only the members this app calls are provided.
package com.chad.library.adapter.base.listener;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Item-touch listener added with RecyclerView.addOnItemTouchListener that reports clicks on the
 * data rows of a {@link BaseQuickAdapter}, and on the row children registered with
 * BaseViewHolder.addOnClickListener.
 *
 * Two paths lead to the same callbacks:
 * <ul>
 * <li>Touches: a GestureDetector in onInterceptTouchEvent spots a single tap and finds the row
 * (and registered child) under it.</li>
 * <li>Plain clicks: the adapter gives each row (and each registered child) a click listener. On
 * performClick it asks the RecyclerView for its item-touch listeners by passing it an
 * ACTION_CANCEL probe ({@link #findOn(RecyclerView)}), which each listener of this kind answers by
 * naming itself, and then reports the click to them.</li>
 * </ul>
 * A tap on a row is turned into a click of the row (or registered child) and the touch is taken
 * from the children, so each tap is reported once.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    /** Non-null while {@link #findOn(RecyclerView)} is collecting listeners. */
    private static List<SimpleClickListener> sCollecting;

    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;
    private boolean mTapped;

    /** A data row was clicked. */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /** A child registered with BaseViewHolder.addOnClickListener was clicked. */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /** The listeners of this kind added to the RecyclerView with addOnItemTouchListener. */
    public static List<SimpleClickListener> findOn(RecyclerView recyclerView) {
        List<SimpleClickListener> found = new ArrayList<>();
        List<SimpleClickListener> outer = sCollecting;
        sCollecting = found;
        long now = SystemClock.uptimeMillis();
        MotionEvent probe = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
        try {
            // RecyclerView passes the event to each of its OnItemTouchListeners
            recyclerView.onInterceptTouchEvent(probe);
        } finally {
            probe.recycle();
            sCollecting = outer;
        }
        return found;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (sCollecting != null && e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (!sCollecting.contains(this)) {
                sCollecting.add(this);
            }
            return false;
        }
        if (mGestureDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    mTapped = true;
                    return true;
                }
            });
            mGestureDetector.setOnDoubleTapListener(null);
            mGestureDetector.setIsLongpressEnabled(false);
        }
        mTapped = false;
        mGestureDetector.onTouchEvent(e);
        if (mTapped) {
            mTapped = false;
            return onTap(rv, e.getX(), e.getY());
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Returns true to take the rest of the touch from the row's children. */
    private boolean onTap(RecyclerView rv, float x, float y) {
        View itemView = rv.findChildViewUnder(x, y);
        if (itemView == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(itemView);
        if (!(viewHolder instanceof BaseViewHolder)) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        int type = holder.getItemViewType();
        int position = holder.getLayoutPosition();
        if (type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW
                || position < 0 || position >= adapter.getData().size()) {
            return false;
        }
        View target = null;
        for (Integer id : holder.getChildClickViewIds()) {
            View child = itemView.findViewById(id);
            if (child != null && child.isEnabled() && isVisibleWithin(child, itemView) && isUnder(rv, child, x, y)) {
                target = child;
                break;
            }
        }
        if (target == null) {
            if (itemView instanceof ViewGroup && hasClickableChildUnder(rv, (ViewGroup) itemView, x, y)) {
                // another clickable view of the row has the touch and keeps its own click
                onItemClick(adapter, itemView, position);
                return false;
            }
            target = itemView;
        }
        final View clicked = target;
        rv.post(new Runnable() {
            @Override
            public void run() {
                clicked.performClick();
            }
        });
        return true;
    }

    private static boolean hasClickableChildUnder(View root, ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || !isUnder(root, child, x, y)) {
                continue;
            }
            if (child.isClickable() || child.isLongClickable()) {
                return true;
            }
            if (child instanceof ViewGroup && hasClickableChildUnder(root, (ViewGroup) child, x, y)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isVisibleWithin(View view, View ancestor) {
        View current = view;
        while (current != null) {
            if (current.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (current == ancestor) {
                return true;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    /** Whether (x, y), in the coordinates of root, falls on view (a descendant of root). */
    private static boolean isUnder(View root, View view, float x, float y) {
        float left = 0f;
        float top = 0f;
        View current = view;
        while (current != root) {
            left += current.getLeft() + current.getTranslationX();
            top += current.getTop() + current.getTranslationY();
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                return false;
            }
            current = (View) parent;
            left -= current.getScrollX();
            top -= current.getScrollY();
        }
        return x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }
}
