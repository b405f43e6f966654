/*
 * One order row: commodity, time, income, business subsidy, order code, price and category code.
 */
package com.beltario.farmerselect.bean;

public class RedPacketDetailItem {
    public String CommodityName;
    public String CreateTime;
    public double IncomeMoney;
    public double BusinessSubsidy;
    public String RedOrderCode;
    public double SalePrice;
    public int OrderCategory;
}
