package com.beltario.farmerselect.bean;

/**
 * 描述：意向订单商品
 */
public class IntentOrderCommodityBean {

    public int Amount;//	本次购买数量
    public int CommodityID;//	商品ID
    public int IntentShopCartID;//	意向品项ID
    public String Property;//	商品说明
    public double SalePrice;//	商品金额
    public int SupplierID;//	供应商ID
    public String Thumb;//	商品图标
    public int WarehouseID;//	仓库ID
    public int Status;//	状态（10，提交；30，取消）
    public String CommodityName;//	商品名称
    public String WarehouseName;//	产区名称
    public int ScalePurchaseStart;//	是否零星采购（1否，2是）
}
