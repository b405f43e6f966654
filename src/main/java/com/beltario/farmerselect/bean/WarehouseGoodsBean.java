/*
 * Plain data holder pairing a warehouse with the goods ordered from it, where each entry carries
 * order, price, service and display fields.
 */
package com.beltario.farmerselect.bean;

import java.util.ArrayList;

public class WarehouseGoodsBean {

    public int WarehouseID;
    public String WarehouseName;
    public ArrayList<GoodsListBean> GoodsList;

    /**
     * A non-static inner class, so every instance needs an enclosing WarehouseGoodsBean, for
     * example outer.new GoodsListBean().
     */
    public class GoodsListBean {

        public String OrderDetailID;
        public String OrderID;
        public int WarehouseID;
        public int CommodityID;
        public String CommodityName;
        public double SalePrice;
        public int Amount;
        public double RecommendSalePrice;
        public String Thumb;
        public double TeacherFee;
        public boolean IsEvaluate;
        public int ApplyServiceType;
        public boolean IsCalcIncome;
        public boolean IsUpShelf;
        public String WarehouseName;
        public String Nature;
        public double BuyerSubsidies;

        public String goodName;
        public String goodSpec;
        public double goodPrice;
        public int goodNum;
        public String iamgeUrl;

    }

}
