/*
 * Binds ExpertinActivity's input field and its finish button. The constructor looks up both views
 * in the source view, stores mEtInput into the activity and attaches a debounced click that calls
 * onViewClicked. unbind undoes this and may run only once.
 */
package com.welrafen.yrt.ui.activtiy.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class ExpertinActivity_ViewBinding implements Unbinder {
  private ExpertinActivity target;

  private View btnFinishView;

  @UiThread
  public ExpertinActivity_ViewBinding(ExpertinActivity target) {
    // The decor view is the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertinActivity_ViewBinding(final ExpertinActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    // This button is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertinActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
