/*
 * Wires a HousekeeperFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields. Four of these views also get debounced click
 * listeners, and all four listeners forward to the fragment's single onViewClicked handler. Those
 * four views are kept in this object's own fields so unbind can detach their listeners later.
 * unbind may run only once: it clears the fragment fields and the listeners so the fragment no
 * longer holds views after its view is torn down.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.CustomViewPager;
import com.valravex.library.tablayout.SegmentTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class HousekeeperFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which also marks the binding as cleared.
   */
  private HousekeeperFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The same object is also
   * stored in target.agentOneLl.
   */
  private View agentOneLlViewRef;
  private View shopNameTvViewRef;
  private View pickerStartTvViewRef;
  private View pickerEndTvViewRef;

  public HousekeeperFragment_ViewBinding(final HousekeeperFragment target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    // Reused for each clickable view. It is fetched untyped first so the same reference can
    // receive a listener and be remembered, then cast into the typed field.
    View view;
    // The description string goes into the exception thrown when the id is missing from source. A
    // layout without this view therefore fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.agent_one_ll, "field 'agentOneLl' and method 'onViewClicked'");
    target.agentOneLl = Utils.castView(view, R.id.agent_one_ll, "field 'agentOneLl'", LinearLayout.class);
    agentOneLlViewRef = view;
    // Every clickable view routes to the same target.onViewClicked, which has to tell them apart
    // by the id of the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agentTitleTv = Utils.findRequiredViewAsType(source, R.id.agent_one_title_tv, "field 'agentTitleTv'", TextView.class);
    target.agentAmountTv = Utils.findRequiredViewAsType(source, R.id.agent_one_amount_tv, "field 'agentAmountTv'", TextView.class);
    target.agentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_agent, "field 'agentRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shop_name_tv, "field 'mShopNameTv' and method 'onViewClicked'");
    target.mShopNameTv = Utils.castView(view, R.id.shop_name_tv, "field 'mShopNameTv'", TextView.class);
    shopNameTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dateGroup = Utils.findRequiredViewAsType(source, R.id.date_group, "field 'dateGroup'", RadioGroup.class);
    target.todayRbn = Utils.findRequiredViewAsType(source, R.id.today_rbn, "field 'todayRbn'", RadioButton.class);
    target.yesterdayRbn = Utils.findRequiredViewAsType(source, R.id.yesterday_rbn, "field 'yesterdayRbn'", RadioButton.class);
    target.weekRbn = Utils.findRequiredViewAsType(source, R.id.week_rbn, "field 'weekRbn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.picker_start_tv, "field 'pickerStartTv' and method 'onViewClicked'");
    target.pickerStartTv = Utils.castView(view, R.id.picker_start_tv, "field 'pickerStartTv'", TextView.class);
    pickerStartTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_end_tv, "field 'pickerEndTv' and method 'onViewClicked'");
    target.pickerEndTv = Utils.castView(view, R.id.picker_end_tv, "field 'pickerEndTv'", TextView.class);
    pickerEndTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    HousekeeperFragment target = this.target;
    // Checked before any field is touched, so a second call throws instead of dereferencing the
    // view references that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.agentOneLl = null;
    target.agentTitleTv = null;
    target.agentAmountTv = null;
    target.agentRecyclerView = null;
    target.mShopNameTv = null;
    target.dateGroup = null;
    target.todayRbn = null;
    target.yesterdayRbn = null;
    target.weekRbn = null;
    target.pickerStartTv = null;
    target.pickerEndTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Each listener is detached before its reference is dropped, because every anonymous listener
    // captures target and would otherwise keep the fragment reachable through the view.
    agentOneLlViewRef.setOnClickListener(null);
    agentOneLlViewRef = null;
    shopNameTvViewRef.setOnClickListener(null);
    shopNameTvViewRef = null;
    pickerStartTvViewRef.setOnClickListener(null);
    pickerStartTvViewRef = null;
    pickerEndTvViewRef.setOnClickListener(null);
    pickerEndTvViewRef = null;
  }
}
