package com.beltario.farmerselect.bean;

import java.io.Serializable;

public class ExchangeAreaBean implements Serializable {


    /**
     * Id : 130879e947a54935bf6860ca4204828c
     * CommodityName : 商品名称
     * SalePrice : 49.8
     * Thumbnail : Files/Goods/292/20200622082354.jpg
     * CreateTime : 2020/9/5 18:52:35
     */

    public String Id;
    public String CommodityName;
    public double SalePrice;
    public String Thumbnail;
    public String CreateTime;
    public int ExchangeFlag;//已兑换4 :已兑换支取！=3：仅面值支取！=1：都可以支取
}
