/*
 * One sales order row: code, submit time, refund flag, totals, buyer nickname, and a list of
 * Commodities lines.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class SalesOrderListBean {
    public String OrderID;  //订单id
    public String SaleOrderCode;
    public String SubmitTime;
    /**
     * IsRefund is a boolean on the order, while each Commodities line has an int IsRefund.
     */
    public boolean IsRefund;
    public int OrderType;
    public double TotalAmount;      //商品数量
    public double TotalBuyPrice;    //佣金
    public int TotalCanUseScore;   //积分
    public String WxNickName;   //用户昵称
    public List<Commodities> OrderCommodities;

    /**
     * Non-static inner class, so each line is bound to an enclosing SalesOrderListBean instance.
     */
    public class Commodities {
        public String Thumb;     //图片
        public double IncomeMoney;      //收入
        public int Amount;          //商品数量
        public String CommodityName;    //商品名称
        public double SalePrice;        //商品销售价钱
        public String Property;         //商品属性
        public int CommodityID;
        public int IsRefund;            //是否又退款
        public boolean IsUpShelf;        //是否已经下架
        public String OrderID;
        public String OrderRefundID;
    }
}
