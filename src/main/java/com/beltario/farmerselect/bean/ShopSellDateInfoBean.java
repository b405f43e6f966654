/*
 * One sale record for a shopkeeper's sales-data view: order code, quantity, totals and unit
 * prices, points, refund, write-off details and buyer contact. Totals and unit prices both arrive
 * as given, and nothing here derives one from the other.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * Points follow the rule in the CanUseScore comment. For example, with TotalCanUseScore 10 and an
 * amount of 2, CanUseScore would be 5. The bean stores both values and computes neither.
 */
public class ShopSellDateInfoBean {

    /**
     * 设备二维码
     */
    public String Thumb;
    /**
     * 设备名称(二维码在滴屏上面的名称)
     */
    public String QuickCommodityName;
    /**
     * 商品名称(二维码)
     */
    public String CommodityName;

    /**
     * 滴屏项目列表
     */
    public List<QuickProjectItemBean> ProjectList;
    /**
     * 订单编号
     */
    public String SaleOrderCode;
    /**
     * 销售数量
     */
    public int ActualAmount;
    /**
     * 销售金额
     */
    public double TotalPrice;
    /**
     * 采购金额
     */
    public double TotalBuyPrice;
    /**
     * 采购单价
     */
    public double BuyPrice;
    /**
     * 销售单价
     */
    public double SalePrice;
    /**
     * 可用积分
     * Amount=1时，是等于CanUseScoreTotal
     * Amount>1时，CanUseScore是CanUseScoreTotal/Amount
     */
    public int CanUseScore;
    /**
     * 可用积分
     *
     */
    public int TotalCanUseScore;
    /**
     * 退款金额
     */
    public double RefundPrice;
    /**
     * 销售时间
     */
    public String CreateTime;
    /**
     * 核销人
     */
    public String WriteOffName;
    /**
     * 核销码
     */
    public String WriteOffNo;
    /**
     * 核销时间
     */
    public String WriteOffTime;
    /**
     * 买家账户
     */
    public String WxNickName;
    /**
     * 联系方式
     */
    public String PhoneNO;
    /**
     * 店主
     */
    public String ShopKeeperName;
    /**
     * 属性
     */
    public String Property;

}
