/*
 * Nearby-shops response: a business name and a list of shops, extending FqxdResponse.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class ShopListInfoBean extends FqxdResponse {

    /**
     * BusinessName : 测试
     * Shops : [{"ShopID":1470,"Province":"上海市","City":"上海市","District":"闵行区","BusinessAreaTitle":"超市<冲饮<矿泉水","Distance":66.693005521429132,"DistanceStr":"66.7公里","ShopFeatures":[],"Commodities":[{"CommodityID":2877,"CommodityName":"农夫山泉","SalePrice":14.5,"Property":"4箱","Thumb":"","BusinessAreaTitle":"超市<冲饮<矿泉水"},{"CommodityID":2877,"CommodityName":"农夫山泉","SalePrice":14.5,"Property":"4箱","Thumb":"","BusinessAreaTitle":"干货<海鲜类"}]}]
     */

    public String BusinessName;
    /**
     * In the sample, one shop lists the same CommodityID twice with different area titles, so
     * commodity IDs need not be unique within a shop.
     */
    public List<ShopItemBean> Shops;


}
