package com.beltario.farmerselect.bean;

import java.util.ArrayList;

//退款订单实体
public class RefundOrderList {

    public String OrderRefundID;        //退款主键
    public int RefundStatus;        //退款状态 0.初始状态,1:待审核,2:审核通过,3:用户线下转款,4:待结款,5:已结款,6:驳回拒绝）
    public String RefundStatusName; //退款状态名字
    public String SaleOrderCode ;   //售卖订单编号
    public double TotalPrice;    //合计，售卖总金额
    public int TotalCanUseScore;    //可用积分
    public double TotalBuyPrice;    //商品采购金额
    public double RefundMoney;  //商品退款金额
    public double TotalPayPrice;    //买家总应付金额
    public int TotalAmont;      //退款申请数量
    public String Memo;         //用户备注
    public String CustomMemo;   //导购备注
    public String SubmitTime;   //申请退款时间
    public String OrderID;      //订单ID
    public String OrderRefundNO;        //退款编号
    public String RefundTime;           //退款时间
    public ArrayList<OrderCommodity> DetailList;    //商品集合
}
