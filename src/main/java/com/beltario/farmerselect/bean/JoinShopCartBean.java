/*
 * Holds a commodity ID, an amount and references to a main cart entry and main commodity.
 */
package com.beltario.farmerselect.bean;

public class JoinShopCartBean {
    public int CommodityID;
    public int Amount;
    public int IsMain;
    public int MainShopCartID;
    public int MainCommodityID;
}
