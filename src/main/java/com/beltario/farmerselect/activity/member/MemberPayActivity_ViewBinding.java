/*
 * Connects MemberPayActivity's fields and click handler to its layout. The constructor finds the
 * amount label, both radio buttons and the confirm button and assigns them to the activity. It
 * also routes clicks from the confirm button, title back button and both payment rows to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the activity's
 * fields and the listeners, and it may run only once.
 */
package com.beltario.farmerselect.activity.member;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class MemberPayActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private MemberPayActivity target;

    /**
     * Kept so unbind can remove listeners, including from views with no field on the activity.
     */
    private View viewDefaultTitleBack;
    private View viewBtConfirm;
    private View viewLlPayAli;
    private View viewLlPayWx;

    /**
     * Uses the window's decor view as the root, so it must run after setContentView, as
     * MemberPayActivity does.
     */
    public MemberPayActivity_ViewBinding(MemberPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberPayActivity_ViewBinding(final MemberPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing or the view has another type; the
        // text names the field in that error.
        target.tvOderAmount = Utils.findRequiredViewAsType(source, R.id.tv_oder_amount, "field 'tvOderAmount'", TextView.class);
        target.radioButtonWx = Utils.findRequiredViewAsType(source, R.id.radio_button_wx, "field 'radioButtonWx'", RadioButton.class);
        target.radioButtonAli = Utils.findRequiredViewAsType(source, R.id.radio_button_ali, "field 'radioButtonAli'", RadioButton.class);
        // bt_confirm is both a field and a click target, so it is found once, cast to TextView and
        // kept for unbinding.
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
        target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
        viewBtConfirm = view;
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
        viewDefaultTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_wx, "method 'onViewClicked'");
        viewLlPayWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_ali, "method 'onViewClicked'");
        viewLlPayAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberPayActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so it keeps no view references after unbinding.
        target.tvOderAmount = null;
        target.radioButtonWx = null;
        target.radioButtonAli = null;
        target.btConfirm = null;

        viewBtConfirm.setOnClickListener(null);
        viewBtConfirm = null;
        viewDefaultTitleBack.setOnClickListener(null);
        viewDefaultTitleBack = null;
        viewLlPayWx.setOnClickListener(null);
        viewLlPayWx = null;
        viewLlPayAli.setOnClickListener(null);
        viewLlPayAli = null;
    }
}
