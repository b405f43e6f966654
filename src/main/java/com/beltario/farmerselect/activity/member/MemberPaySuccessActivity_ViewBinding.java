/*
 * Routes clicks on MemberPaySuccessActivity's show-order and back-home buttons to its
 * onViewClicked through debouncing listeners, and keeps both views. The activity has no bound
 * fields, so unbind only detaches the listeners and clears the target. It throws if called twice.
 */
package com.beltario.farmerselect.activity.member;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class MemberPaySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private MemberPaySuccessActivity target;

    private View viewShowOrderBtn;
    private View viewBackHomeBtn;

    /**
     * Uses the decor view as the root, so the layout must already be set when this runs.
     */
    public MemberPaySuccessActivity_ViewBinding(MemberPaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberPaySuccessActivity_ViewBinding(final MemberPaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // Both IDs are required; a missing view throws during binding rather than leaving a button
        // unwired.
        view = Utils.findRequiredView(source, R.id.show_order_btn, "method 'onViewClicked'");
        viewShowOrderBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_home_btn, "method 'onViewClicked'");
        viewBackHomeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberPaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        viewShowOrderBtn.setOnClickListener(null);
        viewShowOrderBtn = null;
        viewBackHomeBtn.setOnClickListener(null);
        viewBackHomeBtn = null;
    }
}
