package com.beltario.farmerselect.bean;

public class HomeGoodsBean {


    /**
     * WarehouseTypeID : 2
     * BuyPrice : 1.0
     * CommodityName : 商品名称
     * Property : 规格：土豪5000两，
     * IsUpShelf : 1
     * IsShop : 0
     * Thumb : 商品主图
     * MaxCommission : 5.0
     * RedPacketMoney : 0.0
     * UsingTimeBegin : 2018-11-23 10:30:00
     * UsingTimeEnd : 2018-11-23 15:30:00
     * CommodityID : 838930000001
     * SalePrice : 5.0 价格
     * StockNum : 3000 库存
     * SPUID : 838930000001
     * CanUseScore : 0
     */

    public int WarehouseTypeID;
    public double BuyPrice;
    public String CommodityName;
    public String Property;
    public int IsUpShelf;
    public int IsShop;
    public String Thumb;
    public double MaxCommission;
    public double RedPacketMoney;
    public String UsingTimeBegin;
    public String UsingTimeEnd;
    public int CommodityID;
    public double SalePrice;
    public int StockNum;
    public int SPUID;
    public int CanUseScore;
}
