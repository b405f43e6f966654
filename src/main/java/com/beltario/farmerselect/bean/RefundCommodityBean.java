/*
 * One commodity line offered for refund: order and detail IDs, quantity, prices, base quantity,
 * write-off count, and the refundable count and money.
 */
package com.beltario.farmerselect.bean;

/**
 * 退款商品信息
 */
public class RefundCommodityBean {

    public String OrderDetailID ;
    public String CommodityName;
    public String Thumb;
    public int Amount;
    public double SalePrice;
    public double BuyPrice;
    public String Property;
    public String OrderID;
    public int WarehouseTypeID;
    public int CommodityID;
    public int BaseBuyNum;      //商品基数
    public double RefundPercent;
    public int CanUseScore;
    public int WriteOffNum; //核销数量,
    /**
     * IsCaculate is a boolean here, while OrderDetail holds an int of the same name.
     */
    public boolean IsCaculate;
    public int CanRefundNum;
    public double CanRefundMoney;
}
