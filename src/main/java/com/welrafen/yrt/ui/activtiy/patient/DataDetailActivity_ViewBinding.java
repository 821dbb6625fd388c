/*
 * Butter Knife binder for DataDetailActivity. It assigns each bound view field from the layout and
 * routes both arrow clicks to onViewClicked. unbind() nulls the same fields and detaches the
 * listeners. findRequiredViewAsType throws if a view id is missing from the layout or has another
 * type, so a layout change that drops or retypes one of these ids fails at bind time.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class DataDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); it doubles as the marker for whether bindings are still live.
   */
  private DataDetailActivity target;

  /**
   * Holds the left-arrow view so that unbind() can remove its click listener.
   */
  private View view2131230987;

  /**
   * Holds the right-arrow view, for the same reason as the left-arrow field.
   */
  private View view2131231003;

  @UiThread
  public DataDetailActivity_ViewBinding(DataDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataDetailActivity_ViewBinding(final DataDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.pr = Utils.findRequiredViewAsType(source, R.id.iv, "field 'pr'", ImageView.class);
    target.spo = Utils.findRequiredViewAsType(source, R.id.data_details_spo, "field 'spo'", ImageView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.data_details_starttime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.data_details_endtime, "field 'endTime'", TextView.class);
    target.spo_one = Utils.findRequiredViewAsType(source, R.id.data_details_spo_one, "field 'spo_one'", TextView.class);
    target.spo_two = Utils.findRequiredViewAsType(source, R.id.data_details_spo_two, "field 'spo_two'", TextView.class);
    target.spo_three = Utils.findRequiredViewAsType(source, R.id.data_details_spo_three, "field 'spo_three'", TextView.class);
    target.pr_one = Utils.findRequiredViewAsType(source, R.id.data_details_pr_one, "field 'pr_one'", TextView.class);
    target.pr_two = Utils.findRequiredViewAsType(source, R.id.data_details_pr_two, "field 'pr_two'", TextView.class);
    target.pr_three = Utils.findRequiredViewAsType(source, R.id.data_details_pr_three, "field 'pr_three'", TextView.class);
    target.mId951 = Utils.findRequiredViewAsType(source, R.id.id951, "field 'mId951'", TextView.class);
    target.mId952 = Utils.findRequiredViewAsType(source, R.id.id952, "field 'mId952'", TextView.class);
    target.mId901 = Utils.findRequiredViewAsType(source, R.id.id901, "field 'mId901'", TextView.class);
    target.mId902 = Utils.findRequiredViewAsType(source, R.id.id902, "field 'mId902'", TextView.class);
    target.mId851 = Utils.findRequiredViewAsType(source, R.id.id851, "field 'mId851'", TextView.class);
    target.mId852 = Utils.findRequiredViewAsType(source, R.id.id852, "field 'mId852'", TextView.class);
    target.mId801 = Utils.findRequiredViewAsType(source, R.id.id801, "field 'mId801'", TextView.class);
    target.mId802 = Utils.findRequiredViewAsType(source, R.id.id802, "field 'mId802'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131230987 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap moves shift
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataDetailActivity target = this.target;
    // A second unbind() call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.pr = null;
    target.spo = null;
    target.startTime = null;
    target.endTime = null;
    target.spo_one = null;
    target.spo_two = null;
    target.spo_three = null;
    target.pr_one = null;
    target.pr_two = null;
    target.pr_three = null;
    target.mId951 = null;
    target.mId952 = null;
    target.mId901 = null;
    target.mId902 = null;
    target.mId851 = null;
    target.mId852 = null;
    target.mId801 = null;
    target.mId802 = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
  }
}
