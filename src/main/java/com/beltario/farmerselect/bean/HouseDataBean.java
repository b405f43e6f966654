package com.beltario.farmerselect.bean;

import java.util.List;

public class HouseDataBean {
    public int TotalCount; // 核销总单数
    public double TotalBuyPrice;//	核销总进价金额
    public double TotalSalePrice;//	核销总售价金额
    public int TotalCanUseScore;	//总可用积分
    public List<HouseListBean> OrderList;

    public class HouseListBean{

        public int OrderType;	//抽奖类型
        public String CommodityName; //商品名称
        public String ShopKeeperName;//	抽奖人姓名
        public String PayPlatformName;	//用户类型
        public double BuyPrice;	//进价
        public double SalePrice;	//售价
        public String CreateTime;//		核销时间
        public int CanUseScore;	//可用积分
        public String OrderID;	//订单ID
        public String OrderDetailID;//	订单商品项ID
        public int ComBusinessID;//	店主ID
        public int ActualAmount;//	消费金额
        public String WriteOffNo;//	核销码
    }
}
