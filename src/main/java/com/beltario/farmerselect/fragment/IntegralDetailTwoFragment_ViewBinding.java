/*
 * Binds the fragment's fields to views by id and wires its click handler, then undoes all of this
 * on unbind. The constructor looks up each required view in source and casts it to the field's
 * type. The year and month labels both send clicks to onViewClicked through a debouncing listener.
 * Those two clickable views are kept in fields so unbind can detach their listeners.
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

public class IntegralDetailTwoFragment_ViewBinding implements Unbinder {
  private IntegralDetailTwoFragment target;

  private View viewTvYear;

  private View viewTvMonth;

  public IntegralDetailTwoFragment_ViewBinding(final IntegralDetailTwoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequired lookups raise an error that names the field if the id is absent from the layout
    // or has the wrong view type.
    target.mReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mReasonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'mYearTv' and method 'onViewClicked'");
    target.mYearTv = Utils.castView(view, R.id.tv_year, "field 'mYearTv'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mMonthTv' and method 'onViewClicked'");
    target.mMonthTv = Utils.castView(view, R.id.tv_month, "field 'mMonthTv'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralDetailTwoFragment target = this.target;
    // Binding can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReasonTv = null;
    target.mYearTv = null;
    target.mMonthTv = null;
    target.mTotalTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Clearing the listeners stops these views from keeping a reference to the fragment after
    // unbinding.
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
  }
}
