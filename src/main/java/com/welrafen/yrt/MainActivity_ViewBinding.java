/*
 * Binds MainActivity's tab icons and labels to its fields and routes clicks on the two tab layouts
 * to onViewClicked. The one-argument constructor looks the views up from the activity window's
 * decor view. unbind clears the fields and listeners and may run only once.
 */
package com.welrafen.yrt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * Kept so unbind can detach the click listeners from these views.
   */
  private View llPatientView;
  private View llMyView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mIvPatient = Utils.findRequiredViewAsType(source, R.id.iv_patient, "field 'mIvPatient'", ImageView.class);
    target.mTvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'mTvPatient'", TextView.class);
    target.mIvMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'mIvMy'", ImageView.class);
    target.mTvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'mTvMy'", TextView.class);
    // Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks before calling
    // onViewClicked with the clicked view, so its id selects the tab.
    view = Utils.findRequiredView(source, R.id.ll_patient, "method 'onViewClicked'");
    llPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'onViewClicked'");
    llMyView = view;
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
    MainActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPatient = null;
    target.mTvPatient = null;
    target.mIvMy = null;
    target.mTvMy = null;

    llPatientView.setOnClickListener(null);
    llPatientView = null;
    llMyView.setOnClickListener(null);
    llMyView = null;
  }
}
