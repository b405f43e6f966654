/*
 * One brand promotion entry: ids, title, sort order, start and end times as strings, and logo and
 * image URLs.
 */
package com.beltario.farmerselect.bean;

public class BrandActiveBean {


    public int ServiceProviderID;
    public String BrandPromotionID;
    public String BrandPromotionTitle;
    public int BrandPromotionSort;
    public String BrandPromotionStartTime;
    public String BrandPromotionEndTime;
    public String LogoUrl;
    public String ImgUrl;
}
