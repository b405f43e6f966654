package com.beltario.farmerselect.bean;

/**
 * 描述： 附近店铺
 */
public class NearShopBean {
    public String BusinessAreaTitle;//	品牌专区名称
    public int ShopID;//	店铺ID
    public int BusinessID;//	品牌专区ID
}
