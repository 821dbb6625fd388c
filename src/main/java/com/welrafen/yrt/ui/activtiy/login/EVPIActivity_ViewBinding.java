/*
 * Connects EVPIActivity's four annotated fields to their views. It also gives five clickable
 * container ids a debouncing listener that forwards the clicked view to onViewClicked. The
 * listener views are kept in private fields so that unbind can detach them. unbind clears the
 * fields and listeners, and it throws IllegalStateException if it is called a second time.
 */
package com.welrafen.yrt.ui.activtiy.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class EVPIActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already released, which unbind checks first.
   */
  private EVPIActivity target;

  private View hospitalView;
  private View titleView;
  private View expertinView;
  private View introduceView;
  private View confirmView;

  @UiThread
  public EVPIActivity_ViewBinding(EVPIActivity target) {
    // Searches from the window's decor view, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EVPIActivity_ViewBinding(final EVPIActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, so a layout lacking
    // any of these ids fails at bind time.
    target.mEtRname = Utils.findRequiredViewAsType(source, R.id.et_rname, "field 'mEtRname'", EditText.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'mTvHospital'", TextView.class);
    target.mTvExpertin = Utils.findRequiredViewAsType(source, R.id.tv_expertin, "field 'mTvExpertin'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    // These container views have no activity field. They are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.rl_hospital, "method 'onViewClicked'");
    hospitalView = view;
    // The debouncing listener drops clicks that follow too closely, so a double tap on a row opens
    // its picker or editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expertin, "method 'onViewClicked'");
    expertinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_introduce, "method 'onViewClicked'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    EVPIActivity target = this.target;
    // A second unbind throws here instead of acting on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null stops the activity from holding views after unbinding.
    target.mEtRname = null;
    target.mTvHospital = null;
    target.mTvExpertin = null;
    target.mTvIntroduce = null;

    // Each listener is detached before its reference is dropped, so clicks on retained views no
    // longer reach the activity.
    hospitalView.setOnClickListener(null);
    hospitalView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    expertinView.setOnClickListener(null);
    expertinView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
