/*
 * Binds the views for BrandSpecialGoodsAdapter. The constructor finds the five views of a goods
 * cell (image, name, commission, price and points) by id in the source view and stores them in the
 * target's fields; unbind sets all five back to null. A missing view, or one of the wrong type,
 * throws during construction, naming the field in the message.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BrandSpecialGoodsAdapter_ViewBinding implements Unbinder {
    private BrandSpecialGoodsAdapter target;

    public BrandSpecialGoodsAdapter_ViewBinding(BrandSpecialGoodsAdapter target, View source) {
        this.target = target;

        target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", ImageView.class);
        target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
        target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commissionTv'", TextView.class);
        target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
        target.integralTv = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'integralTv'", TextView.class);
    }

    @Override
    public void unbind() {
        BrandSpecialGoodsAdapter target = this.target;
        // The target reference doubles as the bound flag: once it is null, any further unbind is
        // rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the target's fields are cleared; the views themselves are left untouched.
        target.goodsIv = null;
        target.goodsNameTv = null;
        target.commissionTv = null;
        target.goodsPriceTv = null;
        target.integralTv = null;
    }
}
