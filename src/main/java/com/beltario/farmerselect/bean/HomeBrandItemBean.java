package com.beltario.farmerselect.bean;

public class HomeBrandItemBean {

    /**
     * LogoUrl : 图标Url
     * BrandPromotionID : 品牌ID
     * BrandPromotionTitle : 品牌
     */

    public String LogoUrl;
    public String BrandPromotionID;
    public String BrandPromotionTitle;

}
