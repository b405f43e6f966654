/*
 * Time span, day count, total and withdrawable income, and per-date items that each carry an
 * income amount; dates are kept as strings.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class RedPacketSubsidyCanTakeBean {
    public String TimeBegin;
    public String TimeEnd;
    public int TotalDays;//可记列天数
    public double TotalIncome;
    public double CanTakeRedIncome; //可提现~
    public List<RedPacketCanTakeItem> TakeList;

    public class RedPacketCanTakeItem {
        public String  DateTimeItem;
        public String  DateTimeItemStr;
        public double IncomeMoney;//可提现金额
    }
}
