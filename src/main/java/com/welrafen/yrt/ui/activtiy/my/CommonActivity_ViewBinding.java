/*
 * Connects CommonActivity's annotated view fields and click method to the inflated layout, and
 * detaches them again. The constructor looks up each view by id, stores it in the activity field
 * and installs a debouncing listener that forwards to onViewClicked. unbind clears those fields
 * and listeners and may run only once.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class CommonActivity_ViewBinding implements Unbinder {
  private CommonActivity target;

  private View commonProblemView;

  private View tellView;

  @UiThread
  public CommonActivity_ViewBinding(CommonActivity target) {
    // Searching the window's decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonActivity_ViewBinding(final CommonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the description text to
    // name the field and method in the message.
    view = Utils.findRequiredView(source, R.id.lin_common_problem_about, "field 'mCommonProble' and method 'onViewClicked'");
    target.mCommonProble = Utils.castView(view, R.id.lin_common_problem_about, "field 'mCommonProble'", LinearLayout.class);
    commonProblemView = view;
    // The debouncing listener drops clicks that come in quick succession; both views forward to
    // the same handler, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_commen_tell, "field 'tell' and method 'onViewClicked'");
    target.tell = Utils.castView(view, R.id.my_commen_tell, "field 'tell'", Button.class);
    tellView = view;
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
    CommonActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonProble = null;
    target.tell = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    commonProblemView.setOnClickListener(null);
    commonProblemView = null;
    tellView.setOnClickListener(null);
    tellView = null;
  }
}
