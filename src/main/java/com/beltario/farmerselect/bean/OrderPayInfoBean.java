package com.beltario.farmerselect.bean;

public class OrderPayInfoBean {

    /**
     * EndPayTime : 2020-04-01T15:57:58.973
     * IsHasNoHelpComm : true
     * IsPayment : true    true:已支付，false:待支付
     * ResidueMinute : 65
     * SysNowTime : 2020-04-01T15:06:55.173
     * TotalPayPrice : 51.9
     */

    public String EndPayTime;
    public boolean IsHasNoHelpComm;
    public boolean IsPayment;
    public int ResidueMinute;
    public String SysNowTime;
    public double TotalPayPrice;
}
