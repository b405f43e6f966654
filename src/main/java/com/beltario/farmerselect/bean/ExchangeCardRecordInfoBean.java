package com.beltario.farmerselect.bean;

import java.io.Serializable;
import java.util.ArrayList;

//兑换卡记录类
public class ExchangeCardRecordInfoBean implements Serializable {


    /**
     * ExchangeCardId : 523e09a8-d7b8-4619-a4f2-ad97d947cd16
     * ExchangeCardCode : EX12101400000001
     * Amount : 2
     * Thumbnail : Files/Goods/810/20200921135235.jpg
     * CommodityName : 商品名称
     * CreateTime : 2020-10-14 08:42:32
     * TotalSalePrice : 1.0 商品售价
     * TotalPayPrice : 0.2 商品实际支付价格
     * ExchangeCardOrderStatus : 90
     * CancelFlag : 0
     */
    /**
     兑换卡关联的订单ID*/
    public ArrayList<String> OrderIds;
    /**
     * 兑换卡id
     * */
    public String ExchangeCardId;
    /**
     * 兑换卡编号
     * */
    public String ExchangeCardCode;
    /**
     * 兑换卡绑定的商品数*/
    public int Amount;
    /**
     * 商品/原始卡图*/
    public String Thumbnail;
    /**
     * 商品/兑换卡名称*/
    public String CommodityName;
    /**
     * 创建时间*/
    public String CreateTime;
    /**
     * 商品售价*/
    public Double TotalSalePrice;
    /**
     * 商品实际支付价格*/
    public double TotalPayPrice;
    /**
     * 订单状态
     * 20：待确认
     * 60：待发货
     * 30：已签收
     * 25：待取货(自提)
     * 90：交易成功
     * */
    public int ExchangeCardOrderStatus;
    /**
     取消订单状态，0不能取消 1可以*/
    public int CancelFlag;
}
