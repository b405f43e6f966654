/*
 * One withdrawal record: time span, requested, audited and refused amounts, status codes, and two
 * lists of per-date items.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class RedPacketSubsidyTakeItem {
    public String CashBeginTime;
    public String CashEndTime;
    public double TakeCashAmount;
    public double AuditAmount;
    public double RefusedAmount;
    public String Reamrk;
    public String AgentTakeCashID;
    public String Message;
    public String TakeCashCode;
    public int AuditStatus;
    public String CreateTime;
    public int TakeCashStatus;
    /**
     * RedTakeDetailList and RedTakeList use the same item type but are separate lists; nothing
     * here fills one from the other.
     */
    public List<RedPacketSubsidyItem> RedTakeDetailList; //子列表
    public List<RedPacketSubsidyItem> RedTakeList;
    public boolean isUp;//是否展开子列表


    public class RedPacketSubsidyItem {
        public String  DateTimeItem;
        public String  CashDate;
        public double IncomeMoney;
        public double TakeCashAmount;
        public double AuditAmount;
        public double RefusedAmount;
    }
}
