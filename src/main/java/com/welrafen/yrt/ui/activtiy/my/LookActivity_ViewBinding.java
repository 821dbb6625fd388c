/*
 * Binds LookActivity's tab layout, view pager and search field by id, with no click handlers.
 * unbind nulls them and throws if it has already been called.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrafen.yrt.R;

public class LookActivity_ViewBinding implements Unbinder {
  private LookActivity target;

  @UiThread
  public LookActivity_ViewBinding(LookActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookActivity_ViewBinding(LookActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view's class differs, so a
    // layout mismatch fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search_patient, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mEditText = null;
  }
}
