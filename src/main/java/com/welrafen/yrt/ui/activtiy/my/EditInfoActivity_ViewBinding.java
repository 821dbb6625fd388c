/*
 * Binds EditInfoActivity's four annotated view fields, and the four views it handles clicks on, to
 * the layout, and undoes that binding. Views are looked up by id from the source view; a missing
 * or wrongly typed view throws at bind time. Each click listener debounces and forwards to
 * onViewClicked, which branches on the view id. unbind nulls the fields and removes the listeners,
 * and a second call throws.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners; the activity
   * has no fields for them.
   */
  private View rlHospitalView;

  private View rlExpertinView;

  private View rlIntroduceView;

  private View btnConfirmView;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // The decor view covers the whole window, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.mEtRname = Utils.findRequiredViewAsType(source, R.id.et_rname, "field 'mEtRname'", EditText.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'mTvHospital'", TextView.class);
    target.mTvExpertin = Utils.findRequiredViewAsType(source, R.id.tv_expertin, "field 'mTvExpertin'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    // These rows are bound only to the click method, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.rl_hospital, "method 'onViewClicked'");
    rlHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expertin, "method 'onViewClicked'");
    rlExpertinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_introduce, "method 'onViewClicked'");
    rlIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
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
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail at the check above.
    this.target = null;

    // Fields are nulled so the activity no longer holds the bound views.
    target.mEtRname = null;
    target.mTvHospital = null;
    target.mTvExpertin = null;
    target.mTvIntroduce = null;

    // Each listener is detached before its reference is dropped, so no later click reaches the
    // activity.
    rlHospitalView.setOnClickListener(null);
    rlHospitalView = null;
    rlExpertinView.setOnClickListener(null);
    rlExpertinView = null;
    rlIntroduceView.setOnClickListener(null);
    rlIntroduceView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
