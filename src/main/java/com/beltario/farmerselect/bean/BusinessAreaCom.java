/*
 * One commodity entry within a business area, with prices, score, validity window, shop, stock and
 * flags held as int codes.
 */
package com.beltario.farmerselect.bean;

public class BusinessAreaCom {
    public int CommodityID;
    public String CommodityName;
    public String Thumb;
    public double BuyPrice;
    public double MaxCommission;
    public int CanUseScore;
    public String CanUseScoreStr;
    /**
     * SalePrice is a String while BuyPrice is a double, so arithmetic on it needs parsing first.
     */
    public String SalePrice;
    public String BusinessAreaTitle;
    public String UsingTimeBegin;
    public String UsingTimeEnd;
    public int ShopID;
    public int IsExpire;
    public int IsShop;
    public int IsUpShelf;
    public int StockNum;

    public double RedPacketMoney;
    public int SPUID;
    public String Property;

}
