/*
 * Links PatientFragment to its layout. The title, search box and list are assigned to the
 * fragment's fields. The follow row and the add-patient row get listeners that call the fragment's
 * onViewClicked. unbind clears the three fields and both listeners, and throws on a second call.
 */
package com.welrafen.yrt.ui.fragment.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class PatientFragment_ViewBinding implements Unbinder {
    private PatientFragment target;

    /**
     * The two rows have no field in the fragment, so these references are what unbind uses to
     * remove their listeners.
     */
    private View rlFollowView;

    private View rlAddPatientView;

    @UiThread
    public PatientFragment_ViewBinding(final PatientFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_patient, "field 'mEtSearch'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_follow, "method 'onViewClicked'");
        rlFollowView = view;
        // The fragment's onViewClicked opens the follow list or the add-patient screen, choosing
        // by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_patient, "method 'onViewClicked'");
        rlAddPatientView = view;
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
        PatientFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtSearch = null;
        target.mRecyclerView = null;

        // Listeners are removed so the rows stop calling into a fragment whose fields are now
        // null.
        rlFollowView.setOnClickListener(null);
        rlFollowView = null;
        rlAddPatientView.setOnClickListener(null);
        rlAddPatientView = null;
    }
}
