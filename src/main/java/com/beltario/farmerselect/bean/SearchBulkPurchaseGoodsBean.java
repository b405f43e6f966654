/*
 * Bulk purchase search item: commodity identity, thumbnail, price, property, buy count and
 * ScalePurchaseStart value.
 */
package com.beltario.farmerselect.bean;

public class SearchBulkPurchaseGoodsBean {

    public int CommodityID;
    public String CommodityName;
    public String Thumb;
    public double SalePrice;
    public String Property;
    public int BuyNum;
    public int ScalePurchaseStart;
}
