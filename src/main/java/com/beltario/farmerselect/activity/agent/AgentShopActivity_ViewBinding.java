// Generated code from Butter Knife. Do not modify!
package com.beltario.farmerselect.activity.agent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AgentShopActivity's date controls, totals, brand and shop labels, list, refresh layout and
 * empty view, and sends four clickable views to onViewClicked; unbind undoes all of it and works
 * only once.
 */
public class AgentShopActivity_ViewBinding implements Unbinder {
  private AgentShopActivity target;

  /**
   * Kept only so unbind can remove the listeners; the two picker views are also activity fields,
   * the brand and shop rows are not.
   */
  private View viewPickerStartTv;

  private View viewPickerEndTv;

  private View viewAllBrandLl;

  private View viewAllShopLl;

  @UiThread
  public AgentShopActivity_ViewBinding(AgentShopActivity target) {
    // Convenience form for the activity itself: the decor view is the search root, so binding
    // before setContentView fails on the first lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentShopActivity_ViewBinding(final AgentShopActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another class.
    target.dateGroup = Utils.findRequiredViewAsType(source, R.id.date_group, "field 'dateGroup'", RadioGroup.class);
    target.todayRbn = Utils.findRequiredViewAsType(source, R.id.today_rbn, "field 'todayRbn'", RadioButton.class);
    target.yesterdayRbn = Utils.findRequiredViewAsType(source, R.id.yesterday_rbn, "field 'yesterdayRbn'", RadioButton.class);
    target.weekRbn = Utils.findRequiredViewAsType(source, R.id.week_rbn, "field 'weekRbn'", RadioButton.class);
    // One lookup feeds both the field and the listener, so the view is found only once.
    view = Utils.findRequiredView(source, R.id.picker_start_tv, "field 'pickerStartTv' and method 'onViewClicked'");
    target.pickerStartTv = Utils.castView(view, R.id.picker_start_tv, "field 'pickerStartTv'", TextView.class);
    viewPickerStartTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops a click that arrives before the reset posted by the
      // previous click has run, so rapid taps reach the handler once.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_end_tv, "field 'pickerEndTv' and method 'onViewClicked'");
    target.pickerEndTv = Utils.castView(view, R.id.picker_end_tv, "field 'pickerEndTv'", TextView.class);
    viewPickerEndTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The binder only stores these references and sets no text on them.
    target.agentAllAmountTv = Utils.findRequiredViewAsType(source, R.id.agent_all_amount_tv, "field 'agentAllAmountTv'", TextView.class);
    target.agentShopNumTv = Utils.findRequiredViewAsType(source, R.id.agent_shop_num_tv, "field 'agentShopNumTv'", TextView.class);
    target.quickPaymentNumTv = Utils.findRequiredViewAsType(source, R.id.quick_payment_num_tv, "field 'quickPaymentNumTv'", TextView.class);
    target.quickPaymentAmountTv = Utils.findRequiredViewAsType(source, R.id.quick_payment_amount_tv, "field 'quickPaymentAmountTv'", TextView.class);
    target.writeOffNumTv = Utils.findRequiredViewAsType(source, R.id.write_off_num_tv, "field 'writeOffNumTv'", TextView.class);
    target.writeOffAmountTv = Utils.findRequiredViewAsType(source, R.id.write_off_amount_tv, "field 'writeOffAmountTv'", TextView.class);
    target.allBrandTv = Utils.findRequiredViewAsType(source, R.id.all_brand_tv, "field 'allBrandTv'", TextView.class);
    target.allShopTv = Utils.findRequiredViewAsType(source, R.id.all_shop_tv, "field 'allShopTv'", TextView.class);
    // The list is found under the id recyclerView; a layout that names it otherwise fails here, at
    // bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // emptyView must be a LinearLayout in this layout; castView rejects any other class.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.allInfoLl = Utils.findRequiredViewAsType(source, R.id.all_info_ll, "field 'allInfoLl'", LinearLayout.class);
    // No field exists for this row, so the plain findRequiredView result is stored only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.all_brand_ll, "method 'onViewClicked'");
    viewAllBrandLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_shop_ll, "method 'onViewClicked'");
    viewAllShopLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward the clicked view, letting the single handler branch on which
        // one was tapped.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentShopActivity target = this.target;
    // Calling unbind twice throws here; without this check, the second call would fail on a nulled
    // listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so any later callback that reads them must
    // expect null.
    target.dateGroup = null;
    target.todayRbn = null;
    target.yesterdayRbn = null;
    target.weekRbn = null;
    target.pickerStartTv = null;
    target.pickerEndTv = null;
    target.agentAllAmountTv = null;
    target.agentShopNumTv = null;
    target.quickPaymentNumTv = null;
    target.quickPaymentAmountTv = null;
    target.writeOffNumTv = null;
    target.writeOffAmountTv = null;
    target.allBrandTv = null;
    target.allShopTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyView = null;
    target.allInfoLl = null;

    // Removing the listeners breaks the path from view to listener to activity that would
    // otherwise outlive the screen.
    viewPickerStartTv.setOnClickListener(null);
    viewPickerStartTv = null;
    viewPickerEndTv.setOnClickListener(null);
    viewPickerEndTv = null;
    viewAllBrandLl.setOnClickListener(null);
    viewAllBrandLl = null;
    viewAllShopLl.setOnClickListener(null);
    viewAllShopLl = null;
  }
}
