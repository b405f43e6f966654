/*
 * Binds MoreDetailActivity's annotated view fields to views in a layout and sends clicks on the
 * year, month and two sort headers to onViewClicked. The constructor looks up each view by id, and
 * Utils fails if a view is missing or has the wrong type. It keeps the four clickable views so
 * that unbind can remove their listeners. unbind clears the activity's fields and those listeners,
 * and it may run only once per binding.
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

public class MoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means this binding has already been released.
   */
  private MoreDetailActivity target;

  /**
   * The clickable views, kept only so that unbind can detach their listeners.
   */
  private View pickerYearTvView;
  private View pickerMonthTvView;
  private View orderNumSortTvView;
  private View commissionSortTvView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public MoreDetailActivity_ViewBinding(MoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreDetailActivity_ViewBinding(final MoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyHint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'emptyHint'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.picker_year_tv, "field 'pickerYearTv' and method 'onViewClicked'");
    // The same view is looked up once and then cast, so it fills the field and takes the click
    // listener.
    target.pickerYearTv = Utils.castView(view, R.id.picker_year_tv, "field 'pickerYearTv'", TextView.class);
    pickerYearTvView = view;
    // DebouncingOnClickListener drops rapid repeat taps before passing the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_month_tv, "field 'pickerMonthTv' and method 'onViewClicked'");
    target.pickerMonthTv = Utils.castView(view, R.id.picker_month_tv, "field 'pickerMonthTv'", TextView.class);
    pickerMonthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_num_sort_tv, "field 'orderNumSortTv' and method 'onViewClicked'");
    target.orderNumSortTv = Utils.castView(view, R.id.order_num_sort_tv, "field 'orderNumSortTv'", TextView.class);
    orderNumSortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commission_sort_tv, "field 'commissionSortTv' and method 'onViewClicked'");
    target.commissionSortTv = Utils.castView(view, R.id.commission_sort_tv, "field 'commissionSortTv'", TextView.class);
    commissionSortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyView = null;
    target.emptyImage = null;
    target.emptyHint = null;
    target.cardView = null;
    target.pickerYearTv = null;
    target.pickerMonthTv = null;
    target.orderNumSortTv = null;
    target.commissionSortTv = null;

    // Listeners come off the saved views so they no longer hold a reference to the activity.
    pickerYearTvView.setOnClickListener(null);
    pickerYearTvView = null;
    pickerMonthTvView.setOnClickListener(null);
    pickerMonthTvView = null;
    orderNumSortTvView.setOnClickListener(null);
    orderNumSortTvView = null;
    commissionSortTvView.setOnClickListener(null);
    commissionSortTvView = null;
  }
}
