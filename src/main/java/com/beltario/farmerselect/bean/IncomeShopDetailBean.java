package com.beltario.farmerselect.bean;

/**
 * 描述：店铺收益明细
 */
public class IncomeShopDetailBean {
    public String CaculateTime;	//订单完成时间
    public String OrderID;	//	订单号
    public double TotalPayPrice;//	订单实付金额
    public double TotalFee;//	店主收益
    public double IncomeMoney;//	招生收益
    public double BuyPrice;		//学生成本价
    public int OrderType; //订单类型(1：普通订单、2：积分商城订单、3：霸王餐订单、4：秒杀订单、5：直播团购订单、6：0元抽奖订单、7：砍价订单、10:拼团订单)
    public int CanUseScore;	//奖励积分
    public String SaleOrderCode;//	下单信息
    public boolean IsRefund;//	是否退款
}
