/*
 * Holds one brand promotion's image, IDs and title, its start and end times as strings, a sort
 * order and a logo.
 */
package com.beltario.farmerselect.bean;

/**
 * @描述: TODO 天天特卖品牌Bean
 */
public class HomeSaleBrandBean {
    public String ImgUrl;
    public String BrandPromotionID;
    public String BrandPromotionTitle;
    public String BrandPromotionStartTime;
    public String BrandPromotionEndTime;
    public int BrandPromotionSort;
    public int ServiceProviderID;
    public String LogoUrl;
}
