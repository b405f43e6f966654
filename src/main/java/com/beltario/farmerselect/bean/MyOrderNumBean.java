/*
 * Holds a total and four waiting-state order counts as ints.
 */
package com.beltario.farmerselect.bean;

/**
 * @描述: TODO 我的订单数量Bean
 */
public class MyOrderNumBean {
    public int Total;
    public int WaitPay;
    public int WaitSend;
    public int WaitReceive;
    public int WaitJudge;
}
