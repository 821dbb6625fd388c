/*
 * Wires an AppUpdateDialog to its inflated layout. The constructor looks up the version and notes
 * texts, the progress bar and both buttons by id and stores them in the dialog's fields. Clicks on
 * either button go to the dialog's single onViewClicked. unbind undoes all of this and works only
 * once; after it the dialog's view fields are null.
 */
package com.welrafen.yrt.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

/**
 * Binds the update dialog's texts, progress bar and buttons; both buttons go to onViewClicked.
 */
public class AppUpdateDialog_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the dialog's fields; unbind sets it to null, which marks this binding
   * as spent.
   */
  private AppUpdateDialog target;

  /**
   * A second reference to each button, so unbind can still remove the listener after it has nulled
   * the dialog's own button field.
   */
  private View btnCancelView;
  private View btnUpdateView;

  @UiThread
  public AppUpdateDialog_ViewBinding(final AppUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'mTvNotes'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // findRequiredView throws if the id is absent from source, and the quoted text names what
    // needed it. The cast is a separate step because the same view also gets a listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable runnable
    // posted on the view has run, so a fast double tap gives one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    btnUpdateView = view;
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
    AppUpdateDialog target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mTvNotes = null;
    target.mProgressBar = null;
    target.mBtnCancel = null;
    target.mBtnUpdate = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold
    // anonymous classes that point at the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
