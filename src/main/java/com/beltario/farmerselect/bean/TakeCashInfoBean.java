package com.beltario.farmerselect.bean;

/**
 * @Description: 提现页面bean
 */
public class TakeCashInfoBean {

    /**
     * IsBindWeChat : false
     * IdentityID : 4
     * ShopKeeperID : 19607
     * IncomeMoney : 1.0000
     * CashEndTime : 1931-12-15
     * IsBindAli : true
     * CashBeginTime : 1931-11-01
     * Month : 11
     * Year : 1931
     */

    public String AliNickName;
    public boolean IsBindWeChat;
    public int IdentityID;
    public int ShopKeeperID;
    public double IncomeMoney;
    public String CashEndTime;
    public boolean IsBindAli;
    public String CashBeginTime;
    public int Month;
    public String AppNickName;
    public int Year;

}
