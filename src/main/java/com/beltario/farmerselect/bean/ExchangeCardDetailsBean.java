package com.beltario.farmerselect.bean;

import java.io.Serializable;

public class ExchangeCardDetailsBean implements Serializable {
    /*"OrderId": "34",                //订单Id
    "OrderDetailId": "134",         //订单详细id
    "CommodityName": "周四秒杀哦",      //商品名称
    "Thumbnail": "Files/Default/Default.png",   //商品图片
    "OrderStatus": 15,          //订单状态
    "SalePrice": 88.0,              //售价
    "CreateTime": "2020/11/12 8:23:32",             //创建时间
    "Amount": 1,            //购买数量
    "PayPrice": 0.01                //支付价格
    "CancelFlag": 0  订单可:1以取消*/

    /** 订单ID */
    public String OrderId;
    /** 订单详细ID */
    public String OrderDetailId;
    /** 兑换区商品名称 */
    public String CommodityName;
    /** 缩略图URL */
    public String Thumbnail;
    /** 订单状态 15:仅生成订单，但是未成功提交给提货商 30已签收 40拒收换货 25:配送中 35已拒签 55取消订单 100 取货完成*/
    public int OrderStatus;
    /** 商品售价 */
    public double SalePrice;
    /** 创建时间 */
    public String CreateTime;
    /** 商品购买数量 */
    public int Amount;
    /** 实际支付价格 */
    public double PayPrice;
    /** 订单可以取消1，不能0*/
    public int CancelFlag;
}
