/*
 * Connects QuestionnaireActivity3's eight RadioGroup fields and its confirm handler to views under
 * a source view, and undoes both in unbind. The one-argument constructor uses the activity's
 * window decor view as the source. Each lookup uses a Utils find-required method, which fails when
 * the id is missing or has the wrong type and names the quoted field or method in its message. The
 * confirm button is kept in view2131230790 so that unbind can detach its listener.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class QuestionnaireActivity3_ViewBinding implements Unbinder {
    private QuestionnaireActivity3 target;

    private View view2131230790;

    @UiThread
    public QuestionnaireActivity3_ViewBinding(QuestionnaireActivity3 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionnaireActivity3_ViewBinding(final QuestionnaireActivity3 target, View source) {
        this.target = target;

        View view;
        target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
        target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
        target.rg3 = Utils.findRequiredViewAsType(source, R.id.rg3, "field 'rg3'", RadioGroup.class);
        target.rg4 = Utils.findRequiredViewAsType(source, R.id.rg4, "field 'rg4'", RadioGroup.class);
        target.rg5 = Utils.findRequiredViewAsType(source, R.id.rg5, "field 'rg5'", RadioGroup.class);
        target.rg6 = Utils.findRequiredViewAsType(source, R.id.rg6, "field 'rg6'", RadioGroup.class);
        target.rg7 = Utils.findRequiredViewAsType(source, R.id.rg7, "field 'rg7'", RadioGroup.class);
        target.rg8 = Utils.findRequiredViewAsType(source, R.id.rg8, "field 'rg8'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view2131230790 = view;
        // DebouncingOnClickListener filters out rapid repeated taps before forwarding to
        // target.onClick, so a double tap on confirm does not submit twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionnaireActivity3 target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg1 = null;
        target.rg2 = null;
        target.rg3 = null;
        target.rg4 = null;
        target.rg5 = null;
        target.rg6 = null;
        target.rg7 = null;
        target.rg8 = null;

        // Removing the listener drops the button's path back to the activity through the anonymous
        // listener.
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
    }
}
