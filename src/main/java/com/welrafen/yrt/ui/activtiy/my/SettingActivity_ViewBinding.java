/*
 * Connects the settings screen's four rows to its click handler and removes them again. The
 * activity has no bound fields, so only listeners are set and cleared.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

/**
 * Routes the four setting rows to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These are held only so unbind can reach the rows to remove their listeners.
   */
  private View rlEditPwdView;
  private View rlEditPhoneView;
  private View rlAboutView;
  private View rlCommonView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Takes the window's decor view as root; the layout must already be set, or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_edit_pwd, "method 'onViewClicked'");
    rlEditPwdView = view;
    // The debouncing listener ignores a repeat tap that comes before the next main-loop pass, so a
    // double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_phone, "method 'onViewClicked'");
    rlEditPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common, "method 'onViewClicked'");
    rlCommonView = view;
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
    SettingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the listeners drops the anonymous classes that hold target, so the activity can be
    // released.
    rlEditPwdView.setOnClickListener(null);
    rlEditPwdView = null;
    rlEditPhoneView.setOnClickListener(null);
    rlEditPhoneView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlCommonView.setOnClickListener(null);
    rlCommonView = null;
  }
}
