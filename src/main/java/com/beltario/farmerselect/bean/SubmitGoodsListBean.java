package com.beltario.farmerselect.bean;

import java.io.Serializable;

/**
 * 提交的商品信息
 */
public class SubmitGoodsListBean implements Serializable {

    public int CommodityID;
    public int Amount;
    public int WarehouseID;
    public int SaleActivityType;//促销活动类型 0非活动商品，1秒杀，2拼团，3预售
    public int IsMain;   //是否主商品 (0：否 1：是)
    public int BuyType; //1为加入购物车（实时），0为点立即购买
    public int CommodityTag; //产品标签
    public int SupplierID; //供应商ID
    public int ShopCartID; //购物车ID
    public int CombinedCommodityID;//组合商品id
    public int MainCommodityID;//主商品id

}
