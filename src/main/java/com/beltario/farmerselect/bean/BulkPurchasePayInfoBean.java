/*
 * Payment status data: total price, minutes remaining, end and current times as strings, and an
 * int payment flag.
 */
package com.beltario.farmerselect.bean;

public class BulkPurchasePayInfoBean {


    public double SaleTotalPrice;
    public int ResidueMinute;
    public String EndPayTime;
    public String SysNowTime;
    public int IsPayment;
}
