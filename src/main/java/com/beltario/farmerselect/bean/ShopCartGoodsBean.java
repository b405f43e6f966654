package com.beltario.farmerselect.bean;

/**
 * Describe: 购物车里面的商品
 */
public class ShopCartGoodsBean {

    public int WarehouseID;                  //仓库ID
    public int SupplierID;                   //供应商ID
    public String MemberNO;                   //授权码
    public String WarehouseName;             //仓库名称
    public int WarehouseNatureID;             //仓库性质ID
    public int ShopCartID;                   //购物车ID
    public int CommodityID;                  //SKUID
    public boolean IsCanBuy;                 //是否可购买
    public int UserID;                       //会员ID
    public String SaleMessage;               //返回商品提示信息
    public int StockNum;                     //库存
    public int BaseBuyNum;                   //起购数
    public String SaleStartTime;             //预售活动开始时间
    public String CommodityName;             //产品名称
    public int LimitNum;                     //限购数
    public int CanUseScore;                  //可用积分
    public double SalePrice;                 //零售价
    public String Property;                  //属性
    public int Amount;                       //购物车商品数量
    public String Thumb;                     //产品图片
    public double MarketPrice;               //市场价
    public int SaleActivityType;             //促销活动类型 0非活动商品，1秒杀，2拼团，3预售
    public double BuyPrice;                  //进货价
    public int BuyType;                      //购买方式    1为加入购物车（实时），0为点立即购买
    public int CommodityTag;                 //产品标签
    public int DeliverWay;                   //产品配送方式
    public int MainShopCartID;                  //主商品购物车ID
    public int MainCommodityID;              //主商品id
    public int IsMain;                       //标识 1 ：主商品
    public int Type;
    public String inputNum;
    public boolean isChecked;
    public boolean isEnabled;
    public boolean IsUpShelf;
    public boolean IsSkill; //是否秒杀
    public boolean Status;  //是否勾选
    public int NecessaryStatus; //必选配件状态,0：不是必选配件，1：必选配件
    public boolean IsCanScore;

}
