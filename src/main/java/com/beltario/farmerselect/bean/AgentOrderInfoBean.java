/*
 * Flat record of one order: shop and business names, address, sale price, commodity, creation
 * time, and order and voucher codes.
 */
package com.beltario.farmerselect.bean;

public class AgentOrderInfoBean {

    public String ShopName;
    public String BusinessAreaTitle;
    public String BusinessName;
    public String ShopAddress;
    public double SalePrice;
    public String CommodityName;
    public String CreateTime;
    public String SaleOrderCode;
    public String ExperienceVoucherCode;
}
