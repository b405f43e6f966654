/*
 * Commodity detail for a product page: identity, specification, shop flag, shelf and stock state,
 * warehouse, pictures, description, price and score.
 */
package com.beltario.farmerselect.bean;

public class GoodsDetailBean {

    /**
     * 商品ID
     */
    public int CommodityID;
    /**
     * 商品名称
     */
    public String CommodityName;
    /**
     * 商品规格（规格必须全部选择才可加入购物车）
     */
    public String Property;
    /**
     * 是否是门店商品
     */
    public int IsShop;
    /**
     * 商品是否上架，1为上架，0为下架
     */
    public int IsUpShelf;
    /**
     * 商品库存
     */
    public int StockNum;
    /**
     * 商品仓库名称
     */
    public String WarehouseName;
    /**
     * 商品轮播图
     */
    public String RollingPhotos;
    /**
     * 商品详情
     */
    public String Context;
    /**
     * 商品价格
     */
    public double SalePrice;
    /**
     * Kept apart from CommodityID, although the samples of other beans give both the same value.
     */
    public int SPUID;
    /**
     * 商品评分
     */
    public int Score;
    /**
     * 商品主图
     */
    public String Thumb;
}
