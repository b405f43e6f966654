/*
 * Shop details used for sharing: business, shop and shopkeeper IDs, shop profile and contact text,
 * mini-program IDs and a share image.
 */
package com.beltario.farmerselect.bean;

public class ShareShopInfoBean {

    /**
     * BusinessID : 62
     * ShopID : 1893
     * ShopkeeperID : 19607
     * ShopIntroduction : asdfasdfasdfas
     */

    public int BusinessID;
    public int ShopID;
    public int ShopkeeperID;
    public String ShopName;
    public String ShopIntroduction;
    public String ShopImgUrl;
    public String ShopkeeperName;
    public String ShopkeeperPhone;
    public String ShopAddress;
    public String SmallProID;
    public String APPID;
    public String ShareImg;

}
