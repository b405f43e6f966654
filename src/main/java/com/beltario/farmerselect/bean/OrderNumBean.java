package com.beltario.farmerselect.bean;

/**
 * 订单数量统计
 */
public class OrderNumBean extends FqxdResponse {

    /**
     * BackOrderCount : 1
     * PayCount : 0
     * ReceiptCount : 0
     */

    public int BackOrderCount;    //售后数量
    public int PayCount;          //待付款数量
    public int ReceiptCount;      //待收货数量
}
