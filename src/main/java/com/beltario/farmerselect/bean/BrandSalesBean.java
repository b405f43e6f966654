/*
 * Groups a brand promotion header, its HomeGoodsBean commodity list and an advertisement header;
 * both headers are inner non-static classes, null until assigned.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class BrandSalesBean {


    public BrandInfoBean BrandPromotio;
    public List<HomeGoodsBean> CommodityList;

    public class BrandInfoBean {
        public int BrandPromotionSort;
        public String BrandPromotionTitle;
        public String ImgUrl;
    }

    public ThematicAdInfo AdvertisementInfo;

    public class ThematicAdInfo {
        public int Sort;
        public String ActiveTitle;
        public String ActiveImg;
    }

}
