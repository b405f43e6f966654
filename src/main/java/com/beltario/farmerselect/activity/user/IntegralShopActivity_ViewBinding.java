/*
 * Connects IntegralShopActivity to its layout. Each view is looked up by id and assigned to the
 * activity's field with a type check, and click listeners are attached that all forward to
 * onViewClicked. Views with listeners are also kept in fields here so that unbind can remove their
 * listeners. unbind clears every bound field and listener, and a second call throws.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class IntegralShopActivity_ViewBinding implements Unbinder {
  private IntegralShopActivity target;

  /**
   * These are kept only so that unbind can detach their listeners. The activity reaches these
   * views through its own fields or not at all.
   */
  private View tvIntegralClick;
  private View signBtClick;
  private View sortDefaultClick;
  private View sortAscendingClick;
  private View sortDescendingClick;
  private View ruleTvClick;
  private View searchTvClick;

  /**
   * Binds against the window's decor view, so setContentView must have run before this constructor
   * is called.
   */
  public IntegralShopActivity_ViewBinding(IntegralShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralShopActivity_ViewBinding(final IntegralShopActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method involved, and it is used in the error
    // raised when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    tvIntegralClick = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled, so
    // rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_bt, "field 'btSignIv' and method 'onViewClicked'");
    target.btSignIv = Utils.castView(view, R.id.sign_bt, "field 'btSignIv'", ImageView.class);
    signBtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The sort bar is only assigned and gets no click listener, so it needs no entry among the
    // stored click views.
    target.mSortLl = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'mSortLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_default, "field 'tvSortDefault' and method 'onViewClicked'");
    target.tvSortDefault = Utils.castView(view, R.id.tv_sort_default, "field 'tvSortDefault'", TextView.class);
    sortDefaultClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_ascending, "field 'tvSortAscending' and method 'onViewClicked'");
    target.tvSortAscending = Utils.castView(view, R.id.tv_sort_ascending, "field 'tvSortAscending'", TextView.class);
    sortAscendingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_descending, "field 'tvSortDescending' and method 'onViewClicked'");
    target.tvSortDescending = Utils.castView(view, R.id.tv_sort_descending, "field 'tvSortDescending'", TextView.class);
    sortDescendingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // rule_tv and search_tv are not assigned to any activity field; they only get a listener.
    view = Utils.findRequiredView(source, R.id.rule_tv, "method 'onViewClicked'");
    ruleTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    searchTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralShopActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call fails
    // here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegral = null;
    target.btSignIv = null;
    target.mSortLl = null;
    target.tvSortDefault = null;
    target.tvSortAscending = null;
    target.tvSortDescending = null;
    target.rvSign = null;
    target.rvGoods = null;
    target.mRefreshLayout = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listeners.
    tvIntegralClick.setOnClickListener(null);
    tvIntegralClick = null;
    signBtClick.setOnClickListener(null);
    signBtClick = null;
    sortDefaultClick.setOnClickListener(null);
    sortDefaultClick = null;
    sortAscendingClick.setOnClickListener(null);
    sortAscendingClick = null;
    sortDescendingClick.setOnClickListener(null);
    sortDescendingClick = null;
    ruleTvClick.setOnClickListener(null);
    ruleTvClick = null;
    searchTvClick.setOnClickListener(null);
    searchTvClick = null;
  }
}
