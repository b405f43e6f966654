/*
 * Holds one cart item's amount, stock, price, warehouse and sale-activity fields, and implements
 * MultiItemEntity by reporting one of two item types. TYPE_ONE and TYPE_TWO are static, so they
 * are not serialized with an instance.
 */
package com.beltario.farmerselect.bean;

import com.valravex.library.recyclerview.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * @描述: TODO 无效商品Bean
 */
public class InvlidCartsBean implements MultiItemEntity, Serializable {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public int ShopCartID;
    public int Amount;
    public int StockNum; //商品限购数量
    public int CommodityID;
    public String CommodityName;
    public String Thumb;
    public String Property;
    public String MemberNO;
    public String WarehouseName;
    public String SaleMessage;
    public int WarehouseID;
    public int UserID;
    public int SupplierID;
    public double SalePrice;
    public int WarehouseNatureID; //1,普通仓 2，寄售仓
    public boolean Status; //是否有效(true有效 false无效)
    public boolean IsSkill;//是否是秒杀商品
    public boolean IsCanBuy;//是否可以被购买(true可以购买，false不可以购买)
    public String SaleStartTime;//秒杀开始时间
    public int SaleActivityType; // 活动类型（1-普通商品，2-积分商城商品，3-柜台免单，4-秒杀商品，5-直播团购商品，6-0元抽奖商品）
    public int LimitNum;
    public double MaxCommission;//单品佣金

    /**
     * Returns TYPE_TWO only when SaleActivityType is 7 or 8, and TYPE_ONE otherwise. For example,
     * 4 gives 1 and 8 gives 2, and an unset field (0) gives TYPE_ONE.
     */
    @Override
    public int getItemType() {
        if (SaleActivityType == 7 || SaleActivityType == 8) {
            return TYPE_TWO;
        } else {
            return TYPE_ONE;
        }
    }
}
