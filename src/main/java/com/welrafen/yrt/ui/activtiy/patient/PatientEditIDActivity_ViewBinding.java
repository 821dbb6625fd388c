/*
 * Connects PatientEditIDActivity's view fields and its onClick handler to views in a layout, and
 * disconnects them in unbind. The finish and set-patient buttons are each looked up once, cast
 * into their fields and given a debouncing click listener that calls onClick, which tells them
 * apart by id. Both buttons are kept in private fields so unbind can remove their listeners after
 * clearing the activity's references.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class PatientEditIDActivity_ViewBinding implements Unbinder {
  private PatientEditIDActivity target;

  private View finishView;

  private View setPatientView;

  @UiThread
  public PatientEditIDActivity_ViewBinding(PatientEditIDActivity target) {
    // Looks views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientEditIDActivity_ViewBinding(final PatientEditIDActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // quoted field in the error.
    target.etphone = Utils.findRequiredViewAsType(source, R.id.et_rphone, "field 'etphone'", EditText.class);
    target.etRId = Utils.findRequiredViewAsType(source, R.id.et_rid, "field 'etRId'", EditText.class);
    target.mRidLin = Utils.findRequiredViewAsType(source, R.id.rid_lin, "field 'mRidLin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mFinishBtn' and method 'onClick'");
    target.mFinishBtn = Utils.castView(view, R.id.btn_finish, "field 'mFinishBtn'", Button.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_patient_btn, "field 'mSetPatientBtn' and method 'onClick'");
    target.mSetPatientBtn = Utils.castView(view, R.id.set_patient_btn, "field 'mSetPatientBtn'", Button.class);
    setPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientEditIDActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etphone = null;
    target.etRId = null;
    target.mRidLin = null;
    target.mFinishBtn = null;
    target.mSetPatientBtn = null;

    // Removing the listeners stops taps after unbinding from reaching onClick.
    finishView.setOnClickListener(null);
    finishView = null;
    setPatientView.setOnClickListener(null);
    setPatientView = null;
  }
}
