package com.beltario.farmerselect.bean;

import java.io.Serializable;
import java.util.List;

public class ExchangeGoodsBean implements Serializable {

    /**
     * Id : 6ddf32a506dd4af7885e030763fbfcf9
     * ExchangeCardId : 93d3f4c0bf0d403d8e72950e3bbc7734
     * CommodityName : 商品名称
     * Details : 代用
     * SalePrice : 0.01
     * MarketPrice : 99.0
     * ExchangeFlag : 4：已兑换支取 3：仅面值支取 1：都可以支取
     * DistributionFlag : （1：配送 0：自提） --1需要用户地址信息， 0需要提货点信息）
     * UserAddress{
     * "AddressID":1,
     * "DetailName","农技农具区" }
     * MainGraphs : Files/Default/Default.png
     * ExchangeZoneSkus":[
     * {"CommodityName: '代用'
     * }，
     * {"CommodityName: '代用2'
     * }]
     */

    public String Id;
    public String ExchangeCardId;
    public AddressInfoBean UserAddress;//具体的商品参数不想写了，这里要用的就两个, AddressID 根据这个去获取订单确认页
    public String CommodityName;//商品名称 商品的
    public int ExchangeFlag;//兑换值 3 - 4代表不能兑换 1为可以兑换
    /**
     * 售价*/
    public double SalePrice;
    /**
     * 图片地址 商品的 MainGraphs */
    public String MainGraphs;
    /**
     * __type:"SkuSpecValueClient:#Tesoon.Mall.Models.DealerMall"
     * {
     * "一体化总进销/一体化总进销19":""
     * "一体化总进销价格":""
     * "新增可选规格1":""
     * }*/
    public String Details;
    public double MarketPrice;
    /**
     *  （1：配送 0：自提） --1需要用户地址信息， 0需要提货点信息）
     * */
    public int DistributionFlag;
    public List<ExchangeZoneSkusBean> ExchangeZoneSkus;

    public class ExchangeZoneSkusBean implements Serializable {
        /**
         * CommodityName
         */
        public String CommodityName;
        /** __type:"SkuSpecValueClient:#Tesoon.Mall.Models.DealerMall"
     * {
     * "一体化总进销/一体化总进销19":""
     * "一体化总进销价格":""
     * "新增可选规格1":""
     * }*/
        public String Property;

    }
}
