/*
 * One warehouse group inside ConfirmIntentOrderBean, with its own sale total, its supplier and the
 * commodities drawn from it.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class ConfirmIntentOrderWarehouseBean {
    /**
     * WarehouseID : 1
     * WarehouseName : 电子仓库
     * Total : 1
     * SaleTotalPrice : 2000.0
     * SupplierID : 1
     * CommodityList : [{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000,"Amount":30,"Property":"红色，米色"},{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000,"Amount":30,"Property":"红色，米色"},{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000,"Amount":30,"Property":"红色，米色"}]
     */

    public int WarehouseID;
    public String WarehouseName;
    /**
     * A count stored as a double; cast it before using it as an index or loop bound.
     */
    public double TotalNum;
    public double SaleTotalPrice;
    public int SupplierID;
    public List<IntentOrderCommodityBean> CommodityList;
}
