/*
 * Carries one category's listing: the category ID and code, an image, a banner flag and the
 * commodities in it. The fields are public and named after the keys of the sample JSON.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class ClassifyGoodsBean {
    /**
     * CategoryID : 603
     * CategoryCode : ZS0011003
     * Img : 图片URL
     * HasBanner : 1
     * CommodityList : [{"CommodityID":711107000001,"CommodityName":"1melon1","BuyPrice":40,"IsUpShelf":0,"IsShop":0,"Thumb":"a.jpg","Property":"a,b","MaxCommission":45,"StockNum":0,"SPUID":711107000001,"CanUseScore":40}]
     */

    public int CategoryID;
    public String CategoryCode;
    public String Img;
    /**
     * Kept as an int rather than a boolean, so callers compare it against numbers such as the
     * sample's 1.
     */
    public int HasBanner;
    public List<ClassifyCommodity> CommodityList;

    public class ClassifyCommodity {
        /**
         * CommodityID : 711107000001
         * CommodityName : 1melon1
         * BuyPrice : 40.0
         * IsUpShelf : 0
         * IsShop : 0
         * Thumb : a.jpg
         * Property : a,b
         * MaxCommission : 45.0
         * StockNum : 0
         * SPUID : 711107000001
         * CanUseScore : 40
         */

        public int CommodityID;
        public String CommodityName;
        /**
         * Here the key is BuyPrice with a capital B, while ClassifyActiveBean uses buyPrice, so
         * the two item types do not map from the same JSON keys.
         */
        public double BuyPrice;
        public int IsUpShelf;
        public int IsShop;
        public String Thumb;
        public String Property;
        public double MaxCommission;
        public int StockNum;
        public int SPUID;
        public int CanUseScore;
    }
}
