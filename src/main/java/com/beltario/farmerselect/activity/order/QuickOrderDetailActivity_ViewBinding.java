/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each required view by id and assigns it directly into the target's fields. Taps on the copy
 * view go through a debouncing listener to onViewClicked. unbind clears those fields and the
 * listener; it works once, and a second call throws.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class QuickOrderDetailActivity_ViewBinding implements Unbinder {
  private QuickOrderDetailActivity target;

  private View tvCopyView;

  public QuickOrderDetailActivity_ViewBinding(QuickOrderDetailActivity target) {
    // Searches the whole window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuickOrderDetailActivity_ViewBinding(final QuickOrderDetailActivity target, View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mProjectLl = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'mProjectLl'", LinearLayout.class);
    target.mProjectTv = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'mProjectTv'", TextView.class);
    // Only tv_copy gets a listener; the view is kept so unbind can detach it.
    View view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuickOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.tvShopName = null;
    target.tvPrice = null;
    target.tvOrderNumber = null;
    target.tvTime = null;
    target.mProjectLl = null;
    target.mProjectTv = null;

    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
