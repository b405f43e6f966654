package com.beltario.farmerselect.activity.member;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class MemberPaySuccessActivity_ViewBinding implements Unbinder {
    private MemberPaySuccessActivity target;

    private View view7f090640;
    private View view7f0900a8;

    public MemberPaySuccessActivity_ViewBinding(MemberPaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberPaySuccessActivity_ViewBinding(final MemberPaySuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.show_order_btn, "method 'onViewClicked'");
        view7f090640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_home_btn, "method 'onViewClicked'");
        view7f0900a8 = view;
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

        view7f090640.setOnClickListener(null);
        view7f090640 = null;
        view7f0900a8.setOnClickListener(null);
        view7f0900a8 = null;
    }
}
