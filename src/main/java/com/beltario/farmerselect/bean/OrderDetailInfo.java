/*
 * Data holder for an order shown together with its refund data: contact fields, status codes,
 * money totals, timestamps as strings and two OrderCommodity lists. It has no methods, so callers
 * read and set the public fields directly.
 */
package com.beltario.farmerselect.bean;

import java.util.ArrayList;

public class OrderDetailInfo {

	public String OrderID;                  //订单编号

	public String NikeName;                 //姓名

	public String Consignee;

	public String ConsigneePhone;

	/**
	 * DetailList and OrderCommodityList are separate lists; nothing here makes the refunded items
	 * a subset of the full list.
	 */
	public ArrayList<OrderCommodity> DetailList; //退款的商品集合

	public ArrayList<OrderCommodity> OrderCommodityList;//所有商品集合

	public int OrderStatus; //订单状态（  1：待支付，2：待审核，3：待出库，4：待收货，5：已收货；6：已取消）

	public String CreateTime;               //创建时间

	public String PayTime;                  //支付时间

	public String SubmitTime;               //提交时间

	public String DeliveryTime;             //发货时间

	public String ConfirmSignTime;          //签收时间

	public double TotalBuyPrice;            //采购总金额

	public double Freight;                  //运费进价

	public String OrderRemark;              //订单备注

	public String Memo;                     //用户备注
	public String CustomMemo;
    public int TotalCanUseScore;
	/**
	 * IsRefundOrder is a 1/0 flag kept apart from RefundStatus, which also uses -1 for an order
	 * with no refund request.
	 */
	public int IsRefundOrder;               //是否退款：1：已有退款，0：没有退款

	public String SaleOrderCode;

	public int RefundStatus;                //退款状态（-1：没申请退款 0.初始状态,1:待审核,2:审核通过,3:用户线下转款,4:待结款,5:已结款,6:驳回拒绝）

	public String RefundStatusName;         //退款状态描述

	public double TotalPayPrice;            //买家总应付金额

	public double TotalSalePrice;           //买家总售卖金额

	public String WarehouseName;            //送货仓库名称

	public String OuterStatusName;          //前端整体展示状态

	public double RefundMoney;              //退款总金额

	public String OrderRefundNO;            //退款编号

	public String OrderRefundID;            //退款主键ID

	public String RefundTime;

	public String NowTime;//系统当前时间
	public ArrayList<String> ImgsUrlArr;
}
