/*
 * Binds tvTime, tvScore and tvDesc of QuestionnaireActivity4 to TextViews under a source view,
 * which defaults to the activity's decor view, and sets them to null in unbind. Each lookup must
 * find a TextView with the given id. A second unbind throws IllegalStateException, because the
 * first call clears the target reference.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class QuestionnaireActivity4_ViewBinding implements Unbinder {
    private QuestionnaireActivity4 target;

    @UiThread
    public QuestionnaireActivity4_ViewBinding(QuestionnaireActivity4 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionnaireActivity4_ViewBinding(QuestionnaireActivity4 target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionnaireActivity4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvScore = null;
        target.tvDesc = null;
    }
}
