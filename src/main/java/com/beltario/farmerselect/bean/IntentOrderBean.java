/*
 * Holds one intent order: its codes, status, totals, commodity list, contact fields and
 * preformatted strings.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class IntentOrderBean {

    public String IntentOrderID;//	意向订单号
    public String IntentOrderCode;//意向订单编号
    public int IntentOrderStatus;//	意向订单状态（1，待联系；2，意向成功；3，意向失败；4，订单无效；5，已转订单）
    public double SaleTotalPrice;//	商品价格
    public int CommodityCount;//	商品数量
    /**
     * These counts are stored as given and are not derived from CommodityList.
     */
    public int CategoryCount;//	品项数(所有商品的意向品项总数)
    public List<IntentOrderCommodityBean> CommodityList;
    public String CreateTime;//	创建时间
    public boolean IsTopMarker;//	是否置顶（YES置顶，NO未置顶）
    public String PurchasePhone;//	学生电话
    /**
     * This is set separately from IntentOrderStatus, and nothing keeps the two in step.
     */
    public String IntentOrderStatusStr;//	意向订单状态名称
    public String PurchaseShopKeeperName;//	学生姓名
    public String CreateTimeStr;//	创建时间
}
