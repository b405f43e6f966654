/*
 * Data for confirming an intent order: the receiving address, the shop and its keeper, the
 * business, an overall sale total, items grouped by warehouse, and a separate list of items
 * outside those groups. Grouped and ungrouped entries both use IntentOrderCommodityBean as their
 * item type.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class ConfirmIntentOrderBean {
    /**
     * AddressInfo : {"ShopKeeperIdentityName":"门店身份","ShopKeeperIdentityID":1,"ShopKeeperType":1,"Disabled":1,"CountryID":156,"ProvinceID":410000,"CityID":410200,"DistrictID":410201,"ProvinceName":"河南省","CityName":"开封市","DistrictName":"市辖区","DetailAddress":"详细地址","Address":"河南省 开封市 市辖区 详细地址","Name":"收货人","Mobile":"11111111111","IseWarehouse":false,"MailAddress":"","ShopKeeperAddressID":5636}
     * ShopName : 门店名称
     * ShopKeeperPhone : 门店电话
     * ShopKeeperName : 门店所有者名称
     * BusinessID : 1
     * BusinessName : 电子业务
     * ShopID : 100
     * SaleTotalPrice : 100.0
     * PurchaseShopKeeperID : 100
     * WarehouseList : [{"WarehouseID":1,"WarehouseName":"电子仓库","Total":1,"SaleTotalPrice​":​2000.0​,"SupplierID":​1​,"CommodityList":[{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000.0,"Amount":30,"Property":"红色，米色"},{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000.0,"Amount":30,"Property":"红色，米色"},{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000.0,"Amount":30,"Property":"红色，米色"}]},{"WarehouseID":1,"WarehouseName":"电子仓库","Total":1,"SaleTotalPrice":2000.0,"SupplierID":1,"CommodityList":[{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000.0,"Amount":30,"Property":"红色，米色"},{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000.0,"Amount":30,"Property":"红色，米色"},{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000.0,"Amount":30,"Property":"红色，米色"}]}]
     * InvlidList : [{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000.0,"Amount":30,"Property":"红色，米色"},{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000.0,"Amount":30,"Property":"红色，米色"},{"Thumb":"商品 Url","CommodityID":100,"CommodityName":"商品名称","StockNum":100,"SalePrice":3000.0,"Amount":30,"Property":"红色，米色"}]
     */

    public AddressInfoBean AddressInfo;
    public String ShopName;
    /**
     * The phone and owner name are plain strings with no format check.
     */
    public String ShopKeeperPhone;
    public String ShopKeeperName;
    /**
     * BusinessID and BusinessName describe the same business, as an int code and its display text.
     */
    public int BusinessID;
    public String BusinessName;
    public int ShopID;
    /**
     * Order-wide total; each warehouse carries its own SaleTotalPrice, and nothing here checks
     * that those add up to this value.
     */
    public double SaleTotalPrice;
    public int PurchaseShopKeeperID;
    /**
     * Items grouped per warehouse; in the sample, each of the two warehouses holds three
     * commodities.
     */
    public List<ConfirmIntentOrderWarehouseBean> WarehouseList;
    /**
     * Spelled InvlidList, and that exact spelling is the key name-based mapping looks for; items
     * here belong to no warehouse group.
     */
    public List<IntentOrderCommodityBean> InvlidList;
}
