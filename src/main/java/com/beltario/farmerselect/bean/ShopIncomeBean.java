/*
 * Per-shop income summary: order count, commission, shop name and leader name.
 */
package com.beltario.farmerselect.bean;

public class ShopIncomeBean {

    /**
     * OrderCount : 161
     * ShopID : 1470
     * Commision : 16.0000
     */

    public int OrderCount;
    public String ShopName;
    public int ShopID;
    public double Commision;
    public String ShopLeaderName;

}
