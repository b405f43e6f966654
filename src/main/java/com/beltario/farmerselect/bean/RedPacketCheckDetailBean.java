/*
 * Total income plus lists of order-level and shop-level detail rows.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class RedPacketCheckDetailBean {
    public double TotalIncome;
    public List<RedPacketDetailItem> OrderList;
    public List<RedPacketDetailShopItem> ShopList;
}
