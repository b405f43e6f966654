/*
 * Holds one goods item as public fields: shop and supplier ids, prices, commission, sale and
 * validity times, points, the user's address and its SKUs in RespGoodsNature, which getSkus
 * returns.
 */
package com.beltario.farmerselect.sku;

import com.beltario.farmerselect.bean.AddressInfoBean;

import java.util.List;

public class GoodsSpuBean {
    public int SPUID;
    public int CommodityID;
    public String CommodityName;
    public String Context;
    public String Property;
    public int ShopID;
    public int SupplierID;
    public int WareHouseID;
    public String ShopPhone;
    public String ShopAddress;
    public int StockNum;
    /**
     * A double here, while GoodsSkuBean stores VirtureSaleVolume as an int.
     */
    public double VirtureSaleVolume;
    public String SaleEndTime;
    public double MarketPrice;
    public double SalePrice;
    public double Commission;
    /**
     * Returned unchanged by getSkus; each element is a GoodsSkuBean of the kind the dialog
     * displays.
     */
    public List<GoodsSkuBean> RespGoodsNature;
    public int CommodityTag;
    public double BuyPrice;
    public int DistributionFlag;
    public double SaveMoney;
    public int WarehouseTypeID;
    public int LimitNum;
    public String Thumb;
    public String SaleStartTime;
    public String RollingPhotos;
    public int CanUseScore;
    public int Score;
    /**
     * An int here, while GoodsSkuBean stores IsUpShelf as a boolean, so the value cannot be
     * assigned across directly.
     */
    public int IsUpShelf;
    public double MaxCommission;
    public int IsExpire;//是否过期 0 否 ，1 是 （过期提货券）
    public String UsingTimeBegin;
    public String UsingTimeEnd;
    public String ServerTime;//当前时间
    public int BaseBuyNum;//单个可购买数量
    public double RedPacketMoney;//红包金额
    public int IsShopAreaCommodity;//是否是片区自营 0否 1是

    public int ShopIsUpShelf;
    public AddressInfoBean UserAddress;

    public int IsShop;
    // 特价商品注入
    public String StartTimeDis;
    public String SaleActivityID;
    public int SeckillStatus;//秒杀状态
    public String DateDis;
    // 当前店铺片区信息
    public String BusinessAreaTitle;
    public int BusinessID;

    public List<GoodsSkuBean> getSkus() {
        return RespGoodsNature;
    }
}
