/*
 * Connects AgentOrderAdapter's six view fields to views in a source layout by id, and releases
 * them in unbind. Each lookup is required and checked for type, so the constructor throws on a
 * layout that lacks any listed id. The adapter's fields are valid only between construction and
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class AgentOrderAdapter_ViewBinding implements Unbinder {

    private AgentOrderAdapter target;

    public AgentOrderAdapter_ViewBinding(AgentOrderAdapter target, View source) {
        this.target = target;
        // Every lookup fails with an exception naming the quoted field when the id is missing or
        // the class does not match, so a mismatched layout is caught here and not in convert.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.payAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_amount_tv, "field 'payAmountTv'", TextView.class);
        target.subsidyTv = Utils.findRequiredViewAsType(source, R.id.subsidy_tv, "field 'subsidyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The adapter is held in a local so its fields can be cleared after this.target is nulled.
        // That null makes any repeated unbind throw.
        AgentOrderAdapter target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mContainer = null;
        target.numTv = null;
        target.typeTv = null;
        target.timeTv = null;
        target.payAmountTv = null;
        target.subsidyTv = null;
    }
}
