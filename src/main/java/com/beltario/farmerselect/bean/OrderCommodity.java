/*
 * Serializable data holder for one commodity line of an order: quantities, unit prices, refund,
 * red packet and score figures, and timestamps kept as strings. It has no behaviour; OrderDetail,
 * OrderListBean, OrderDetailInfo and RefundOrderList each hold lists of it.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;

/**
 * Default serialization writes every non-transient field, so any field type added here must itself
 * be serializable.
 */
public class OrderCommodity implements Serializable {
    public String OrderDetailID;
    public int CommodityID;
    public String CommodityName;
    public String Thumb;
    public int Amount;
    public double BuyPrice;
    public double SalePrice;
    public int BaseBuyNum;
    public boolean IsUpShelf;
    public int CanUseScore;
    public int Score;
    public String OrderRefundID;
    public String CreateTime;
    public String SubmitTime;
    public String DeliveryTime;
    public double RefundMoney;
    public double IncomeMoney;
    public double ActualRefundMoney;
    public double RefundPercent;
    public double RedPacketMoney;
    public int IsRefund;
    public String IsRefundName;
    public int ActualRefundAmount;
    public int RefundAmount;
    public String Property;
    public String OrderID;
    public int OrderStatus;
    public int DeliverWay;
    public int AvailableAmount;
    public int OrderDetailAmount;
    public int ThisTimeAmount;
    public double ThisTimeMoney;
    public String OrderRefundDetailID;
    public String SaleOrderCode;
    // 1：商超订单；2:农批订单
    public int OrderSource;
    public int ShopkeeperCommodityID;

    //1-AT-巢季节
    public int CommodityTag;
    //已售/支持的核销数量
    public int WriteOffNum;

    public double AvailableRefundMoney;
}
