/*
 * Looks up every view field that BrandDetailGoodsAdapter reads in convert from the row layout, and
 * nulls them all on unbind.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BrandDetailGoodsAdapter_ViewBinding implements Unbinder {
  private BrandDetailGoodsAdapter target;

  /**
   * Runs on the UI thread and binds into target at once, so the adapter's fields point at the
   * given source view's children.
   */
  @UiThread
  public BrandDetailGoodsAdapter_ViewBinding(BrandDetailGoodsAdapter target, View source) {
    this.target = target;

    // Each findRequiredViewAsType both locates the id and casts it to the named class, failing
    // with the quoted field name if the id is missing or the view has another type.
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_goods_thumb, "field 'imgThumb'", ImageView.class);
    // The top line is bound as a plain View, because only its visibility is changed.
    target.mTopLine = Utils.findRequiredView(source, R.id.iv_top, "field 'mTopLine'");
    target.imgSoldOut = Utils.findRequiredViewAsType(source, R.id.img_goods_sold_out, "field 'imgSoldOut'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_goods_property, "field 'tvProperty'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvPrice'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tvStatus'", TextView.class);
  }

  /**
   * Clears the target first so that a repeated call is detected.
   */
  @Override
  @CallSuper
  public void unbind() {
    BrandDetailGoodsAdapter target = this.target;
    // Unbinding twice throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the adapter no longer points at the
    // old row's views.
    target.imgThumb = null;
    target.mTopLine = null;
    target.imgSoldOut = null;
    target.tvName = null;
    target.tvProperty = null;
    target.tvCommission = null;
    target.tvPrice = null;
    target.tvIntegral = null;
    target.tvStatus = null;
  }
}
