/*
 * Looks up the views of a ServiceOutlayActivity inside a given view tree, stores them in the
 * activity's fields, and sends clicks on the three sort labels to the activity's onViewClicked.
 * The constructor must run after the activity's content view is set, because every lookup throws
 * when its id is missing or the view has another type. The three clickable views are also kept
 * here so that unbind can detach their listeners. unbind clears both the activity's fields and
 * these references, and it may be called only once per binding.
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
import com.valravex.library.widgit.LCardView;

public class ServiceOutlayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind; a null value marks the bindings as already cleared.
   */
  private ServiceOutlayActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the two
   * fields below.
   */
  private View orderTimeSortView;

  private View orderPriceSortView;

  private View incomePriceSortView;

  public ServiceOutlayActivity_ViewBinding(ServiceOutlayActivity target) {
    // Searches the window's decor view, so any view in the activity's window hierarchy can be
    // found, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceOutlayActivity_ViewBinding(final ServiceOutlayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException when the id is absent; the quoted text
    // names the field in that error message.
    target.pickerYearTv = Utils.findRequiredViewAsType(source, R.id.picker_year_tv, "field 'pickerYearTv'", TextView.class);
    target.pickerMonthTv = Utils.findRequiredViewAsType(source, R.id.picker_month_tv, "field 'pickerMonthTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyHint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'emptyHint'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LCardView.class);
    // A single lookup serves as both the field value and the click source, so the error
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.order_time_sort_tv, "field 'orderTimeSortTv' and method 'onViewClicked'");
    target.orderTimeSortTv = Utils.castView(view, R.id.order_time_sort_tv, "field 'orderTimeSortTv'", TextView.class);
    this.orderTimeSortView = view;
    // The debouncing listener drops a further click that arrives before the previous one has
    // finished being handled, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three sort labels share one handler, and the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_price_sort_tv, "field 'orderPriceSortTv' and method 'onViewClicked'");
    target.orderPriceSortTv = Utils.castView(view, R.id.order_price_sort_tv, "field 'orderPriceSortTv'", TextView.class);
    this.orderPriceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_price_sort_tv, "field 'incomePriceSortTv' and method 'onViewClicked'");
    target.incomePriceSortTv = Utils.castView(view, R.id.income_price_sort_tv, "field 'incomePriceSortTv'", TextView.class);
    this.incomePriceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceOutlayActivity target = this.target;
    // A second call to unbind reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

    target.pickerYearTv = null;
    target.pickerMonthTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyView = null;
    target.emptyImage = null;
    target.emptyHint = null;
    target.cardView = null;
    target.orderTimeSortTv = null;
    target.orderPriceSortTv = null;
    target.incomePriceSortTv = null;

    // The anonymous listeners hold a reference to the activity, so they are removed here to keep
    // the views from holding it after unbinding.
    this.orderTimeSortView.setOnClickListener(null);
    this.orderTimeSortView = null;
    this.orderPriceSortView.setOnClickListener(null);
    this.orderPriceSortView = null;
    this.incomePriceSortView.setOnClickListener(null);
    this.incomePriceSortView = null;
  }
}
