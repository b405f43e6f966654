/*
 * Fills AgentIndexAdapter's annotated view fields from a source view by resource id, and unbind
 * clears them again. The constructor must run before convert reads any field. unbind may be called
 * only once per binding.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class AgentIndexAdapter_ViewBinding implements Unbinder {

    /**
     * Holds the bound adapter until unbind sets it to null. That null is what marks these bindings
     * as cleared.
     */
    private AgentIndexAdapter target;

    public AgentIndexAdapter_ViewBinding(AgentIndexAdapter target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view
        // has the wrong type. The quoted field name appears in that error.
        target.agentIndexTipTv = Utils.findRequiredViewAsType(source, R.id.agent_index_tip_tv, "field 'agentIndexTipTv'", TextView.class);
        target.agentIndexWithdrawalTv = Utils.findRequiredViewAsType(source, R.id.agent_index_withdrawal_tv, "field 'agentIndexWithdrawalTv'", TextView.class);
        target.agentIndexTv = Utils.findRequiredViewAsType(source, R.id.agent_index_tv, "field 'agentIndexTv'", TextView.class);
        // The line views are declared as plain View, so no type check or cast is needed.
        target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
        target.lineUp = Utils.findRequiredView(source, R.id.line_up, "field 'lineUp'");
        target.lineDown = Utils.findRequiredView(source, R.id.line_down, "field 'lineDown'");
        target.lineCenter = Utils.findRequiredView(source, R.id.line_center, "field 'lineCenter'");
    }

    @Override
    public void unbind() {
        // The adapter is copied to a local before this.target is nulled. That lets the remaining
        // lines still reach its fields, and any later unbind call throws instead of running twice.
        AgentIndexAdapter target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.agentIndexTipTv = null;
        target.agentIndexWithdrawalTv = null;
        target.agentIndexTv = null;
        target.lineBottom = null;
        target.lineUp = null;
        target.lineDown = null;
        target.lineCenter = null;
    }
}
