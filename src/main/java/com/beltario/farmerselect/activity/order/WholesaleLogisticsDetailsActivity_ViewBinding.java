/*
 * Binds the tab strip and pager of WholesaleLogisticsDetailsActivity by id, looking under the
 * window's decor view by default, and nulls both fields on unbind. A lookup fails with an error
 * naming the field when its view is missing or has another type.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SlidingTabLayout;

public class WholesaleLogisticsDetailsActivity_ViewBinding implements Unbinder {
  private WholesaleLogisticsDetailsActivity target;

  public WholesaleLogisticsDetailsActivity_ViewBinding(WholesaleLogisticsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WholesaleLogisticsDetailsActivity_ViewBinding(WholesaleLogisticsDetailsActivity target,
      View source) {
    this.target = target;

    target.mOrderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mOrderTab'", SlidingTabLayout.class);
    target.mOrderViewPage = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mOrderViewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WholesaleLogisticsDetailsActivity target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTab = null;
    target.mOrderViewPage = null;
  }
}
