/*
 * Holds a bulk-purchase commodity with its prices, stock, hotlines, carousel images and purchase
 * options. PurchaseNatureBean groups the variants by option value: each PurchaseNatureListBean
 * carries one option label and its list of BulkPurchaseSkuBean variants.
 */
package com.beltario.farmerselect.sku;

import java.util.List;

/**
 * 大宗购买实体
 */

public class BulkPurchaseSpuInfoBean {

    public int CommodityID;
    public String CommodityName;
    public String Context;
    public boolean HasIntention;
    public boolean IsUpShelf;
    public double MarketPrice;
    public String Property;
    public double SalePrice;
    public double SavePrice;
    public int ScalePurchaseStart;
    public int StockNum;
    public String Thumb;
    public String HotLine1;//购买热线
    public String HotLine2;//购买热线
    public PurchaseNatureBean PurchaseNature;
    public String RollingPhotos;//轮播图


    /**
     * Declared as a non-static inner class, so each instance belongs to an enclosing
     * BulkPurchaseSpuInfoBean.
     */
    public class PurchaseNatureBean {
        /**
         * Thumb 图片
         * PriceRange 范围
         */
        public String Thumb;
        public String PriceRange;
        public int TotalCount;
        public double TotalPrice;
        public List<PurchaseNatureListBean> PurchaseNatureList;

        public class PurchaseNatureListBean {
            public String OptionValue;
            public List<BulkPurchaseSkuBean> GoodsList;
        }
    }
}
