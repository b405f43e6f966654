/*
 * Connects MyHelpFarmerDetailsActivity's annotated fields to views in its layout, and routes
 * clicks on both date TextViews to onViewClicked through debounced listeners. The constructor must
 * run before the activity reads its views. unbind clears every reference and listener it set, and
 * allows only one call.
 */
package com.beltario.farmerselect.activity.user.helpfarmers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SegmentTabLayout;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;

public class MyHelpFarmerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyHelpFarmerDetailsActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View viewFarmerEndTime;

  private View viewFarmerStartTime;

  public MyHelpFarmerDetailsActivity_ViewBinding(MyHelpFarmerDetailsActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyHelpFarmerDetailsActivity_ViewBinding(final MyHelpFarmerDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing from the layout, and the message includes
    // the quoted field description.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.farmer_end_time, "field 'farmerEndTime' and method 'onViewClicked'");
    target.farmerEndTime = Utils.castView(view, R.id.farmer_end_time, "field 'farmerEndTime'", TextView.class);
    viewFarmerEndTime = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so one tap
    // opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.farmer_start_time, "field 'farmerStartTime' and method 'onViewClicked'");
    target.farmerStartTime = Utils.castView(view, R.id.farmer_start_time, "field 'farmerStartTime'", TextView.class);
    viewFarmerStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyHelpFarmerDetailsActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.farmerEndTime = null;
    target.farmerStartTime = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous callbacks, which still refer to the activity
    // through the captured target.
    viewFarmerEndTime.setOnClickListener(null);
    viewFarmerEndTime = null;
    viewFarmerStartTime.setOnClickListener(null);
    viewFarmerStartTime = null;
  }
}
