/*
 * Product counts for a shop, added on top of the fields it inherits from FqxdResponse.
 */
package com.beltario.farmerselect.bean;

public class ShopInfoBean extends FqxdResponse {
    /**
     * SellOutNum : 0
     * UpNum : 0
     * OnSaleNum : 0
     */

    public int SellOutNum;
    public int UpNum;
    public int OnSaleNum;
}
