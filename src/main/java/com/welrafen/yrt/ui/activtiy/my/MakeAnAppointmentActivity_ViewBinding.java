/*
 * Binds MakeAnAppointmentActivity's sliding tab strip and view pager from its window, and sets
 * both fields back to null on unbind.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrafen.yrt.R;

public class MakeAnAppointmentActivity_ViewBinding implements Unbinder {
  private MakeAnAppointmentActivity target;

  @UiThread
  public MakeAnAppointmentActivity_ViewBinding(MakeAnAppointmentActivity target) {
    // Searches the decor view, so it must run after the content view is set; a missing id, or a
    // view of another type, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeAnAppointmentActivity_ViewBinding(MakeAnAppointmentActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeAnAppointmentActivity target = this.target;
    // The null target marks a binding that is already cleared, so repeating unbind throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
