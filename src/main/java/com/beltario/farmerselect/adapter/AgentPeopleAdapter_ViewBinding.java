/*
 * Looks up each view field that AgentPeopleAdapter declares by resource id in a source view, and
 * later clears them. The constructor performs seven required, type-checked lookups, so any missing
 * id or wrong view class stops binding with an exception. unbind nulls both the stored target and
 * every field. It works only once: the stored target is null afterwards, and a second call throws.
 * convert must not use the fields after unbind.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class AgentPeopleAdapter_ViewBinding implements Unbinder {

    private AgentPeopleAdapter target;

    public AgentPeopleAdapter_ViewBinding(AgentPeopleAdapter target, View source) {
        this.target = target;
        // The quoted string names the field in the exception raised when this id is absent or the
        // view is not the expected class.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
        target.peopleTv = Utils.findRequiredViewAsType(source, R.id.people_tv, "field 'peopleTv'", TextView.class);
        target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'allAmountTv'", TextView.class);
        target.payOrderTv = Utils.findRequiredViewAsType(source, R.id.pay_order_tv, "field 'payOrderTv'", TextView.class);
        target.payAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_amount_tv, "field 'payAmountTv'", TextView.class);
        target.writeOrderTv = Utils.findRequiredViewAsType(source, R.id.write_order_tv, "field 'writeOrderTv'", TextView.class);
        target.writeAmountTv = Utils.findRequiredViewAsType(source, R.id.write_amount_tv, "field 'writeAmountTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the adapter reachable after this.target is set to null. Setting it
        // to null is what makes a later unbind call fail fast.
        AgentPeopleAdapter target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mContainer = null;
        target.peopleTv = null;
        target.allAmountTv = null;
        target.payOrderTv = null;
        target.payAmountTv = null;
        target.writeOrderTv = null;
        target.writeAmountTv = null;
    }
}
