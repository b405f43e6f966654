package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * Describe: 附近小店
 */
public class ShopItemBean {

    /**
     * ShopID : 1470
     * Province : 上海市
     * City : 上海市
     * District : 闵行区
     * BusinessAreaTitle : 超市<冲饮<矿泉水
     * DistanceStr : 66.7公里
     * Distance : 66.693005521429132
     * Commodities : [{"CommodityID":2877,"CommodityName":"农夫山泉","SalePrice":14.5,"Property":"4箱","Thumb":"","BusinessAreaTitle":"超市<冲饮<矿泉水","StockNum":98,"ShopID":1470},{"CommodityID":2878,"CommodityName":"娃哈哈","SalePrice":16,"Property":"4箱","Thumb":"","BusinessAreaTitle":"超市<冲饮<矿泉水","StockNum":100,"ShopID":1470}]
     * ShopFeatures : []
     */

    public int ShopID;
    public String Province;
    public String City;
    public String District;
    public String BusinessAreaTitle;
    public String DistanceStr;
    public double Distance;
    public List<String> ShopFeatures;
    public List<ShopCommoditiesBean> Commodities;

    public class ShopCommoditiesBean {
        /**
         * CommodityID : 2877
         * CommodityName : 农夫山泉
         * SalePrice : 14.5
         * Property : 4箱
         * Thumb :
         * BusinessAreaTitle : 超市<冲饮<矿泉水
         * StockNum : 98
         * ShopID : 1470
         */

        public int CommodityID;
        public String CommodityName;
        public double SalePrice;
        public String Property;
        public String Thumb;
        public String BusinessAreaTitle;
        public int StockNum;
        public int ShopID;
        public double BuyPrice; //进货价
        public int CanUseScore;
    }
}
