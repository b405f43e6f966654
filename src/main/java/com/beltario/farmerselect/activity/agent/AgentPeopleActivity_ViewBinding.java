/*
 * Connects AgentPeopleActivity's annotated fields to views in its layout and sends clicks on four
 * views to its onViewClicked method, following ButterKnife's Unbinder contract. The constructor
 * looks up every view by id and casts it to the field's type. It also puts debouncing click
 * listeners on the two date pickers, the right-hand title text and the search button, and keeps
 * references to those four views. unbind may run only once after binding: it nulls the activity's
 * view fields and detaches the listeners, so the views no longer reach the activity.
 */
package com.beltario.farmerselect.activity.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class AgentPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private AgentPeopleActivity target;

  /**
   * Views kept only so unbind can remove the click listeners put on them; the two picker views are
   * also stored in activity fields, the other two are not.
   */
  private View pickerStartView;

  private View pickerEndView;

  private View defaultRightTextView;

  private View searchTvView;

  /**
   * Binds against the activity window's decor view, so the content view must already be set or the
   * required lookups fail.
   */
  public AgentPeopleActivity_ViewBinding(AgentPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentPeopleActivity_ViewBinding(final AgentPeopleActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field from the description string, when the id is
    // absent from source or the view has another type, so a layout change that drops or retypes
    // one of these views fails at bind time.
    target.dateGroup = Utils.findRequiredViewAsType(source, R.id.date_group, "field 'dateGroup'", RadioGroup.class);
    target.todayRbn = Utils.findRequiredViewAsType(source, R.id.today_rbn, "field 'todayRbn'", RadioButton.class);
    target.yesterdayRbn = Utils.findRequiredViewAsType(source, R.id.yesterday_rbn, "field 'yesterdayRbn'", RadioButton.class);
    target.weekRbn = Utils.findRequiredViewAsType(source, R.id.week_rbn, "field 'weekRbn'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.picker_start_tv, "field 'pickerStartTv' and method 'onViewClicked'");
    target.pickerStartTv = Utils.castView(view, R.id.picker_start_tv, "field 'pickerStartTv'", TextView.class);
    pickerStartView = view;
    // All four listeners forward to the same handler, which must tell the views apart by the view
    // it receives; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_end_tv, "field 'pickerEndTv' and method 'onViewClicked'");
    target.pickerEndTv = Utils.castView(view, R.id.picker_end_tv, "field 'pickerEndTv'", TextView.class);
    pickerEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.agentPeopleNumTv = Utils.findRequiredViewAsType(source, R.id.agent_people_num_tv, "field 'agentPeopleNumTv'", TextView.class);
    target.agentAllAmountTv = Utils.findRequiredViewAsType(source, R.id.agent_all_amount_tv, "field 'agentAllAmountTv'", TextView.class);
    target.quickPaymentNumTv = Utils.findRequiredViewAsType(source, R.id.quick_payment_num_tv, "field 'quickPaymentNumTv'", TextView.class);
    target.quickPaymentAmountTv = Utils.findRequiredViewAsType(source, R.id.quick_payment_amount_tv, "field 'quickPaymentAmountTv'", TextView.class);
    target.writeOffNumTv = Utils.findRequiredViewAsType(source, R.id.write_off_num_tv, "field 'writeOffNumTv'", TextView.class);
    target.writeOffAmountTv = Utils.findRequiredViewAsType(source, R.id.write_off_amount_tv, "field 'writeOffAmountTv'", TextView.class);
    // Only the click handler is wanted for this view, so it is kept here for unbind but not
    // assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.default_right_text, "method 'onViewClicked'");
    defaultRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentPeopleActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateGroup = null;
    target.todayRbn = null;
    target.yesterdayRbn = null;
    target.weekRbn = null;
    target.pickerStartTv = null;
    target.pickerEndTv = null;
    target.mSearchField = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.agentPeopleNumTv = null;
    target.agentAllAmountTv = null;
    target.quickPaymentNumTv = null;
    target.quickPaymentAmountTv = null;
    target.writeOffNumTv = null;
    target.writeOffAmountTv = null;

    // Listeners are cleared before the references are dropped, so these views stop calling back
    // into the released activity.
    pickerStartView.setOnClickListener(null);
    pickerStartView = null;
    pickerEndView.setOnClickListener(null);
    pickerEndView = null;
    defaultRightTextView.setOnClickListener(null);
    defaultRightTextView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
