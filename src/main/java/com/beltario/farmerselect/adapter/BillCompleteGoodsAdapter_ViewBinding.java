/*
 * Connects the six view fields of a BillCompleteGoodsAdapter to views found under a root view, and
 * clears them on unbind. ButterKnife.bind in the adapter's convert supplies the row's convert view
 * as source. unbind can succeed once per instance.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BillCompleteGoodsAdapter_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, whose null check relies on it.
   */
  private BillCompleteGoodsAdapter target;

  public BillCompleteGoodsAdapter_ViewBinding(BillCompleteGoodsAdapter target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.goodsImageIv = Utils.findRequiredViewAsType(source, R.id.goods_image_iv, "field 'goodsImageIv'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.goodsPropertyTv = Utils.findRequiredViewAsType(source, R.id.goods_property_tv, "field 'goodsPropertyTv'", TextView.class);
    target.startNumTv = Utils.findRequiredViewAsType(source, R.id.start_num_tv, "field 'startNumTv'", TextView.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BillCompleteGoodsAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.goodsImageIv = null;
    target.goodsNameTv = null;
    target.goodsPriceTv = null;
    target.goodsPropertyTv = null;
    target.startNumTv = null;
    target.goodsNumTv = null;
  }
}
