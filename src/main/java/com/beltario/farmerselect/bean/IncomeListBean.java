package com.beltario.farmerselect.bean;

/**
 * 描述： 收益列表
 */
public class IncomeListBean {
    public int ShopID; //店主ID
    public int ShopkeeperID;//店铺ID
    public String ShopkeeperName;//店铺名称
    public int TotalCount;//订单数量
    public double TotalFee;//实际收益（元）
}
