/*
 * Connects MsgDetailActivity to its layout: the constructor looks up the two text views and the
 * container, then puts listeners on the refuse and agree buttons that both call onViewClicked.
 * unbind reverses this, clearing the activity's view fields and removing both listeners, and it
 * may be called only once per binding.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  /**
   * The two button views are kept here so that unbind can remove their click listeners.
   */
  private View view2131231363;

  private View view2131231327;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // With only an activity, the whole window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is missing from the layout or has the wrong type, so
    // the activity's fields are not left null or mistyped.
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mTextDesc'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.ll_add_doctor, "field 'add'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refused, "method 'onViewClicked'");
    view2131231363 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, and the view itself is
    // passed on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreed, "method 'onViewClicked'");
    view2131231327 = view;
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
    MsgDetailActivity target = this.target;
    // A second call finds target already null and throws, so a binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDesc = null;
    target.mTextDate = null;
    target.add = null;

    view2131231363.setOnClickListener(null);
    view2131231363 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
  }
}
