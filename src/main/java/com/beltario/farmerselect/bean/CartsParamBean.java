/*
 * Pairs a shop cart id with an amount; both ints default to 0.
 */
package com.beltario.farmerselect.bean;

public class CartsParamBean {
    public int ShopCartID;
    public int Amount;
}
