/*
 * Plain data holder for one promotional goods entry, with public mutable fields and no behavior;
 * every numeric field reads 0 and every String reads null until assigned.
 */
package com.beltario.farmerselect.bean;

public class ActivityGoodsBean {
	public double AvctivePrice;
    public int AvctiveCount;
    public String CommodityName;

    public String AdvertisementActiveID;
    public String AdvertisementThemeID;
    public int ThemeType;
    public String ThemePublicID;
    public int ArrayType;
    public int Sort;
    public String SpuName;
    public String SpuCode;

    public String ThemeImg;
    public String SkuKey;
    public int SingleNumber;
    public double DefaultPurchasingPrice;
    public double DefaultRecommendSalePrice;
}
