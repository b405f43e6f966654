package com.beltario.farmerselect.bean;

import java.util.List;

public class IntentOrderDetailBean {

    public String IntentOrderID;//	意向订单号
    public String IntentOrderCode;//	意向订单编号
    public int IntentOrderStatus;//	意向订单状态（1，待联系；2，意向成功；3，意向失败；4，订单无效；5，已转订单）
    public double SaleTotalPrice;//	商品总售价
    public int CommodityCount;//	商品数量
    public String CreateTime;//	创建时间
    public String BusinessName;//	学校名称
    public String ShopName;//	店主名称
    public String PurchaseShopKeeperName;//	学生姓名
    public String Consignee;//	联系人
    public String PurchasePhone;//	学生电话      点击拨打
    public String ConsigneePhone;//	联系人电话
    public String PurchaseAddress;//	送货地址
    public String CustomerMemo;//	学生备注
    public List<OrderWareBean> OrderWareList;
    public String IntentOrderStatusStr;//	意向订单状态名称
    public String CreateTimeStr;//	创建时间
}
