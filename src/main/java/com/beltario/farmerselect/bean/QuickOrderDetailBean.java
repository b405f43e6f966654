/*
 * Summary of a quick order: code, payment time, shop name, total paid, and one
 * ConsumptionItemsBean per project with its amount.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class QuickOrderDetailBean {
    public String SaleOrderCode;
    public String PayTime;
    public String ShopName;
    public List<ConsumptionItemsBean> ConsumptionItems;
    public double TotalPayPrice;

    public class ConsumptionItemsBean {
        public String ExpressProjectName;
        public int Amount;
    }
}
