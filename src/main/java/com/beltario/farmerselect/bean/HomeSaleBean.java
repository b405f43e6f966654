/*
 * Pairs one HomeSaleBrandBean with its list of HomeGoodsBean goods.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * @描述: TODO 天天特卖Bean
 */
public class HomeSaleBean {
    public HomeSaleBrandBean Brand;
    public List<HomeGoodsBean> Commodity;
}
