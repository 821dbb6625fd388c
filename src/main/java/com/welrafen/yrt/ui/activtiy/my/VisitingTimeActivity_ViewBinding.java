/*
 * Binds the views of a VisitingTimeActivity layout to the activity's fields and sends clicks on
 * fourteen LinearLayout rows to the activity's onViewClicked method. The constructor looks up
 * views by resource id: seven week TextViews, seven am and seven pm ImageViews, and seven am and
 * seven pm LinearLayouts. Each clickable layout is also kept in a private field here. This lets
 * unbind detach its listener after it has cleared the activity's own fields. The binding lives
 * from construction until a single unbind call; a second call throws.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class VisitingTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is the only marker
   * that the binding has already been cleared.
   */
  private VisitingTimeActivity target;

  /**
   * The same view instances as the activity's mLlAm1 to mLlAm7 fields, held here as well. unbind
   * nulls those activity fields before it removes listeners, so it needs its own references.
   */
  private View llAm1View;
  private View llAm2View;
  private View llAm3View;
  private View llAm4View;
  private View llAm5View;
  private View llAm6View;
  private View llAm7View;
  /**
   * Afternoon counterparts of the fields above, paired with mLlPm1 to mLlPm7.
   */
  private View llPm1View;
  private View llPm2View;
  private View llPm3View;
  private View llPm4View;
  private View llPm5View;
  private View llPm6View;
  private View llPm7View;

  /**
   * Searches from the window's decor view, so the layout holding these ids must already be in the
   * activity's window when this runs; otherwise every required lookup fails.
   */
  @UiThread
  public VisitingTimeActivity_ViewBinding(VisitingTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitingTimeActivity_ViewBinding(final VisitingTimeActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable row, so one instance can be cast into the
    // activity field, stored here and given a listener.
    View view;
    // The description strings are used only in the IllegalStateException that the library throws
    // when an id is absent or the view is not of the requested class. Binding stops at the first
    // such failure.
    target.mTvWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_week1, "field 'mTvWeek1'", TextView.class);
    target.mTvWeek2 = Utils.findRequiredViewAsType(source, R.id.tv_week2, "field 'mTvWeek2'", TextView.class);
    target.mTvWeek3 = Utils.findRequiredViewAsType(source, R.id.tv_week3, "field 'mTvWeek3'", TextView.class);
    target.mTvWeek4 = Utils.findRequiredViewAsType(source, R.id.tv_week4, "field 'mTvWeek4'", TextView.class);
    target.mTvWeek5 = Utils.findRequiredViewAsType(source, R.id.tv_week5, "field 'mTvWeek5'", TextView.class);
    target.mTvWeek6 = Utils.findRequiredViewAsType(source, R.id.tv_week6, "field 'mTvWeek6'", TextView.class);
    target.mTvWeek7 = Utils.findRequiredViewAsType(source, R.id.tv_week7, "field 'mTvWeek7'", TextView.class);
    // Image views are only looked up and assigned; none of them gets a listener, so unbind has
    // nothing to detach for them.
    target.mIvAm1 = Utils.findRequiredViewAsType(source, R.id.iv_am1, "field 'mIvAm1'", ImageView.class);
    target.mIvAm2 = Utils.findRequiredViewAsType(source, R.id.iv_am2, "field 'mIvAm2'", ImageView.class);
    target.mIvAm3 = Utils.findRequiredViewAsType(source, R.id.iv_am3, "field 'mIvAm3'", ImageView.class);
    target.mIvAm4 = Utils.findRequiredViewAsType(source, R.id.iv_am4, "field 'mIvAm4'", ImageView.class);
    target.mIvAm5 = Utils.findRequiredViewAsType(source, R.id.iv_am5, "field 'mIvAm5'", ImageView.class);
    target.mIvAm6 = Utils.findRequiredViewAsType(source, R.id.iv_am6, "field 'mIvAm6'", ImageView.class);
    target.mIvAm7 = Utils.findRequiredViewAsType(source, R.id.iv_am7, "field 'mIvAm7'", ImageView.class);
    target.mIvPm1 = Utils.findRequiredViewAsType(source, R.id.iv_pm1, "field 'mIvPm1'", ImageView.class);
    target.mIvPm2 = Utils.findRequiredViewAsType(source, R.id.iv_pm2, "field 'mIvPm2'", ImageView.class);
    target.mIvPm3 = Utils.findRequiredViewAsType(source, R.id.iv_pm3, "field 'mIvPm3'", ImageView.class);
    target.mIvPm4 = Utils.findRequiredViewAsType(source, R.id.iv_pm4, "field 'mIvPm4'", ImageView.class);
    target.mIvPm5 = Utils.findRequiredViewAsType(source, R.id.iv_pm5, "field 'mIvPm5'", ImageView.class);
    target.mIvPm6 = Utils.findRequiredViewAsType(source, R.id.iv_pm6, "field 'mIvPm6'", ImageView.class);
    target.mIvPm7 = Utils.findRequiredViewAsType(source, R.id.iv_pm7, "field 'mIvPm7'", ImageView.class);
    // Looked up untyped first, then checked by castView against LinearLayout. The raw view is kept
    // for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ll_am1, "field 'mLlAm1' and method 'onViewClicked'");
    target.mLlAm1 = Utils.castView(view, R.id.ll_am1, "field 'mLlAm1'", LinearLayout.class);
    llAm1View = view;
    // The library's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread. Two fast taps, even on different rows, therefore give
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen rows call the same method with the clicked view, so the activity has to
        // tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_am2, "field 'mLlAm2' and method 'onViewClicked'");
    target.mLlAm2 = Utils.castView(view, R.id.ll_am2, "field 'mLlAm2'", LinearLayout.class);
    llAm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_am3, "field 'mLlAm3' and method 'onViewClicked'");
    target.mLlAm3 = Utils.castView(view, R.id.ll_am3, "field 'mLlAm3'", LinearLayout.class);
    llAm3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_am4, "field 'mLlAm4' and method 'onViewClicked'");
    target.mLlAm4 = Utils.castView(view, R.id.ll_am4, "field 'mLlAm4'", LinearLayout.class);
    llAm4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_am5, "field 'mLlAm5' and method 'onViewClicked'");
    target.mLlAm5 = Utils.castView(view, R.id.ll_am5, "field 'mLlAm5'", LinearLayout.class);
    llAm5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_am6, "field 'mLlAm6' and method 'onViewClicked'");
    target.mLlAm6 = Utils.castView(view, R.id.ll_am6, "field 'mLlAm6'", LinearLayout.class);
    llAm6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_am7, "field 'mLlAm7' and method 'onViewClicked'");
    target.mLlAm7 = Utils.castView(view, R.id.ll_am7, "field 'mLlAm7'", LinearLayout.class);
    llAm7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Afternoon rows repeat the morning pattern: lookup, type check, store, then attach a listener
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_pm1, "field 'mLlPm1' and method 'onViewClicked'");
    target.mLlPm1 = Utils.castView(view, R.id.ll_pm1, "field 'mLlPm1'", LinearLayout.class);
    llPm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pm2, "field 'mLlPm2' and method 'onViewClicked'");
    target.mLlPm2 = Utils.castView(view, R.id.ll_pm2, "field 'mLlPm2'", LinearLayout.class);
    llPm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pm3, "field 'mLlPm3' and method 'onViewClicked'");
    target.mLlPm3 = Utils.castView(view, R.id.ll_pm3, "field 'mLlPm3'", LinearLayout.class);
    llPm3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pm4, "field 'mLlPm4' and method 'onViewClicked'");
    target.mLlPm4 = Utils.castView(view, R.id.ll_pm4, "field 'mLlPm4'", LinearLayout.class);
    llPm4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pm5, "field 'mLlPm5' and method 'onViewClicked'");
    target.mLlPm5 = Utils.castView(view, R.id.ll_pm5, "field 'mLlPm5'", LinearLayout.class);
    llPm5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pm6, "field 'mLlPm6' and method 'onViewClicked'");
    target.mLlPm6 = Utils.castView(view, R.id.ll_pm6, "field 'mLlPm6'", LinearLayout.class);
    llPm6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pm7, "field 'mLlPm7' and method 'onViewClicked'");
    target.mLlPm7 = Utils.castView(view, R.id.ll_pm7, "field 'mLlPm7'", LinearLayout.class);
    llPm7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, because it is the only place the listeners and
   * references set up by the constructor are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's fields can still be cleared
    // through it below.
    VisitingTimeActivity target = this.target;
    // Guards against a second call. After the first unbind, target is null and this throws instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so if any later step fails the binding still counts as cleared.
    this.target = null;

    // Clearing every bound field stops the activity from holding views of a layout it no longer
    // shows. Code in the activity that touches these fields after unbind will get null.
    target.mTvWeek1 = null;
    target.mTvWeek2 = null;
    target.mTvWeek3 = null;
    target.mTvWeek4 = null;
    target.mTvWeek5 = null;
    target.mTvWeek6 = null;
    target.mTvWeek7 = null;
    target.mIvAm1 = null;
    target.mIvAm2 = null;
    target.mIvAm3 = null;
    target.mIvAm4 = null;
    target.mIvAm5 = null;
    target.mIvAm6 = null;
    target.mIvAm7 = null;
    target.mIvPm1 = null;
    target.mIvPm2 = null;
    target.mIvPm3 = null;
    target.mIvPm4 = null;
    target.mIvPm5 = null;
    target.mIvPm6 = null;
    target.mIvPm7 = null;
    target.mLlAm1 = null;
    target.mLlAm2 = null;
    target.mLlAm3 = null;
    target.mLlAm4 = null;
    target.mLlAm5 = null;
    target.mLlAm6 = null;
    target.mLlAm7 = null;
    target.mLlPm1 = null;
    target.mLlPm2 = null;
    target.mLlPm3 = null;
    target.mLlPm4 = null;
    target.mLlPm5 = null;
    target.mLlPm6 = null;
    target.mLlPm7 = null;

    // Listeners are removed through the stored views because target.mLlAm1 and the other layout
    // fields are already null. Removing them drops the anonymous listeners that capture the
    // activity, so the views no longer keep it reachable.
    llAm1View.setOnClickListener(null);
    llAm1View = null;
    llAm2View.setOnClickListener(null);
    llAm2View = null;
    llAm3View.setOnClickListener(null);
    llAm3View = null;
    llAm4View.setOnClickListener(null);
    llAm4View = null;
    llAm5View.setOnClickListener(null);
    llAm5View = null;
    llAm6View.setOnClickListener(null);
    llAm6View = null;
    llAm7View.setOnClickListener(null);
    llAm7View = null;
    // Afternoon rows are detached the same way; each stored view is nulled right after its
    // listener is removed.
    llPm1View.setOnClickListener(null);
    llPm1View = null;
    llPm2View.setOnClickListener(null);
    llPm2View = null;
    llPm3View.setOnClickListener(null);
    llPm3View = null;
    llPm4View.setOnClickListener(null);
    llPm4View = null;
    llPm5View.setOnClickListener(null);
    llPm5View = null;
    llPm6View.setOnClickListener(null);
    llPm6View = null;
    llPm7View.setOnClickListener(null);
    llPm7View = null;
  }
}
