/*
 * Connects CodeLoginActivity's views and clicks. The constructor looks up each required view under
 * the source root and fills the activity's six annotated fields. It also gives all eight clickable
 * ids a debouncing listener that forwards the clicked view to onViewClicked. The views that only
 * carry listeners are kept in private fields so that unbind can detach them. unbind clears the
 * target's fields and every listener, and it works once; a second call throws
 * IllegalStateException.
 */
package com.welrafen.yrt.ui.activtiy.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private CodeLoginActivity target;

  private View ivDeletePhoneView;
  private View ivCodeDeleteView;
  private View tvSendCodeView;
  private View btnLoginView;
  private View ivCloseView;
  private View tvRegisterView;
  private View tvCodeLoginView;
  private View llUserAgreementView;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The view is looked up once, then cast into the field and reused as the click target, so the
    // field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'mIvDeletePhone' and method 'onViewClicked'");
    target.mIvDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'mIvDeletePhone'", ImageView.class);
    ivDeletePhoneView = view;
    // Butter Knife's debouncing listener ignores further clicks until it is re-enabled on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code_delete, "field 'mIvCodeDelete' and method 'onViewClicked'");
    target.mIvCodeDelete = Utils.castView(view, R.id.iv_code_delete, "field 'mIvCodeDelete'", ImageView.class);
    ivCodeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field in the activity. The view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onViewClicked'");
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onViewClicked'");
    llUserAgreementView = view;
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
    CodeLoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from holding views after unbinding.
    target.mEtPhone = null;
    target.mIvDeletePhone = null;
    target.mEtCode = null;
    target.mIvCodeDelete = null;
    target.mTvSendCode = null;
    target.btnLogin = null;

    // Each listener is removed before its reference is dropped, so a later click on a retained
    // view cannot call into the activity.
    ivDeletePhoneView.setOnClickListener(null);
    ivDeletePhoneView = null;
    ivCodeDeleteView.setOnClickListener(null);
    ivCodeDeleteView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
  }
}
