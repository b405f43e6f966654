/*
 * Pairs a commodity ID with a shopkeeper price.
 */
package com.beltario.farmerselect.bean;

public class ForSkuBean {

    /**
     * 针对福利返利13和福利房卡4，起售价和起始价格帮卡
     * CommodityID : 824891000005
     * ShopkeeperPrice : 0.0
     */

    public int CommodityID;
    public double ShopkeeperPrice;
}
