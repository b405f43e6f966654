/*
 * Search response that holds matched goods and recommended goods as two HomeGoodsBean lists.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class SearchGoodsInfoBean {
    public List<HomeGoodsBean> ComodityList; //搜索到的商品
    public List<HomeGoodsBean> RecommendList; //推出的商品
}
