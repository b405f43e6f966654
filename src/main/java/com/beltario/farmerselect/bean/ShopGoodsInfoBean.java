/*
 * Product (SPU) detail with one entry per SKU variant in ForSku. Thumbs is a single string; in the
 * sample it is a comma-separated list of image names, so callers must split it themselves.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class ShopGoodsInfoBean {

    /**
     * SpuName : 测试商品
     * Context : 通版
     * Thumbs : 24.png,25.png,26.png,27.png,28.png,29.png,30.png,31.png,32.png,33.png
     * Sort : 1
     * IsUpShelf : 0
     * ForSku : [{"CommodityID":1254,"SpuName":"测试商品","ShopkeeperPrice":23.0000,"ShopKeeperMinPrice":23.0000,"CommodityNature":"尺码XL","Thumb":"24.png","StockAmount":71,"PurchasingPrice":0,"RecommendSalePrice":0}]
     */

    public String SpuName;
    public String Context;
    public String Thumbs;
    public int Sort;
    public int IsUpShelf;
    public List<ForSkuInfo> ForSku;

    /**
     * Static nested class, so ForSkuInfo objects can be built without a ShopGoodsInfoBean; each
     * one describes a single SKU with its own prices, stock and thumbnail.
     */
    public static class ForSkuInfo {
        /**
         * CommodityID : 1254
         * SpuName : 测试商品
         * ShopkeeperPrice : 23.0000
         * ShopKeeperMinPrice : 23.0000
         * CommodityNature : 尺码XL
         * Thumb : 24.png
         * StockAmount : 71
         * PurchasingPrice : 0
         * RecommendSalePrice : 0
         */

        public int CommodityID;
        public String SpuName;
        public double ShopkeeperPrice;
        public double ShopKeeperMinPrice;
        public String CommodityNature;
        public String Thumb;
        public int StockAmount;
        public double PurchasingPrice;
        public double RecommendSalePrice;

    }
}
