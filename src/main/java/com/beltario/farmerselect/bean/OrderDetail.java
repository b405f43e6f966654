/*
 * Plain data holder for one order's details: buyer and address data, status and refund codes,
 * money totals, and a DetailList of OrderCommodity lines. Times are kept as strings and statuses
 * as int codes whose meanings sit in the comments beside them. Nothing here validates, converts or
 * derives any of these values.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetail {


    public String OrderID;
    public String CommodityName;
    public String Thumb;
    public String SaleOrderCode;
    /**
     * TotalAmont and TotalAmount are two separate fields, each with its own spelling, and nothing
     * here keeps them equal.
     */
    public int TotalAmont;
    public int TotalAmount;
    public double TotalPrice;
    public int TotalCanUseScore;
    public int TotalScore;
    /**
     * Each element is a full OrderCommodity, so line-level refund and score fields travel with the
     * order; the list is null until assigned.
     */
    public List<OrderCommodity> DetailList;
    public int CancelState;    //是否可以取消订单：（1：待支付可取消 ,2:待审核可取消,3:待出库可取消,4:已出库可取消, 5:已出库订单不可取消).";
    public String CustomMemo;
    public String CreateTime;
    public String PayTime;
    public String SubmitTime;
    public int UserID;

    public double RefundMoney;
    public double RefundPercent;

    //订单来源（  1：商城订单 2：黑板报）
    public int OrderType;
    //收货人
    public String Consignee;
    //收获电话
    public String ConsigneePhone;
    //省市县
    public String Province;
    public String City;
    public String District;
    public String Street;
    //详细地址
    public String ConsigneeAddress;
    //订单状态（  1：待支付，2：待审核，3：待出库，4：待收货，5：已收货；6：已取消）
    public int OrderStatus;
    public String Property;
    public int WarehouseTypeID;
    public int Status;
    public int CommodityID;
    public String OrderRefundID;
    public int RefundType;
    //退款状态  0.初始状态,1:待审核,2:审核通过,3:用户线下转款,4:待结款,5:已结款,6:驳回拒绝）
    public int RefundStatus;
    //退款状态名字
    public String RefundStatusName;
    //订单退款状态（1：有退款中订单；0：没有退款中的订单）
    public int IsRefund;
    public String IsRefundName;
    public String RefundTime;
    public String RefundMsg;
    public double Freight;
    public String DeliveryTime;
    public int IsCaculate;
    public String SystemTime;
    public String EndPayTime;
    public String ImgsUrl;
    public double TotalSalePrice;
    public double TotalPayPrice;
    public int CanRefund;
    public String ConfirmSignTime;
    public String OrderStatusName;
    public String WareHouseName;
    public String Memo;
    public String NikeName;
    public double TotalBuyPrice;
    public String OrderRefundNO;
    public String AuditRemark;
    public double TaxRateFee;
    public String OrderTips;
    public int OrderCommodityType;
    public String SellerMemo;
    public double SingleSalePrice;
    public String NowTime;
    /**
     * ImgsUrlArr holds a list while ImgsUrl holds a single string; they are independent fields,
     * and nothing here derives one from the other.
     */
    public List<String> ImgsUrlArr;
}
