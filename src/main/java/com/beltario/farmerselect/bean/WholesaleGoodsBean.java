package com.beltario.farmerselect.bean;

public class WholesaleGoodsBean {
    public int CommodityID;//商品编号
    public String CommodityName;//商品名称
    public String Property;//商品属性
    public double MarketPrice;//商品市场价
    public double SalePrice;//到手价
    public double Price;//拼团价
    public double SaveMoney;//省钱
    public int StockNum;//商品库存
    public String Thumb;//商品展示图
    public int integral;
}
