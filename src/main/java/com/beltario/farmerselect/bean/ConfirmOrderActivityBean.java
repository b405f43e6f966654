/*
 * One activity group in order confirmation: its type, name, totals and the goods it covers.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderActivityBean implements Serializable {
    public double TotalSalePrice;
    public int ActivityType;
    public double TotalProvince;
    public String ActivityName;
    public List<ConfirmOrderGoodsBean> CommodityList;
}
