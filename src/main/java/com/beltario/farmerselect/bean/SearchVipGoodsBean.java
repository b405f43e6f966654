/*
 * Same shape as SearchGoodsInfoBean, but with WholesaleGoodsBean lists.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class SearchVipGoodsBean {

    public List<WholesaleGoodsBean> CommodityList; //搜索到的商品
    public List<WholesaleGoodsBean> RecommendList; //推出的商品
}
