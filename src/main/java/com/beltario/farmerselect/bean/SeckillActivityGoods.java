/*
 * One product inside a sale activity, linked by SaleActivityID. It carries prices, commission,
 * stock, purchase limit, score, and the activity's start and end times as strings.
 */
package com.beltario.farmerselect.bean;

public class SeckillActivityGoods {
    public String SaleActivityID;
    public String ActiveImg;
    public double MaxCommission;
    public String Thumb;
    public int Sort;
    public int CommodityID;
    public String CommodityName;
    public int VirtureSaleVolume;
    public String StatusName;
    public double MarketPrice;
    public double BuyPrice;
    public String Property;
    public String SaleEndTime;
    public String SaleStartTime;
    public double RedPacketMoney;
    public double StockNum;
    public int  CanUseScore;
    public int  LimitNum;
}
