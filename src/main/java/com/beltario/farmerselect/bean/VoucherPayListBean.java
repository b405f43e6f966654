/*
 * One shop's group in a voucher-payment list: shop and business IDs and names, plus the goods
 * bought there as VoucherPayInfoBean entries, each of which repeats the shop and business fields.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class VoucherPayListBean {

    /**
     * ShopID : 1811
     * ListGoods : [{"Amount":1,"OrderDetailID":"9e348d6f1dc8402fb6bebae23ffb3619","SalePrice":0.01,"CommodityName":"秒杀商品","ShopName":"店主店铺","BusinessID":62,"CommodityID":4374,"Property":"1箱","ShopID":1811,"BusinessName":"超市"}]
     * ShopName : 店主店铺
     * BusinessID : 62
     * BusinessName : 超市
     */

    public int ShopID;
    public String ShopName;
    public int BusinessID;
    public String BusinessName;
    public List<VoucherPayInfoBean> ListGoods;
}
