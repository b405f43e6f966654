/*
 * Binds IntegralDetailFragment's views. The three filter labels get debounced click listeners that
 * all call onViewClicked, while the total label, the list and the refresh layout are only
 * assigned. unbind may run only once: it clears every field and detaches the three listeners.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;

public class IntegralDetailFragment_ViewBinding implements Unbinder {
  private IntegralDetailFragment target;

  private View reasonTvViewRef;
  private View yearTvViewRef;
  private View monthTvViewRef;

  public IntegralDetailFragment_ViewBinding(final IntegralDetailFragment target, View source) {
    this.target = target;

    // Each clickable label is fetched untyped, remembered for unbind, then cast into its typed
    // field. A missing or mistyped id throws with the given description.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'mReasonTv' and method 'onViewClicked'");
    target.mReasonTv = Utils.castView(view, R.id.tv_reason, "field 'mReasonTv'", TextView.class);
    reasonTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'mYearTv' and method 'onViewClicked'");
    target.mYearTv = Utils.castView(view, R.id.tv_year, "field 'mYearTv'", TextView.class);
    yearTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mMonthTv' and method 'onViewClicked'");
    target.mMonthTv = Utils.castView(view, R.id.tv_month, "field 'mMonthTv'", TextView.class);
    monthTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralDetailFragment target = this.target;
    // The null check makes a second unbind fail here instead of at the listener references the
    // first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReasonTv = null;
    target.mYearTv = null;
    target.mMonthTv = null;
    target.mTotalTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The listeners capture target, so they are removed to stop the label views from keeping the
    // fragment alive.
    reasonTvViewRef.setOnClickListener(null);
    reasonTvViewRef = null;
    yearTvViewRef.setOnClickListener(null);
    yearTvViewRef = null;
    monthTvViewRef.setOnClickListener(null);
    monthTvViewRef = null;
  }
}
