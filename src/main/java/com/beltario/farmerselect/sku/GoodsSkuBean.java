/*
 * Holds one SKU of a goods item as public fields, with its attribute list exposed through
 * getAttributes for SKU selection; the dialog reads its price, points, stock, validity and shelf
 * fields.
 */
package com.beltario.farmerselect.sku;

import com.valravex.library.sku.bean.SkuAttribute;

import java.util.List;

public class GoodsSkuBean {
    /**
     * Returned unchanged by getAttributes.
     */
    public List<SkuAttribute> NatureDetail;

    public int CommodityID;
    public String Property;
    public String CommodityName;
    public double SalePrice;
    public double BuyPrice;
    public int CanUseScore;
    public int Score;
    public int WarehouseTypeID;
    public String UsingTimeBegin;
    public String UsingTimeEnd;
    public int StockNum;
    /**
     * The dialog subtracts this from StockNum to get the stock it shows.
     */
    public int VirtureSaleVolume;
    public String RollingPhotos;
    public String Thumb;
    public String Context;
    public int IsExpire;
    public int BaseBuyNum;
    public int LimitNum;
    public boolean IsUpShelf;
    public boolean IsShop;
    public double MaxCommission;

    public String SaleActivityID;
    public int SeckillStatus;//秒杀状态
    public double RedPacketMoney;

    public List<SkuAttribute> getAttributes() {
        return NatureDetail;
    }
}
