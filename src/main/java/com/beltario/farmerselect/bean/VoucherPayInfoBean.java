package com.beltario.farmerselect.bean;

import java.util.List;

public class VoucherPayInfoBean {

    /**
     * Amount : 1
     * OrderDetailID : 9e348d6f1dc8402fb6bebae23ffb3619
     * SalePrice : 0.01
     * CommodityName : 秒杀商品
     * ListVoucher : [{"VoucherID":"4dd9512cc8de4c8dba0c791f4bfe4cfb","CreateTime":"2020-04-03 15:47:19","VoucherCode":"66289237","ValidState":3,"ExpireTime":"116-12-16 13:00:13"}]
     * ShopName : 店主店铺
     * BusinessID : 62
     * CommodityID : 4374
     * Property : 1箱
     * ShopID : 1811
     * BusinessName : 超市
     */
    public String Property;
    public int Amount;
    public String OrderDetailID;
    public double SalePrice;
    public String CommodityName;
    public String ShopName;
    public int BusinessID;
    public String Thumb;
    public int CommodityID;
    public int ShopID;
    public String BusinessName;
    public String ExpireTime;
    public boolean ShowExpireTime;
    public List<PayVoucherCode> ListVoucher;

}
