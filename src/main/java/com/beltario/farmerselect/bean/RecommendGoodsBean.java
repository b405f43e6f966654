/*
 * Recommended product entry: commodity and SPU identifiers, names, thumbnail, two prices and an
 * IsShop int flag.
 */
package com.beltario.farmerselect.bean;

/**
 * 推荐商品
 */
public class RecommendGoodsBean {

    public int CommodityID;
    public int SPUID;
    public String SpuName;
    public String SkuKey;
    public int IsShop;
    public String Thumb;
    public double PurchasingPriceApp;
    public double ShopKeeperMinPrice;
    public String SpuCode;
}
