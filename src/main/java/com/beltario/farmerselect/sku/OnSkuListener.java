/*
 * Callbacks through which the SKU selection view reports a cleared attribute, a fully chosen SKU
 * or a single attribute pick.
 */
package com.beltario.farmerselect.sku;

import com.valravex.library.sku.bean.SkuAttribute;

/**
 * <p>描述：规格选择监听接口</p>
 */
public interface OnSkuListener {
    void onUnselected(SkuAttribute skuAttribute);

    void onSkuSelected(GoodsSkuBean skuBean);

    void onSelect(SkuAttribute skuAttribute);
}
