/*
 * Connects EditPhoneActivity2 to its views. The constructor looks up the phone field, code field,
 * send-code text and next-step button by id and stores them in the activity's fields. It also
 * routes button clicks to onViewClicked through a debouncing listener. unbind reverses this and
 * may run only once.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class EditPhoneActivity2_ViewBinding implements Unbinder {
  private EditPhoneActivity2 target;

  private View btnFindPwdView;

  @UiThread
  public EditPhoneActivity2_ViewBinding(EditPhoneActivity2 target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity2_ViewBinding(final EditPhoneActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the description, if the id is missing or the view has
    // another type.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    // The button is both a field and a click target, so it is found once, cast separately and
    // described under both roles.
    view = Utils.findRequiredView(source, R.id.btn_find_pwd, "field 'mBtnFindPwd' and method 'onViewClicked'");
    target.mBtnFindPwd = Utils.castView(view, R.id.btn_find_pwd, "field 'mBtnFindPwd'", Button.class);
    btnFindPwdView = view;
    // DebouncingOnClickListener filters out near-simultaneous repeat clicks before onViewClicked
    // runs.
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
    EditPhoneActivity2 target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mBtnFindPwd = null;

    // btnFindPwdView is kept so the listener can be removed after the activity's button field has
    // already been nulled.
    btnFindPwdView.setOnClickListener(null);
    btnFindPwdView = null;
  }
}
