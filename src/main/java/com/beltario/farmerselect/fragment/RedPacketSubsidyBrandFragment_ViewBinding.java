/*
 * Binds a RedPacketSubsidyBrandFragment to its inflated layout. The constructor finds each
 * required view in source, checks its class, stores it on the target, and routes taps on five of
 * them to the target's onViewClicked. unbind reverses this: it clears every target field and
 * removes the five listeners. It may run only once per binding.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class RedPacketSubsidyBrandFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs, so it also marks whether the binding is still live.
   */
  private RedPacketSubsidyBrandFragment target;

  /**
   * These raw views are kept only so unbind can remove their click listeners after the target's
   * fields are cleared.
   */
  private View llBrandView;

  private View llShopView;

  private View llTypeView;

  private View tvStartView;

  private View tvEndView;

  /**
   * A missing id or a view of the wrong class makes the lookup throw an IllegalStateException that
   * names the field in the description string, so a field is never left silently null.
   */
  public RedPacketSubsidyBrandFragment_ViewBinding(final RedPacketSubsidyBrandFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.date_group, "field 'rgDate'", RadioGroup.class);
    // Each clickable view is looked up once as a plain View. That one reference fills the typed
    // field through castView and also receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_brand, "field 'llBrand' and method 'onViewClicked'");
    target.llBrand = Utils.castView(view, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    llBrandView = view;
    // The debouncing listener ignores a tap that comes too soon after the previous one. All five
    // views share onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.picker_start_tv, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.picker_start_tv, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_end_tv, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.picker_end_tv, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSortAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_amount, "field 'tvSortAmount'", TextView.class);
    // These two rows are bound as plain View and get no listener here, so unbind only clears them.
    target.llSortAmount = Utils.findRequiredView(source, R.id.ll_sort_amount, "field 'llSortAmount'");
    target.tvSortRed = Utils.findRequiredViewAsType(source, R.id.tv_sort_red, "field 'tvSortRed'", TextView.class);
    target.llSortRed = Utils.findRequiredView(source, R.id.ll_sort_red, "field 'llSortRed'");
  }

  @Override
  public void unbind() {
    RedPacketSubsidyBrandFragment target = this.target;
    // A second call fails here rather than reaching the listener views below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.rgDate = null;
    target.llBrand = null;
    target.llShop = null;
    target.llType = null;
    target.tvBrand = null;
    target.tvShop = null;
    target.tvType = null;
    target.tvTotalAmount = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvSortAmount = null;
    target.llSortAmount = null;
    target.tvSortRed = null;
    target.llSortRed = null;

    // Removing the listener, not just the reference, keeps a view that outlives the fragment from
    // calling back into it.
    llBrandView.setOnClickListener(null);
    llBrandView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
  }
}
