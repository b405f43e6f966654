/*
 * One shop row with shop and business identifiers, business subsidy and sale price.
 */
package com.beltario.farmerselect.bean;

public class RedPacketDetailShopItem {
    public int ShopID;
    public String ShopName;
    public int BusinessID;
    public String BusinessName;
    public double BusinessSubsidy;
    public double SalePrice;
}
