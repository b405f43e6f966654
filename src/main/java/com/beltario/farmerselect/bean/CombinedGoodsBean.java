package com.beltario.farmerselect.bean;

/**
 * 加入/组合页
 * 组合商品
 */
public class CombinedGoodsBean {
    /**
     * MainCommodityID : 86484000001
     * Thumb : Files/Goods/86/20191018145805_6623_2.jpg
     * CommodityName : 一体化总进销19(组合商品) - 商品名模糊
     * NecessaryStatus : 1
     * Property : 666,687
     * SalePrice : 688
     * LimitAmount : 2
     * SaveMonry : 0
     * CommodityID : 86484000001
     * StockNum : 100
     * Sort : 1
     */

    public int MainCommodityID;
    public String Thumb;
    public String CommodityName;
    public int NecessaryStatus;
    public String Property;
    public double SalePrice;
    public int LimitAmount;
    public int LimitAmountTest;
    public double SaveMonry;
    public int CommodityID;
    public int StockNum;
    public int Sort;

    public double MarketPrice;
    public int CommodityTag;

    public int Count = 1;

    public boolean isCheck;//数据加工过程中使用
}
