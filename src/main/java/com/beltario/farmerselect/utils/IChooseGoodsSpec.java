/*
 * Callback that receives natureId and optionValue when a goods spec option is chosen.
 */
package com.beltario.farmerselect.utils;

/**
 * 选择商品规格的回调
 */
public interface IChooseGoodsSpec {
    void onClick(int natureId, String optionValue);
}
