/*
 * One purchasable variant with its price, stock, minimum start quantity and the amount the user
 * picked.
 */
package com.beltario.farmerselect.sku;

/**
 * 购买搜索属性bean
 */

public class BulkPurchaseSkuBean {
    public int amount;//选的购买数量
    public int CommodityID;
    public String Property;
    public double SalePrice;
    public int ScalePurchaseStart;
    public int StockNum;
    public String Thumb;
}
