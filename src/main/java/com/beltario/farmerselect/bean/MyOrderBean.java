/*
 * Holds one order: IDs, status and type codes, money amounts as doubles, and dates as strings. Its
 * goods are grouped by warehouse in WarehouseGoods, and each group holds its GoodsListBean items.
 */
package com.beltario.farmerselect.bean;

import java.util.ArrayList;

/**
 * @ProjectName: FarmerSelect
 * @描述: TODO 我的订单
 */

public class MyOrderBean {

    public String OrderID;
    public int OrderTypeID;
    public int TotalAmount;
    public int UserID;
    public double TotalPayPrice;
    public String PayDate;
    public String EndPayDate;
    public String SubmitDate;
    /**
     * Dates and times are kept as strings, and no parsing or comparison happens here.
     */
    public String SystemTime;
    public double FreightFee;
    public double TaxRateFee;
    public String SaleOrderCode;
    public int OrderStatus;
    public String CreateTime;
    public String Consignee;
    public String ConsigneeMobilePhone;
    public String DeliveryTime;
    public double TeacherFee;
    public double DistributorFee;
    public String CarryCode;
    public String OuterStatusName;
    public int SelfBuy;
    public boolean IsRefund;
    public boolean IsCalcIncome;


    /**
     * WarehouseGoodsBean is a non-static inner class and GoodsListBean is inner to it, so building
     * an item needs a group, and building a group needs an order.
     */
    public ArrayList<WarehouseGoodsBean> WarehouseGoods;
    /**
     * This is a single OrderGoodsList object, not a list, kept alongside an int count; neither is
     * derived from WarehouseGoods.
     */
    public OrderGoodsList orderGoodsList;
    public int count;



    public class WarehouseGoodsBean {

        public int WarehouseID;
        public String WarehouseName;
        public ArrayList<GoodsListBean> GoodsList;

        public class GoodsListBean {

            public String OrderDetailID;
            public String OrderID;
            public int CommodityID;
            public String CommodityName;
            /**
             * WarehouseID and WarehouseName repeat the group's values, and nothing keeps the
             * copies in step.
             */
            public String WarehouseName;
            public String Thumb;
            public int WarehouseID;
            public int Amount;
            public double SalePrice;
            public double BackMoney;
            public boolean IsEvaluate;
            public String Nature;
            public boolean IsUpShelf;
            /**
             * This is separate from the order-level IsCalcIncome; each is set on its own.
             */
            public boolean IsCalcIncome;
            public double RecommendSalePrice;
            public double TeacherFee;
            public double QuickPayPrice;
            public boolean IsQuickPayCommodity;
            public double BuyerSubsidies;//招生奖金
            public int ApplyServiceType;
        }
    }

    public class OrderGoodsList{
        public String goodName;
        public String goodSpec;
        public double goodPrice;
        public int goodNum;
        public String iamgeUrl;
        public int CommodityID;
    }
}
