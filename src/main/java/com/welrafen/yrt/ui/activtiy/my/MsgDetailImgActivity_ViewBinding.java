/*
 * Connects MsgDetailImgActivity to its layout, filling its grid and two text fields from the
 * source view, and unbind sets them back to null. No click listeners are bound here, because the
 * grid's taps are handled in the activity itself.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class MsgDetailImgActivity_ViewBinding implements Unbinder {
  private MsgDetailImgActivity target;

  @UiThread
  public MsgDetailImgActivity_ViewBinding(MsgDetailImgActivity target) {
    // The window's decor view is the search root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailImgActivity_ViewBinding(MsgDetailImgActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, instead of leaving
    // the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mTextDesc'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailImgActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTextDesc = null;
    target.mTextDate = null;
  }
}
