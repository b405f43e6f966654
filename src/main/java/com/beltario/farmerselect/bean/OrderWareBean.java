package com.beltario.farmerselect.bean;

import java.util.List;

//出库详情
public class OrderWareBean {

    public String PurchaseOrderID;      //拣货单号
    public int PurchaseStatus;    //拣货状态
    public String PurchaseStatusStr;    //拣货状态文字
    public String WarehouseID;  //仓库ID
    public String WarehouseName;    //仓库名
    public double SaleTotalPrice;   //金额
    public List<OrderCommodity> CommodityList;  //商品数组

    public class OrderCommodity {
        public String Thumb;         //商品图片
        public String CommodityName;    //商品名字
        public String Property;     //规格
        public int CommodityID;     //商品ID
        public int Amount;          //数量
        public double SalePrice;        //金额
        public String PurchaseOrderID;      //拣货单号
        public int ScalePurchaseStart;
    }

}
