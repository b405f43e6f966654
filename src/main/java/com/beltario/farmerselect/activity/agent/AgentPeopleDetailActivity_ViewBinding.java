/*
 * Assigns AgentPeopleDetailActivity's ten view fields from its layout through ButterKnife's
 * required lookups and clears them again in unbind. No click listeners are installed, so the
 * binding keeps only the activity reference and unbind only nulls fields.
 */
package com.beltario.farmerselect.activity.agent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class AgentPeopleDetailActivity_ViewBinding implements Unbinder {
  private AgentPeopleDetailActivity target;

  /**
   * Uses the window's decor view, so setContentView must run before binding, as it does in
   * onCreate.
   */
  public AgentPeopleDetailActivity_ViewBinding(AgentPeopleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentPeopleDetailActivity_ViewBinding(AgentPeopleDetailActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw with the field named in the message,
    // so these ids must stay in step with the layout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'allAmountTv'", TextView.class);
    target.quickPaymentNumTv = Utils.findRequiredViewAsType(source, R.id.quick_payment_num_tv, "field 'quickPaymentNumTv'", TextView.class);
    target.quickPaymentAmountTv = Utils.findRequiredViewAsType(source, R.id.quick_payment_amount_tv, "field 'quickPaymentAmountTv'", TextView.class);
    target.writeOffNumTv = Utils.findRequiredViewAsType(source, R.id.write_off_num_tv, "field 'writeOffNumTv'", TextView.class);
    target.writeOffAmountTv = Utils.findRequiredViewAsType(source, R.id.write_off_amount_tv, "field 'writeOffAmountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentPeopleDetailActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran, and calling
    // it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity release its views; reading these fields after
    // unbind gives null.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.shopNameTv = null;
    target.dateTv = null;
    target.allAmountTv = null;
    target.quickPaymentNumTv = null;
    target.quickPaymentAmountTv = null;
    target.writeOffNumTv = null;
    target.writeOffAmountTv = null;
  }
}
