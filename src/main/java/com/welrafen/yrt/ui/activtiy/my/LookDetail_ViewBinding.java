/*
 * Connects LookDetail's fields to views in its layout and routes clicks on the back and right
 * icons to LookDetail.onViewClicked. The constructor looks up each id under the source view and
 * assigns the view to its matching field. It fails at once if a required view is absent or has the
 * wrong class. It keeps the two clickable views so that unbind can remove their listeners after
 * clearing every field. Unbinding is allowed once; a second call throws.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class LookDetail_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LookDetail target;

  /**
   * Kept only so unbind can detach the right icon's listener.
   */
  private View ivRightView;

  /**
   * Kept only so unbind can detach the back icon's listener, since that view has no field in the
   * activity.
   */
  private View ivBackView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set, or the
   * required lookups throw.
   */
  @UiThread
  public LookDetail_ViewBinding(LookDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookDetail_ViewBinding(final LookDetail target, View source) {
    this.target = target;

    View view;
    // The right icon is both a field and a click source, so one lookup serves both; the
    // description names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are fields only; a missing id or a view of another class stops
    // construction with an exception naming the field.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTvHos = Utils.findRequiredViewAsType(source, R.id.tv_hos, "field 'mTvHos'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvZhuanchang = Utils.findRequiredViewAsType(source, R.id.tv_zhuanchang, "field 'mTvZhuanchang'", TextView.class);
    target.mTvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'mTvJianjie'", TextView.class);
    target.mTvWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_week1, "field 'mTvWeek1'", TextView.class);
    target.mTvWeek2 = Utils.findRequiredViewAsType(source, R.id.tv_week2, "field 'mTvWeek2'", TextView.class);
    target.mTvWeek3 = Utils.findRequiredViewAsType(source, R.id.tv_week3, "field 'mTvWeek3'", TextView.class);
    target.mTvWeek4 = Utils.findRequiredViewAsType(source, R.id.tv_week4, "field 'mTvWeek4'", TextView.class);
    target.mTvWeek5 = Utils.findRequiredViewAsType(source, R.id.tv_week5, "field 'mTvWeek5'", TextView.class);
    target.mIvAm1 = Utils.findRequiredViewAsType(source, R.id.iv_am1, "field 'mIvAm1'", ImageView.class);
    target.mIvAm2 = Utils.findRequiredViewAsType(source, R.id.iv_am2, "field 'mIvAm2'", ImageView.class);
    target.mIvAm3 = Utils.findRequiredViewAsType(source, R.id.iv_am3, "field 'mIvAm3'", ImageView.class);
    target.mIvAm4 = Utils.findRequiredViewAsType(source, R.id.iv_am4, "field 'mIvAm4'", ImageView.class);
    target.mIvAm5 = Utils.findRequiredViewAsType(source, R.id.iv_am5, "field 'mIvAm5'", ImageView.class);
    target.mIvPm1 = Utils.findRequiredViewAsType(source, R.id.iv_pm1, "field 'mIvPm1'", ImageView.class);
    target.mIvPm2 = Utils.findRequiredViewAsType(source, R.id.iv_pm2, "field 'mIvPm2'", ImageView.class);
    target.mIvPm3 = Utils.findRequiredViewAsType(source, R.id.iv_pm3, "field 'mIvPm3'", ImageView.class);
    target.mIvPm4 = Utils.findRequiredViewAsType(source, R.id.iv_pm4, "field 'mIvPm4'", ImageView.class);
    target.mIvPm5 = Utils.findRequiredViewAsType(source, R.id.iv_pm5, "field 'mIvPm5'", ImageView.class);
    target.mLlAm1 = Utils.findRequiredViewAsType(source, R.id.ll_am1, "field 'mLlAm1'", LinearLayout.class);
    target.mLlAm2 = Utils.findRequiredViewAsType(source, R.id.ll_am2, "field 'mLlAm2'", LinearLayout.class);
    target.mLlAm3 = Utils.findRequiredViewAsType(source, R.id.ll_am3, "field 'mLlAm3'", LinearLayout.class);
    target.mLlAm4 = Utils.findRequiredViewAsType(source, R.id.ll_am4, "field 'mLlAm4'", LinearLayout.class);
    target.mLlAm5 = Utils.findRequiredViewAsType(source, R.id.ll_am5, "field 'mLlAm5'", LinearLayout.class);
    target.mLlPm1 = Utils.findRequiredViewAsType(source, R.id.ll_pm1, "field 'mLlPm1'", LinearLayout.class);
    target.mLlPm2 = Utils.findRequiredViewAsType(source, R.id.ll_pm2, "field 'mLlPm2'", LinearLayout.class);
    target.mLlPm3 = Utils.findRequiredViewAsType(source, R.id.ll_pm3, "field 'mLlPm3'", LinearLayout.class);
    target.mLlPm4 = Utils.findRequiredViewAsType(source, R.id.ll_pm4, "field 'mLlPm4'", LinearLayout.class);
    target.mLlPm5 = Utils.findRequiredViewAsType(source, R.id.ll_pm5, "field 'mLlPm5'", LinearLayout.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", Button.class);
    // The back icon is used only for its click, so it is found without a type cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookDetail target = this.target;
    // Because target is cleared before anything else, a second call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.mIvRight = null;
    target.mIvHead = null;
    target.mName = null;
    target.mTvHos = null;
    target.mTvTitle = null;
    target.mTvZhuanchang = null;
    target.mTvJianjie = null;
    target.mTvWeek1 = null;
    target.mTvWeek2 = null;
    target.mTvWeek3 = null;
    target.mTvWeek4 = null;
    target.mTvWeek5 = null;
    target.mIvAm1 = null;
    target.mIvAm2 = null;
    target.mIvAm3 = null;
    target.mIvAm4 = null;
    target.mIvAm5 = null;
    target.mIvPm1 = null;
    target.mIvPm2 = null;
    target.mIvPm3 = null;
    target.mIvPm4 = null;
    target.mIvPm5 = null;
    target.mLlAm1 = null;
    target.mLlAm2 = null;
    target.mLlAm3 = null;
    target.mLlAm4 = null;
    target.mLlAm5 = null;
    target.mLlPm1 = null;
    target.mLlPm2 = null;
    target.mLlPm3 = null;
    target.mLlPm4 = null;
    target.mLlPm5 = null;
    target.btnStatus = null;

    // The stored views are needed here because the fields just cleared no longer reach them.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
