/*
 * Connects MyFragment to its layout. The head image, the name and title texts and the message icon
 * are stored in the fragment's fields. Ten views (those two images plus eight rows that have no
 * field) send clicks to the one onViewClicked. Every clickable view is also kept here so unbind
 * can remove its listener. unbind clears the four fragment fields and all ten listeners, and a
 * second call throws.
 */
package com.welrafen.yrt.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrafen.yrt.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind relies on this.
     */
    private MyFragment target;

    private View ivHeadView;

    private View myMessageView;

    /**
     * The edit-info row and the rl_item rows have no field in the fragment, so these references
     * are the only way unbind can reach them to remove their listeners.
     */
    private View llEditInfoView;

    private View rlItem2View;

    private View rlItem3View;

    private View rlItemAppCordView;

    private View rlItem4View;

    private View rlItem5View;

    private View rlItem6View;

    private View rlItem7View;

    /**
     * Touches views, so it runs on the UI thread. source is the fragment's root view; any id
     * missing from it makes findRequiredView throw, with the quoted field or method name in the
     * message.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // The head image both fills a field and takes clicks. It is found once as a plain View,
        // then cast, and the untyped reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        ivHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only texts with no click handling, so no extra reference is kept for them.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Stored in the fragment's field message and also clickable, so it goes through the same
        // find, cast and keep steps as the head image.
        view = Utils.findRequiredView(source, R.id.my_message, "field 'message' and method 'onViewClicked'");
        target.message = Utils.castView(view, R.id.my_message, "field 'message'", ImageView.class);
        myMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on only listeners are set: findRequiredView still fails at once if the row id
        // is missing, but no fragment field receives the view.
        view = Utils.findRequiredView(source, R.id.ll_edit_info, "method 'onViewClicked'");
        llEditInfoView = view;
        // All ten listeners call the same onViewClicked and pass the clicked view as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item2, "method 'onViewClicked'");
        rlItem2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item3, "method 'onViewClicked'");
        rlItem3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item_app_cord, "method 'onViewClicked'");
        rlItemAppCordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item4, "method 'onViewClicked'");
        rlItem4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item5, "method 'onViewClicked'");
        rlItem5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item6, "method 'onViewClicked'");
        rlItem6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item7, "method 'onViewClicked'");
        rlItem7View = view;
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
        // The target is copied to a local and the field is nulled first; the steps after that work
        // on the local copy.
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four views that have fragment fields are cleared on the fragment; the rows
        // without fields are released below through the references held here.
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvTitle = null;
        target.message = null;

        // Each listener is removed before its reference is dropped. Every view kept in the
        // constructor must be released here, or it keeps calling into the fragment.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        myMessageView.setOnClickListener(null);
        myMessageView = null;
        llEditInfoView.setOnClickListener(null);
        llEditInfoView = null;
        rlItem2View.setOnClickListener(null);
        rlItem2View = null;
        rlItem3View.setOnClickListener(null);
        rlItem3View = null;
        rlItemAppCordView.setOnClickListener(null);
        rlItemAppCordView = null;
        rlItem4View.setOnClickListener(null);
        rlItem4View = null;
        rlItem5View.setOnClickListener(null);
        rlItem5View = null;
        rlItem6View.setOnClickListener(null);
        rlItem6View = null;
        rlItem7View.setOnClickListener(null);
        rlItem7View = null;
    }
}
