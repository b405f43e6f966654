/*
 * Plain int request fields for the combination page: buy type, commodity, main flag and amount.
 */
package com.beltario.farmerselect.bean;

/**
 * 加入/组合页
 * 接口json参数
 */
public class CombinedParamBean {
    public int BuyType;
    public int CommodityID;
    public int IsMain;
    public int MainCommodityID;
    public int Amount;
}
