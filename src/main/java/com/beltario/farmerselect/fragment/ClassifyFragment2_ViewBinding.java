/*
 * Connects the views of a ClassifyFragment2 layout to the fragment's fields and sends clicks on
 * four views (default sort, search, gain sort, price sort) to the fragment's single onViewClicked
 * handler. The constructor does all the lookups and listener wiring at once. unbind undoes it: it
 * clears the fields and detaches the listeners, and it can run only once per binding.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.banner.ConvenientBanner;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public class ClassifyFragment2_ViewBinding implements Unbinder {
  /**
   * A non-null value means the binding is live; unbind sets it to null, and a later unbind then
   * fails.
   */
  private ClassifyFragment2 target;

  /**
   * These four views are kept only so that unbind can remove their click listeners. They are held
   * as plain View because the search view has no field on the target.
   */
  private View viewLlSortDefault;

  private View viewTvSearch;

  private View viewLlSortGain;

  private View viewLlSortPrice;

  public ClassifyFragment2_ViewBinding(final ClassifyFragment2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the id is missing from
    // source or the view has a different type, so a layout mismatch fails here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.icPriceUp = Utils.findRequiredViewAsType(source, R.id.ic_price_up, "field 'icPriceUp'", ImageView.class);
    target.icPriceDown = Utils.findRequiredViewAsType(source, R.id.ic_price_down, "field 'icPriceDown'", ImageView.class);
    target.icGainUp = Utils.findRequiredViewAsType(source, R.id.ic_gain_up, "field 'icGainUp'", ImageView.class);
    target.icGainDown = Utils.findRequiredViewAsType(source, R.id.ic_gain_down, "field 'icGainDown'", ImageView.class);
    // The ll_sort_default id is both the tvSortDefault field and a click target, so it is looked
    // up once and then cast. The view at that id must be a TextView.
    view = Utils.findRequiredView(source, R.id.ll_sort_default, "field 'tvSortDefault' and method 'onViewClicked'");
    target.tvSortDefault = Utils.castView(view, R.id.ll_sort_default, "field 'tvSortDefault'", TextView.class);
    viewLlSortDefault = view;
    // The debouncing listener ignores a click that follows another one too quickly, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSortGain = Utils.findRequiredViewAsType(source, R.id.tv_sort_gain, "field 'tvSortGain'", TextView.class);
    target.tvSortPrice = Utils.findRequiredViewAsType(source, R.id.tv_sort_price, "field 'tvSortPrice'", TextView.class);
    // The search, gain-sort and price-sort containers only get listeners here; tv_sort_gain and
    // tv_sort_price are separate text fields bound above.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort_gain, "method 'onViewClicked'");
    viewLlSortGain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort_price, "method 'onViewClicked'");
    viewLlSortPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields, so a second unbind always hits the exception
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.mAppBarLayout = null;
    target.mConvenientBanner = null;
    target.mRefreshLayout = null;
    target.icPriceUp = null;
    target.icPriceDown = null;
    target.icGainUp = null;
    target.icGainDown = null;
    target.tvSortDefault = null;
    target.tvSortGain = null;
    target.tvSortPrice = null;

    // Detaching the listeners drops their anonymous classes' reference to the fragment.
    viewLlSortDefault.setOnClickListener(null);
    viewLlSortDefault = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLlSortGain.setOnClickListener(null);
    viewLlSortGain = null;
    viewLlSortPrice.setOnClickListener(null);
    viewLlSortPrice = null;
  }
}
