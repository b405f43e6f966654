/*
 * One order's vouchers at a shop: order ID, shop ID, area title and the voucher rows. OrderID is a
 * String even though the sample gives a number, and the shop field is spelled ShopId here.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class VoucherShopBean {

    /**
     * OrderID : 1234
     * ShopId : 21542
     * list : [{"CommodityID":1,"SalePrice":1,"ExperienceVoucherID":"261682225","Property":"1刻","UsingTimeBegin":"11","CreateTime":"2020-04-01 14:23:13","CommodityTag":1,"CommodityName":"测试商品","CreateTimeStr":"04-01 14:23","UsingTimeStr":"11","Thumb":"","ExperienceVoucherCode":"64681226","Status":1,"ExperienceVoucheState":5,"UsingTimeEnd":"12:14"},{"CommodityID":1,"SalePrice":1,"ExperienceVoucherID":"230601916","Property":"1刻","UsingTimeBegin":".","CreateTime":"2020-03-25 08:58:19","CommodityTag":1,"CommodityName":"测试商品","CreateTimeStr":"03-25 08:58","UsingTimeStr":".","Thumb":"","ExperienceVoucherCode":"6531276","Status":1,"ExperienceVoucheState":1,"UsingTimeEnd":"."},{"CommodityID":1,"SalePrice":1,"ExperienceVoucherID":"218363597","Property":"1刻","UsingTimeBegin":".","CreateTime":"2020-03-23 14:56:24","CommodityTag":1,"CommodityName":"测试商品","CreateTimeStr":"03-23 14:56","UsingTimeStr":".","Thumb":"","ExperienceVoucherCode":"63948730","Status":1,"ExperienceVoucheState":1,"UsingTimeEnd":"."},{"CommodityID":1,"SalePrice":1,"ExperienceVoucherID":"218178896","Property":"1刻","UsingTimeBegin":".","CreateTime":"2020-03-23 14:00:12","CommodityTag":1,"CommodityName":"测试商品","CreateTimeStr":"03-23 14:00","UsingTimeStr":".","Thumb":"","ExperienceVoucherCode":"51512120","Status":1,"ExperienceVoucheState":1,"UsingTimeEnd":"."},{"CommodityID":1,"SalePrice":1,"ExperienceVoucherID":"217022977","Property":"1刻","UsingTimeBegin":".","CreateTime":"2020-03-23 10:22:37","CommodityTag":1,"CommodityName":"测试商品","CreateTimeStr":"03-23 10:22","UsingTimeStr":".","Thumb":"","ExperienceVoucherCode":"61302718","Status":1,"ExperienceVoucheState":1,"UsingTimeEnd":"."}]
     */

    public String OrderID;
    public int ShopId;
    public String BusinessAreaTitle;
    /**
     * Each VoucherListBean picks its own row type from its ItemCount, so one list can mix TYPE_ONE
     * and TYPE_TWO rows. In the sample, entries with ExperienceVoucheState 1 and 5 sit side by
     * side, so the state varies from row to row.
     */
    public List<VoucherListBean> list;

}
