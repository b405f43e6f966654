/*
 * Plain data holder for a recommended sign-in item, read field by field by SignGoodsAdapter.
 */
package com.beltario.farmerselect.adapter;

/**
 * 签到推荐商品
 */
public class SignRecommendGoodsBean {
    public int CanUseScore;
    public int CommodityID;
    public String CommodityName;
    public double BuyPrice;
    public String Thumb;
    public String Property;
    public double MaxCommission;
}
