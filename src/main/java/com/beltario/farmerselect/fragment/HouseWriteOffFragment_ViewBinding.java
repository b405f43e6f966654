/*
 * Connects HouseWriteOffFragment's fields to the views in its layout and routes taps on the two
 * sort headers to onViewClicked. The constructor looks up each view by id and fails if a view is
 * missing or of the wrong type. unbind clears the fields and click listeners, and it may run only
 * once.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class HouseWriteOffFragment_ViewBinding implements Unbinder {
  private HouseWriteOffFragment target;

  /**
   * Held so unbind can detach the click listener from the time header.
   */
  private View viewTimeSortTv;

  private View viewAmountSortTv;

  public HouseWriteOffFragment_ViewBinding(final HouseWriteOffFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view has a
    // different type; the quoted field name appears in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_sort_tv, "field 'timeSortTv' and method 'onViewClicked'");
    target.timeSortTv = Utils.castView(view, R.id.time_sort_tv, "field 'timeSortTv'", TextView.class);
    viewTimeSortTv = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap triggers one
    // sort toggle and one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_sort_tv, "field 'amountSortTv' and method 'onViewClicked'");
    target.amountSortTv = Utils.castView(view, R.id.amount_sort_tv, "field 'amountSortTv'", TextView.class);
    viewAmountSortTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HouseWriteOffFragment target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.numTv = null;
    target.amountTv = null;
    target.timeSortTv = null;
    target.amountSortTv = null;

    // Listeners are removed so the header views no longer hold a reference back to the fragment.
    viewTimeSortTv.setOnClickListener(null);
    viewTimeSortTv = null;
    viewAmountSortTv.setOnClickListener(null);
    viewAmountSortTv = null;
  }
}
