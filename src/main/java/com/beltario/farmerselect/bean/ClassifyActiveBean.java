/*
 * Holds one promotional block for the category screen: a display name, an image and a list of
 * commodities. Every field is public, and each name matches a key of the sample JSON below, so a
 * mapper that fills fields by name can populate the block directly.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class ClassifyActiveBean {

    /**
     * IndexEnterName : 活动专区
     * IndexEnterImg : www.baidu
     * CommodityList : [{"IsShop":0,"Thumb":"a.jpg","CommodityID":711107000001,"CommodityName":"1melon1","Property":"a,b","MaxCommission":45.0,"SalePrice":50.0,"buyPrice":40.0,"StockNum":0,"SPUID":711107000001,"canUseScore":40},{"IsShop":0,"Thumb":"a.jpg","CommodityID":711107000001,"CommodityName":"1melon1","Property":"a,b","MaxCommission":45.0,"SalePrice":50.0,"buyPrice":40.0,"StockNum":0,"SPUID":711107000001,"canUseScore":40},{"IsShop":0,"Thumb":"a.jpg","CommodityID":711107000001,"CommodityName":"1melon1","Property":"a,b","MaxCommission":45.0,"SalePrice":50.0,"buyPrice":40.0,"StockNum":0,"SPUID":711107000001,"canUseScore":40},{"IsShop":0,"Thumb":"a.jpg","CommodityID":711107000001,"CommodityName":"1melon1","Property":"a,b","MaxCommission":45.0,"SalePrice":50.0,"buyPrice":40.0,"StockNum":0,"SPUID":711107000001,"canUseScore":40},{"IsShop":0,"Thumb":"a.jpg","CommodityID":711107000001,"CommodityName":"1melon1","Property":"a,b","MaxCommission":45.0,"SalePrice":50.0,"buyPrice":40.0,"StockNum":0,"SPUID":711107000001,"canUseScore":40},{"IsShop":0,"Thumb":"a.jpg","CommodityID":711107000001,"CommodityName":"1melon1","Property":"a,b","MaxCommission":45.0,"SalePrice":50.0,"buyPrice":40.0,"StockNum":0,"SPUID":711107000001,"canUseScore":40}]
     */

    public String IndexEnterName;
    public String IndexEnterImg;
    /**
     * Null until something assigns it, so check it before iterating.
     */
    public List<IndexEnterCommodity> CommodityList;

    /**
     * Non-static inner class, so every item holds a reference to an enclosing ClassifyActiveBean.
     */
    public class IndexEnterCommodity {
        /**
         * IsShop : 0
         * Thumb : a.jpg
         * CommodityID : 711107000001
         * CommodityName : 1melon1
         * Property : a,b
         * MaxCommission : 45.0
         * SalePrice : 50.0
         * buyPrice : 40.0
         * StockNum : 0
         * SPUID : 711107000001
         * canUseScore : 40
         */

        public int IsShop;
        public String Thumb;
        public int CommodityID;
        public String CommodityName;
        public String Property;
        /**
         * Money values are doubles; in the sample, MaxCommission 45.0 sits between buyPrice 40.0
         * and SalePrice 50.0.
         */
        public double MaxCommission;
        public double SalePrice;
        public double buyPrice;
        public int StockNum;
        public int SPUID;
        /**
         * Unlike its neighbours this name starts lower-case, so the JSON key must be spelled
         * canUseScore exactly for name-based mapping to fill it.
         */
        public int canUseScore;
    }

}
