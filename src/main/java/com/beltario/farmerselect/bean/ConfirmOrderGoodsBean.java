package com.beltario.farmerselect.bean;

import java.io.Serializable;

public class ConfirmOrderGoodsBean implements Serializable {

    /**
     * ShopCartID : 1
     * CommodityID : 100
     * Thumb : 商品 Url
     * CommodityName : 商品名称
     * SalePrice : 1500.0
     * Amount : 30
     * Property : 红色，米色
     * DistributionFlag : 1
     * CommodityType:: 10/20 2:一日达商品 1:预售活动 3：返利 4：福利房卡 5：纯商品
     * SupplierID : 1
     * SaleActivityType : 1
     * SaleStartTime : 2018-06-28 16:38:38
     * SaleMessage : 1
     * MaxCommission : 1.1
     * LimitNum:限购数量, 满足条件限购
     * WarehouseID : 1
     * IsCanScore : 1
     * MemberNO : 1
     * PresentScore : 1
     * CanUseScore : 1
     * BuyType: 1开厂购买；2门店代采
     */
/*SPUID: "843231000001" 商品 ID
　　Thumb: 商品图片
　　BuyPrice: 16.0 最新开厂价
　　Sort: 1
　　SalePrice: 19.0 商品原价
　　CommodityName: "测试商品" 商品名
　　RedCommission: 0.0
　　MaxCommission: 0.0 佣金
　　CommodityType: 20
　　BaseBuyNum: 0 开厂商品最少购买数量
　　StockNum: 0 购物车商品库存？
　　IsUpShelf: 1上下架了吗？
　　WarehouseID: 0
　　SupplierID: 31
　　Property: "白色" 商品规格
　　DeliverWay: 10
　　WarehouseTypeID: 0
　　CanUseScore: 0
　　ShopCartID:"8de15907-eb0c-4705-b96f-3bb40e0cb8f1"购物车 ID
　　CommodityID: "843231000001"商品 ID
　　SaleMessage: ""
　　IsOurGoods: 2
　　Amount: 1
　　ServiceStartTime: ""
　　*/
    public int ShopCartID;
    public int CommodityID;
    public String Thumb;
    public String CommodityName;
    public double SalePrice;
    public String Property;
    public int SupplierID;
    public int DistributionFlag;
    public int CommodityType;
    public int SaleActivityType;
    public String SaleStartTime;
    public String SaleMessage;
    public double MaxCommission;
    public int Amount;
    public int LimitNum;
    public int WarehouseID;
    public int IsCanScore;
    public String MemberNO;
    public int PresentScore;
    public int CanUseScore;
    public double BuyPrice;
    public boolean IsCanBuy;
    public int DeliverWay;
    public int BaseBuyNum;//开厂商品最少购买数量
    public boolean IsSkill;//是否为秒杀商品
    public int BuyType;//1开厂购买；2门店代采；
    public double RedCommission;//分配佣金
}
