/*
 * Connects each annotated view field of WholesaleOrderAdapter to a view found by id in the given
 * source view, and clears them again on unbind. The constructor does all lookups in one pass;
 * unbind may be called only once.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class WholesaleOrderAdapter_ViewBinding implements Unbinder {
  private WholesaleOrderAdapter target;

  /**
   * Each lookup fails if the id is missing or the view is of another type; the quoted field name
   * appears in that error.
   */
  public WholesaleOrderAdapter_ViewBinding(WholesaleOrderAdapter target, View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.toTopTv = Utils.findRequiredViewAsType(source, R.id.to_top_tv, "field 'toTopTv'", TextView.class);
    target.payTipTv = Utils.findRequiredViewAsType(source, R.id.pay_tip_tv, "field 'payTipTv'", TextView.class);
    target.allCategoryLl = Utils.findRequiredViewAsType(source, R.id.all_category_ll, "field 'allCategoryLl'", LinearLayout.class);
    target.allCategoryTv = Utils.findRequiredViewAsType(source, R.id.all_category_tv, "field 'allCategoryTv'", TextView.class);
    target.shadowImage = Utils.findRequiredViewAsType(source, R.id.shadow_image, "field 'shadowImage'", ImageView.class);
    target.orderGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.order_goods_num_tv, "field 'orderGoodsNumTv'", TextView.class);
    target.orderGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.order_goods_price_tv, "field 'orderGoodsPriceTv'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.confirmedBtn = Utils.findRequiredViewAsType(source, R.id.confirmed_btn, "field 'confirmedBtn'", TextView.class);
    target.orderLeftBtn = Utils.findRequiredViewAsType(source, R.id.order_left_btn, "field 'orderLeftBtn'", TextView.class);
    target.orderRightBtn = Utils.findRequiredViewAsType(source, R.id.order_right_btn, "field 'orderRightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    WholesaleOrderAdapter target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    // Nulling each field drops the adapter's references to the row's views.
    target.timeTv = null;
    target.orderStatusTv = null;
    target.toTopTv = null;
    target.payTipTv = null;
    target.allCategoryLl = null;
    target.allCategoryTv = null;
    target.shadowImage = null;
    target.orderGoodsNumTv = null;
    target.orderGoodsPriceTv = null;
    target.bottomLl = null;
    target.confirmedBtn = null;
    target.orderLeftBtn = null;
    target.orderRightBtn = null;
  }
}
