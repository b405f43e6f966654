/*
 * Plain data holder for one activity group inside a warehouse's cart: its goods list, its buy flag
 * and two UI selection flags.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class WarehouseActivityBean {
    public int ActivityType;
    public String ActivityName;
    public List<ShopCartGoodsBean> CommodityList;
    public double TotalProvince;
    public boolean IsCanBuy; //true:满足活动要求可以购买；false:不满足活动要求不可购买

    public boolean isChecked = false;
    public boolean isEnabled;
}
