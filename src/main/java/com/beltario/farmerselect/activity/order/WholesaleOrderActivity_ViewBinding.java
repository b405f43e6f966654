/*
 * Generated ButterKnife binding that looks up the tab strip, search box and view pager in the
 * activity's view tree and assigns them to its fields. The one-argument constructor uses the
 * window's decor view as the root, and unbind clears the fields.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SlidingTabLayout;

public class WholesaleOrderActivity_ViewBinding implements Unbinder {
  private WholesaleOrderActivity target;

  public WholesaleOrderActivity_ViewBinding(WholesaleOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WholesaleOrderActivity_ViewBinding(WholesaleOrderActivity target, View source) {
    this.target = target;

    target.mOrderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mOrderTab'", SlidingTabLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mOrderViewPage = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mOrderViewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WholesaleOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTab = null;
    target.etSearch = null;
    target.mOrderViewPage = null;
  }
}
