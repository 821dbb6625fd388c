/*
 * Binds the profile form shown after registration. A name field and three text views become
 * RegisterEditInfoActivity fields, and the hospital, expertin, introduce and confirm rows each
 * call its onViewClicked with the clicked view, so the handler switches on the view's id. The rows
 * and the text views are looked up separately by their own ids. Every lookup is required, so
 * binding throws on a missing or wrongly typed view, and unbind undoes both the fields and the
 * listeners.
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

public class RegisterEditInfoActivity_ViewBinding implements Unbinder {
  private RegisterEditInfoActivity target;

  /**
   * The four row views have no activity field, so they are held here only for unbind to detach
   * their listeners.
   */
  private View rlHospitalRegView;

  private View rlExpertinRegView;

  private View rlIntroduceRegView;

  private View btnConfirmRegView;

  @UiThread
  public RegisterEditInfoActivity_ViewBinding(RegisterEditInfoActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterEditInfoActivity_ViewBinding(final RegisterEditInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mEtRname = Utils.findRequiredViewAsType(source, R.id.et_rname_reg, "field 'mEtRname'", EditText.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital_reg, "field 'mTvHospital'", TextView.class);
    target.mTvExpertin = Utils.findRequiredViewAsType(source, R.id.tv_expertin_reg, "field 'mTvExpertin'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce_reg, "field 'mTvIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hospital_reg, "method 'onViewClicked'");
    rlHospitalRegView = view;
    // The anonymous listeners capture the final target, which is why unbind must drop them to
    // release the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expertin_reg, "method 'onViewClicked'");
    rlExpertinRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_introduce_reg, "method 'onViewClicked'");
    rlIntroduceRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_reg, "method 'onViewClicked'");
    btnConfirmRegView = view;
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
    RegisterEditInfoActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRname = null;
    target.mTvHospital = null;
    target.mTvExpertin = null;
    target.mTvIntroduce = null;

    // Each stored row loses its listener and its reference, so the view tree no longer points back
    // to the activity.
    rlHospitalRegView.setOnClickListener(null);
    rlHospitalRegView = null;
    rlExpertinRegView.setOnClickListener(null);
    rlExpertinRegView = null;
    rlIntroduceRegView.setOnClickListener(null);
    rlIntroduceRegView = null;
    btnConfirmRegView.setOnClickListener(null);
    btnConfirmRegView = null;
  }
}
