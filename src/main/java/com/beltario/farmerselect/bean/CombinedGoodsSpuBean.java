/*
 * Pairs a commodity ID with the combined goods offered alongside it, each one a CombinedGoodsBean.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * 加入/组合页
 * spu/skc
 */
public class CombinedGoodsSpuBean {
    /**
     * CommodityID : 86484000001
     * CombinedCommodities : [{"IsInshopChar":1,"MainCommodityID":86484000001,"Thumb":"Files/Goods/86/20191018145805_6623_2.jpg","CommodityName":"一体化总进销19(组合商品) - 商品名模糊","NecessaryStatus":1,"Property":"666,687","SalePrice":688,"LimitAmount":2,"CommodityID":86484000001,"StockNum":100,"Sort":1}]
     */

    public int CommodityID;
    /**
     * The element type is the top-level CombinedGoodsBean, not CombinedBean's inner item class.
     */
    public List<CombinedGoodsBean> CombinedCommodities;
}
