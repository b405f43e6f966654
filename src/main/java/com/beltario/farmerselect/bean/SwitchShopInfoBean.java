/*
 * Serializable shop-switch selection: shop ID, business ID and area title.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;

public class SwitchShopInfoBean implements Serializable {
    public int ShopID;
    public int BusinessID;
    public String BusinessAreaTitle;

}
