/*
 * Fills IntentOrderAdapter's eleven view fields by looking up each id under the given source view
 * and casting the result to the field's type. ButterKnife.bind(target, view) reaches this
 * constructor, and that call runs at the start of every convert. unbind nulls the same fields and
 * drops the target, and it may run only once per binding.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class IntentOrderAdapter_ViewBinding implements Unbinder {
  /**
   * This stays set until unbind. A null value marks the binding as already cleared.
   */
  private IntentOrderAdapter target;

  @UiThread
  public IntentOrderAdapter_ViewBinding(IntentOrderAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source view or has the wrong
    // view type. The quoted text names the field in that error message.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.toTopTv = Utils.findRequiredViewAsType(source, R.id.to_top_tv, "field 'toTopTv'", TextView.class);
    target.allCategoryLl = Utils.findRequiredViewAsType(source, R.id.all_category_ll, "field 'allCategoryLl'", LinearLayout.class);
    target.allCategoryTv = Utils.findRequiredViewAsType(source, R.id.all_category_tv, "field 'allCategoryTv'", TextView.class);
    target.shadowImage = Utils.findRequiredViewAsType(source, R.id.shadow_image, "field 'shadowImage'", ImageView.class);
    target.orderGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.order_goods_num_tv, "field 'orderGoodsNumTv'", TextView.class);
    target.orderGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.order_goods_price_tv, "field 'orderGoodsPriceTv'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.orderLeftBtn = Utils.findRequiredViewAsType(source, R.id.order_left_btn, "field 'orderLeftBtn'", TextView.class);
    target.orderRightBtn = Utils.findRequiredViewAsType(source, R.id.order_right_btn, "field 'orderRightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and this.target is nulled before the fields are cleared, so a second
    // unbind call fails at the null check instead of clearing twice.
    IntentOrderAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every field of the adapter stays null until the next bind assigns it again.
    target.timeTv = null;
    target.orderStatusTv = null;
    target.toTopTv = null;
    target.allCategoryLl = null;
    target.allCategoryTv = null;
    target.shadowImage = null;
    target.orderGoodsNumTv = null;
    target.orderGoodsPriceTv = null;
    target.bottomLl = null;
    target.orderLeftBtn = null;
    target.orderRightBtn = null;
  }
}
