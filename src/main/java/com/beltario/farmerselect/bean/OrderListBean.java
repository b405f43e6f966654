/*
 * Serializable data holder for one row of the order list: summary commodity fields, buyer address,
 * status and refund codes, money totals, times as strings, and the order's OrderCommodity lines in
 * DetailList. Its field set largely overlaps OrderDetail, but the two classes share no type, so a
 * field added to one is not present in the other.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListBean implements Serializable {

    public String OrderID;
    public String CommodityName;    //商品名称
    public String Thumb;            //商品图片
    public String SaleOrderCode;    //订单号
    /**
     * TotalAmont and TotalAmount are both described as the total quantity, yet they are stored
     * separately and can differ.
     */
    public int TotalAmont;          // 商品总数量
    public int TotalAmount;         // 商品总数量
    public double TotalPayPrice;     //实际应付金额
    public double TotalSalePrice;
    public int TotalCanUseScore;     //可抵扣积分（兼容老版本的积分）
    public int TotalScore;       //积分（兼容老版本）
    public int OrderType;       //订单来源（  1：商城订单 2：黑板报）
    public int CanRefund; //是否可以退款（0：不可退款，1：可以退款）
    public int UserID;
    public String Consignee;         //收货人
    public String ConsigneePhone;   //收获电话
    public String Province;         // 省
    public String City;                 // 市
    public String District;          // 县
    public String Street;
    public String ConsigneeAddress;    //详细地址
    public int OrderStatus; //订单状态（  1：待支付，2：待审核，3：待出库，4：待收货，5：已收货；6：已取消）
    public String OrderStatusName;      //订单状态  待付款 待发货 待收货 待评论   待审核 已审核 退款中
    public String Property;         //商品属性
    public String OrderRefundID;
    public int RefundType;
    public int RefundStatus;        //退款状态 0.初始状态,1:待审核,2:审核通过,3:用户线下转款,4:待结款,5:已结款,6:驳回拒绝）
    public String RefundStatusName;
    public int IsRefund;            //订单退款状态（1：有退款中订单；0：没有退款中的订单）
    public String IsRefundName;
    public String CreateTime;
    public String PayTime;
    public String SubmitTime;
    public String RefundTime;
    public String RefundMsg;
    public double Freight;
    public String Memo;                 //用户备注
    public String CustomMemo;
    public String DeliveryTime;
    public String OrderRefundNO;               //退款订单号
    public double RefundMoney;                  //退款金额
    public List<OrderCommodity> DetailList;     //商品列表
    public int Status;
    public String SystemTime;   //系统时间
    public int CommodityID;
    public String EndPayTime;   //截止时间
    public String ImgsUrl;
    public double SingleSalePrice;
    public int OrderCommodityType;      //订单商品类型
    public double TaxRateFee;
    public double TotalBuyPrice;
    public String WareHouseName;
    public String ConfirmSignTime;
    public String NikeName;
    public String NowTime;
    public List<String> ImgsUrlArr;
}
