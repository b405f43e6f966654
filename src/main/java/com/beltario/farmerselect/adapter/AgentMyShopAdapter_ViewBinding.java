/*
 * Resolves each AgentMyShopAdapter view field from a source view by its id and stores it on the
 * adapter, then clears all of them in unbind. All eight lookups are required. A layout missing any
 * id, or holding a view of the wrong class, makes the constructor throw before any field is used.
 * After unbind the adapter's fields are null again, so convert must not run until a new binding is
 * made.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class AgentMyShopAdapter_ViewBinding implements Unbinder {

    /**
     * Non-null exactly while the bindings are active; unbind clears it and uses that null as a
     * marker for the already-cleared state.
     */
    private AgentMyShopAdapter target;

    public AgentMyShopAdapter_ViewBinding(AgentMyShopAdapter target, View source) {
        this.target = target;

        // Each lookup checks both that the id exists and that the view has the stated class. The
        // quoted field name is used in the error when it does not.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
        target.shopTv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shopTv'", TextView.class);
        target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brandTv'", TextView.class);
        target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'allAmountTv'", TextView.class);
        target.payOrderTv = Utils.findRequiredViewAsType(source, R.id.pay_order_tv, "field 'payOrderTv'", TextView.class);
        target.payAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_amount_tv, "field 'payAmountTv'", TextView.class);
        target.writeOrderTv = Utils.findRequiredViewAsType(source, R.id.write_order_tv, "field 'writeOrderTv'", TextView.class);
        target.writeAmountTv = Utils.findRequiredViewAsType(source, R.id.write_amount_tv, "field 'writeAmountTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, so the field can be nulled while the adapter's
        // views are still reachable for clearing. A second unbind call then throws
        // IllegalStateException.
        AgentMyShopAdapter target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mContainer = null;
        target.shopTv = null;
        target.brandTv = null;
        target.allAmountTv = null;
        target.payOrderTv = null;
        target.payAmountTv = null;
        target.writeOrderTv = null;
        target.writeAmountTv = null;
    }
}
