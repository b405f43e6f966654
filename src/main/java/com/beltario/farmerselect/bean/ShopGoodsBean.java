package com.beltario.farmerselect.bean;

public class ShopGoodsBean {

    /**
     * ShopKeeperID : 19607
     * DateNum : -1
     * IsUpShelf : -1
     * CanUseScore:"/",
     * CanUseScore:14
     * SPUID : -1
     */

    public String SpuName;
    public int CommodityID;
    public double SalePrice;//零售价
    public String Property; //规格名称。自动从picker里面获取
    public String Thumb;
    public int StockNum;
    public boolean isMultipe;//true 有多个规格可选，不能直接添加购物车
    public boolean isChecked;//选中的
    public double BuyPrice;
    public double MaxCommission;//预估佣
    public int CanUseScore; //可使用积分,用于售出预估
    public String CanUseScoreStr; //可使用积分,用于售出预估
    public int IsUpShelf; //判断商品是否有spu
    public int SPUID;
    //红包金额（含98推单佣金、推广佣金、店主佣金）
    public double RedPacketMoney;

}
