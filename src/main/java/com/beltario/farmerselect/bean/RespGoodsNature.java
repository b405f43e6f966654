/*
 * Product data with its attribute options: identity, stock, minimum buy amount, prices, detail
 * text, images, and a list of NatureDetailBean entries, each one option value of one attribute.
 * Attribute and photo data each appear twice, once as a list and once as a string field, and
 * nothing here keeps each pair in step.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * 商品属性
 */
public class RespGoodsNature {
    /**
     * sort : 1
     * NatureDetail : [{"CommodityID":17,"NatureID":16,"NatureName":"规格","NatureOptionID":19,"OptionValue":"大的","ShowSort":1},{"CommodityID":17,"NatureID":17,"NatureName":"颜色","NatureOptionID":18,"OptionValue":"黄色","ShowSort":1},{"CommodityID":17,"NatureID":17,"NatureName":"颜色","NatureOptionID":21,"OptionValue":"黑色","ShowSort":1}]
     * NatureDetails : [发货时间：3-7天铺货]
     * MinBuyAmont : 10
     * IsUpShelf : false
     * ShopKeeperPrice : 20.5
     * IsShop : true
     * StockAmount : 200
     * CommodityID : 6
     * CommodityName : 商品名称
     */

    public int sort;
    public int MinBuyAmont;
    public boolean IsUpShelf;
    public double ShopkeeperPrice;
    public boolean IsShop;
    public int StockAmount;
    public int CommodityID;
    public String CommodityName;
    public String Thumb;
    public String Context;      //商品详情
    public double PurchasingPriceApp;    //商品进价
    public int SPUID;       //格式化到每组属性的ID
    public int ShopkeeperCommodityID;
    public String Property;

    public List<NatureDetailBean> NatureDetail;
    public String NatureDetails;
    public List<String> RollingPhoto;
    public String RollingPhotos;

    /**
     * In the sample, NatureID 17 appears twice, with option IDs 18 and 21. One attribute can
     * therefore contribute several entries, which NatureOptionID tells apart.
     */
    public static class NatureDetailBean {
        /**
         * CommodityID : 17
         * NatureID : 16
         * NatureName : 规格
         * NatureOptionID : 19
         * OptionValue : 大的
         * ShowSort : 1
         */

        public int CommodityID;
        public int NatureID;
        public String NatureName;
        public int NatureOptionID;
        public String OptionValue;
        public int ShowSort;
    }
}
